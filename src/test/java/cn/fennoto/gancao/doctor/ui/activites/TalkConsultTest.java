package cn.fennoto.gancao.doctor.ui.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.fragments.ConsultChatTest;

/** J10: from a phone consultation's chat the doctor asks the call service to ring the patient. */
@RunWith(RobolectricTestRunner.class)
public class TalkConsultTest {

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
    }

    @Test
    public void aPhoneConsultationCallsThePatient() {
        Activity chat = ConsultChatTest.openChat("DH20261216001");
        Host.until(() -> {
            ConsultChatTest.option(chat, "电话沟通");
            return shadowOf(chat).peekNextStartedActivity() != null;
        }, "the call screen");
        Activity talk = Host.follow(chat);
        assertTrue(talk instanceof TalkConsultActivity);
        talk.findViewById(R.id.btnStart).performClick();
        Host.until(() -> Backend.state().find("calls", "orderid", "DH20261216001") != null, "the call requested");
        assertEquals("您已发起电话咨询", ((TextView) talk.findViewById(R.id.tvCall)).getText().toString());
        Host.until(() -> "正在为您接通电话，请注意接听".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), "the server's answer");
    }
}
