package cn.fennoto.gancao.doctor.ui.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.State;

import cn.fennoto.gancao.doctor.Doctor;
import cn.fennoto.gancao.doctor.database.DistrictDatabase;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.activites.RegisterTest;

/** Invite doctors from the home tab: the count of registered invitees and the reward details. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
        // the app keeps one district helper per process; each test here is a new process
        java.lang.reflect.Field instance = DistrictDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void invitedDoctorsAndRewards() throws Exception {
        Backend.state().settings().addProperty("invite_intro", "每邀请一位医生认证奖励50元");
        Activity main = Doctor.tab(R.id.radio_home);
        Activity home = Doctor.tap(main, R.id.ll_invite);
        assertEquals(InviteHomeActivity.class, home.getClass());
        Host.until(() -> Doctor.text(home, R.id.invite_success).equals("2"), "the count of registered invitees");
        // the intro page at the index's intro_url, built from the setting
        assertTrue(Host.page((android.webkit.WebView) Doctor.view(home, R.id.webview)).contains("<p>每邀请一位医生认证奖励50元</p>"));

        Activity rewards = Doctor.tap(home, R.id.tv_detail);
        assertEquals(RewardDetailActivity.class, rewards.getClass());
        Doctor.sees(rewards, "王磊");
        Host.until(() -> Doctor.text(rewards, R.id.invite_num2).equals("2"), "the invitees in the header");
    }

    /** 直接邀请: fills name, phone and province and sends; the server logs it, or refuses a registered phone. */
    private static void directInvite(String name, String phone) {
        Activity main = Doctor.tab(R.id.radio_home);
        // the province list comes from the district table that MainActivity downloads at start
        RegisterTest.waitForDistricts(main);
        Activity home = Doctor.tap(main, R.id.ll_invite);
        Activity invite = Doctor.tap(home, R.id.rl_direct_invite);
        ((EditText) Doctor.view(invite, R.id.edtName)).setText(name);
        ((EditText) invite.findViewById(R.id.edtPhone)).setText(phone);
        ((Spinner) invite.findViewById(R.id.province)).setSelection(1);
        Host.pass(100);
        invite.findViewById(R.id.btnInvite).performClick();
    }

    @Test
    public void directInviteIsLogged() {
        directInvite("孙丽", "13700000123");
        Host.until(() -> Backend.state().find("invites", "phone", "13700000123") != null, "the invite on the server");
        JsonObject row = Backend.state().find("invites", "phone", "13700000123");
        try {
            assertEquals("孙丽", State.str(row, "nickname"));
            assertEquals("1", State.str(row, "did"));
            assertFalse(State.str(row, "province").isEmpty());
        } finally {
            Backend.state().remove("invites", row);
        }
    }

    @Test
    public void registeredPhoneIsRefused() {
        directInvite("李华", "13800000031");
        Host.until(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()), "the refusal");
        assertNull(Backend.state().find("invites", "phone", "13800000031"));
    }
}
