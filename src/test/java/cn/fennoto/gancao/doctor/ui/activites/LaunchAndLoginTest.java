/*
 * Drives the launch and log-in screens under Robolectric. Each test first calls Host.backend() and
 * Host.grantAll(). It then sets the opened-before flag or fills the log-in form and lets Host pass
 * time or wait on a condition. Finally it checks which activity the screen started and what token
 * UserPrefs keeps. Password and SMS-code log-in both end in MainActivity with a token the Backend
 * state knows. A wrong password ends in a toast, with no activity started and an empty token.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.utils.AppPrefs;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

/** Launch and log-in, from SplashActivity, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LaunchAndLoginTest {

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
    }

    /**
     * Uses getNextStartedActivity, which removes the intent from the shadow's queue, so a second
     * call returns the following one. Null means nothing was started; otherwise the class name is
     * returned so tests can compare it with Class.getName().
     */
    private static String started(android.app.Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstLaunchShowsTheGuide() {
        AppPrefs.saveBoolean(RuntimeEnvironment.getApplication(), SplashActivity.APP_OPENED_KEY, false); // AppPrefs keeps one file across tests
        SplashActivity splash = Host.launch(SplashActivity.class);
        // The splash screen's next activity is only looked for after 1500 ms of Host time; if
        // nothing has been started by then, started() gives null and the assertion fails.
        Host.pass(1500);
        assertEquals(GuideUIActivity.class.getName(), started(splash));
    }

    @Test
    public void laterLaunchWithNoUserOpensLogIn() {
        AppPrefs.saveBoolean(RuntimeEnvironment.getApplication(), SplashActivity.APP_OPENED_KEY, true);
        SplashActivity splash = Host.launch(SplashActivity.class);
        Host.pass(1500);
        assertEquals(LoginActivity.class.getName(), started(splash));
    }

    private LoginActivity logInWith(String phone, String password) {
        LoginActivity login = Host.launch(LoginActivity.class);
        // ll_switch is clicked before the fields are filled so the form takes a password. The
        // SMS-code test leaves it unclicked and fills the auth-code field instead.
        login.findViewById(R.id.ll_switch).performClick();
        ((EditText) login.findViewById(R.id.login_edit_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_edit_pwd)).setText(password);
        login.findViewById(R.id.login).performClick();
        return login;
    }

    @Test
    public void passwordLogInOpensMainAndKeepsTheToken() {
        LoginActivity login = logInWith("13800000001", "123456");
        // peekNextStartedActivity leaves the intent queued, so started() on the next line can
        // still take it.
        Host.until(() -> shadowOf(login).peekNextStartedActivity() != null, "MainActivity");
        assertEquals(MainActivity.class.getName(), started(login));
        String token = UserPrefs.getUserToken(login);
        assertFalse(token.isEmpty());
        // The kept token must match a doctor row in the Backend state: doctorByToken finds that
        // row and its token field must equal the value UserPrefs holds.
        assertEquals(token, Backend.state().doctorByToken(token).get("token").getAsString());
    }

    @Test
    public void wrongPasswordStaysOnLogInWithTheServersMessage() {
        LoginActivity login = logInWith("13800000001", "wrong");
        Host.until(() -> ShadowToast.getTextOfLatestToast() != null
                && !ShadowToast.getTextOfLatestToast().isEmpty(), "an error toast");
        // Once the error toast is up, the failed log-in must have started nothing, and the kept
        // token is the empty string rather than null.
        assertNull(started(login));
        assertEquals("", UserPrefs.getUserToken(login));
    }

    @Test
    public void smsCodeLogInTakesTheCodeTheServerSent() {
        LoginActivity login = Host.launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_edit_phone)).setText("13800000001");
        login.findViewById(R.id.get_auth_code).performClick();
        // The code is read back from the Backend state once the get_auth_code click has made it
        // store one for that phone, then typed in as a user would.
        Host.until(() -> Backend.state().code("13800000001") != null, "a code sent");
        ((EditText) login.findViewById(R.id.login_edit_authcode)).setText(Backend.state().code("13800000001"));
        login.findViewById(R.id.login).performClick();
        Host.until(() -> shadowOf(login).peekNextStartedActivity() != null, "MainActivity");
        assertEquals(MainActivity.class.getName(), started(login));
    }
}
