/*
 * Tests calls in two directions. In the first test, a phone consultation's chat picks its phone
 * option, and the call screen starts the call. The test checks that a calls row for the order
 * appears and that the screen and a toast report it. In the second test, two patients are seeded
 * and the doctor logs in. CallReceiver is fed a voice intent and then a video intent, and
 * callScreen() opens the activity each one started so the caller's nickname and the call kind can
 * be checked.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.im.call.CallReceiver;
import cn.fennoto.gancao.doctor.im.call.VideoCallActivity;
import cn.fennoto.gancao.doctor.im.call.VoiceCallActivity;
import cn.fennoto.gancao.doctor.ui.fragments.ConsultChatTest;

/** From a phone consultation's chat the doctor asks the call service to ring the patient. */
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
        // The option is chosen inside the wait, so it is repeated until the chat starts an
        // activity, and a choice made before the chat is ready is retried.
        Host.until(() -> {
            ConsultChatTest.option(chat, "电话沟通");
            return shadowOf(chat).peekNextStartedActivity() != null;
        }, "the call screen");
        Activity talk = Host.follow(chat);
        assertTrue(talk instanceof TalkConsultActivity);
        talk.findViewById(R.id.btnStart).performClick();
        // The request is recorded in the backend's calls table under the consultation's order id.
        Host.until(() -> Backend.state().find("calls", "orderid", "DH20261216001") != null, "the call requested");
        assertEquals("您已发起电话咨询", ((TextView) talk.findViewById(R.id.tvCall)).getText().toString());
        Host.until(() -> "正在为您接通电话，请注意接听".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), "the server's answer");
    }

    /** The call screen that CallReceiver started for an incoming call, launched. */
    private static Activity callScreen(Class<?> type) {
        // A one-element array lets the lambda keep the intent it read, since a lambda can only
        // capture effectively final locals.
        android.content.Intent[] next = new android.content.Intent[1];
        // Each poll takes the application's next started intent. Intents for other activities are
        // dropped until one names the wanted class.
        Host.until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && type.getName().equals(next[0].getComponent().getClassName()), "the call screen");
        return Host.open(next[0]);
    }

    @Test
    public void onceLoggedInAPatientsCallRings() {
        Backend.state().insert("patients", ConsultChatTest.row("{id:'95', did:'1', uid:'95', nickname:'郑洁', gender:'2', age:'36', phone:'13700000095'}"));
        Backend.state().insert("patients", ConsultChatTest.row("{id:'96', did:'1', uid:'96', nickname:'钱坤', gender:'1', age:'58', phone:'13700000096'}"));
        Host.logIn("13800000001", "123456");
        android.app.Application app = RuntimeEnvironment.getApplication();

        // The sender "user95" is matched to the patient with uid 95, whose nickname the voice
        // screen must show.
        new CallReceiver().onReceive(app, new Intent().putExtra("from", "user95").putExtra("type", "voice"));
        Activity voice = callScreen(VoiceCallActivity.class);
        assertEquals("郑洁", ((TextView) voice.findViewById(R.id.tv_nick)).getText().toString());
        assertEquals("语音通话", ((TextView) voice.findViewById(R.id.tv_call_kind)).getText().toString());
        assertEquals("邀请你进行通话…", ((TextView) voice.findViewById(R.id.tv_call_state)).getText().toString());

        // A second intent with type video opens the video screen instead of the voice one.
        new CallReceiver().onReceive(app, new Intent().putExtra("from", "user96").putExtra("type", "video"));
        Activity video = callScreen(VideoCallActivity.class);
        assertEquals("钱坤", ((TextView) video.findViewById(R.id.tv_nick)).getText().toString());
        assertEquals("视频通话", ((TextView) video.findViewById(R.id.tv_call_kind)).getText().toString());
    }

}
