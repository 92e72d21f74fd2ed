/*
 * Drives the password screens through real activities under Robolectric against the in-process
 * backend. Each test taps views, waits with Host.until for the asynchronous replies, and then
 * checks both the toast shown and the doctor row that Backend.state() holds. Verification codes
 * are not guessed: a test taps get_auth_code and reads back the code the backend recorded for that
 * phone. Rows edited by one test are dropped by Backend.stop in tearDown, so each test may assume
 * the seeded rows.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.State;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.upload.UploadStepOneActivity;

/**
 * Reset a forgotten password from LoginActivity's link (FindPwdActivity), and set one at the
 * first log-in of an account that has none (AlterPwdActivity), which goes on to the basic info of
 * the registration (LoginInfoActivity). The login password typed to change the phone number
 * (AlterPhoneActivity) is masked.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    /**
     * Seeded doctor that already has a password, so the reset flow applies to it.
     */
    static final String PHONE = "13800000001";

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
    }

    @After
    public void tearDown() {
        Backend.stop();  // the next test starts from the seed again
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Reads the doctor's live row from the backend, so a check after an action sees what the
     * server stored rather than what the screen shows.
     */
    private static JsonObject doctor(String phone) {
        return Backend.state().find("doctors", "phone", phone);
    }

    /** LoginActivity in password mode, then its "forgot" link; the code is asked for and typed. */
    private FindPwdActivity forgotWithCode(boolean rightCode) {
        LoginActivity login = Host.launch(LoginActivity.class);
        login.findViewById(R.id.ll_switch).performClick();
        login.findViewById(R.id.login_forget_password).performClick();
        FindPwdActivity find = (FindPwdActivity) Host.follow(login);
        type(find, R.id.find_pwd_edit_phone, PHONE);
        find.findViewById(R.id.get_auth_code).performClick();
        // The send is asynchronous, so the code is polled for until the backend has stored one;
        // reading it earlier would give null.
        Host.until(() -> Backend.state().code(PHONE) != null, "a code sent");
        String code = Backend.state().code(PHONE);
        // A wrong code is made by picking a value that can never equal the real one: if the sent
        // code is 000000 the field gets 111111, otherwise it gets 000000.
        type(find, R.id.find_pwd_edit_validation, rightCode ? code : (code.equals("000000") ? "111111" : "000000"));
        type(find, R.id.find_pwd_new, "newpass88");
        // The caller decides what to wait for, since success closes the screen while a wrong code
        // only shows a toast.
        find.findViewById(R.id.find_pwd_btn_next).performClick();
        return find;
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() {
        FindPwdActivity find = forgotWithCode(true);
        // Success is seen by the screen finishing; the toast and the stored row are checked only
        // after that.
        Host.until(find::isFinishing, "the reset screen to close");
        assertEquals("找回密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("newpass88", doctor(PHONE).get("pwd").getAsString());
        // The new password must also work for a real log-in, which lands on MainActivity.
        assertEquals(MainActivity.class, Host.logIn(PHONE, "newpass88").getClass());
    }

    @Test
    public void aWrongCodeKeepsTheOldPassword() {
        FindPwdActivity find = forgotWithCode(false);
        // Polls for the toast rather than reading it at once, because the code check answers
        // asynchronously.
        Host.until(() -> "请输入正确的验证码".equals(ShadowToast.getTextOfLatestToast()), "the wrong-code toast");
        assertTrue(!find.isFinishing());
        // The stored password still equals the seeded value, so the rejected code changed nothing
        // on the server.
        assertEquals("123456", doctor(PHONE).get("pwd").getAsString());
    }

    /** Logs in by a code sent to the phone and returns the screen that follows. */
    private static Activity logInWithCode(String phone) {
        LoginActivity login = Host.launch(LoginActivity.class);
        type(login, R.id.login_edit_phone, phone);
        login.findViewById(R.id.get_auth_code).performClick();
        Host.until(() -> Backend.state().code(phone) != null, "a code sent");
        // The code is read after the wait, so the freshly sent one is typed.
        type(login, R.id.login_edit_authcode, Backend.state().code(phone));
        login.findViewById(R.id.login).performClick();
        // For a doctor without a password this returns AlterPwdActivity, as the last test but one
        // asserts.
        return Host.follow(login);
    }

    @Test
    public void aMistypedRepeatSetsNoPassword() throws Exception {
        String phone = "13800000002";  // seed: no password
        // The value before is kept and compared instead of a literal, since the seed holds no
        // password for this phone.
        String before = State.str(doctor(phone), "pwd");
        Activity alter = logInWithCode(phone);
        type(alter, R.id.new_pwd, "first123");
        // The repeat differs only by two swapped characters, with the agreement box ticked and
        // both fields filled, so only the mismatch check can refuse it.
        type(alter, R.id.re_new_pwd, "first132");
        alter.findViewById(R.id.agreementBox).performClick();
        alter.findViewById(R.id.submit).performClick();
        // settle lets the click's work finish before the toast and the row are read.
        Host.settle();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals(before, State.str(doctor(phone), "pwd"));
        assertTrue(!alter.isFinishing());
    }

    @Test
    public void firstLogInWithoutPasswordSetsOneThenFillsBasicInfo() throws Exception {
        String phone = "13800000002";  // seed: no password, no region yet
        // The district table must be in place before LoginInfoActivity fills its province and city
        // spinners.
        RegisterTest.loadDistricts();
        Activity alter = logInWithCode(phone);
        assertEquals(AlterPwdActivity.class, alter.getClass());
        type(alter, R.id.new_pwd, "first123");
        type(alter, R.id.re_new_pwd, "first123");
        alter.findViewById(R.id.agreementBox).performClick();
        alter.findViewById(R.id.submit).performClick();

        Activity info = Host.follow(alter);
        assertEquals(LoginInfoActivity.class, info.getClass());
        // The password is already stored once the next screen is open, before the basic info is
        // sent.
        assertEquals("first123", doctor(phone).get("pwd").getAsString());
        // The nickname field arrives filled from the doctor's seeded row.
        assertEquals("李华", ((EditText) info.findViewById(R.id.editNickname)).getText().toString());
        // City choices depend on the province, so the province is chosen first.
        RegisterTest.choose(info, R.id.province, "北京市");
        RegisterTest.choose(info, R.id.city, "北京市");
        info.findViewById(R.id.submit).performClick();

        Activity next = Host.follow(info);
        assertEquals(UploadStepOneActivity.class, next.getClass());
        // The server keeps the district ids of the chosen entries, not their shown names, along
        // with a province_status flag.
        assertEquals("1", doctor(phone).get("province").getAsString());
        assertEquals("36", doctor(phone).get("city").getAsString());
        assertEquals("1", doctor(phone).get("province_status").getAsString());
    }

    /** 修改手机号 (AlterPhoneActivity; nothing opens it yet), tab 密码验证: the login password typed there shows as dots. */
    @Test
    public void theChangePhoneScreenMasksTheLoginPassword() {
        AlterPhoneActivity alter = Host.launch(AlterPhoneActivity.class);
        TabLayout tabs = alter.findViewById(R.id.tabLayout);
        // Tab index 1 is checked by its title first, so a change in tab order fails here rather
        // than further down.
        assertEquals("密码验证", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        // Lets the tab switch and the pager settle before the pager's children are searched.
        Host.pass(500);
        ViewPager pages = alter.findViewById(R.id.viewPager);
        EditText password = null;
        // The field is found among the pager's direct children by its hint; if several match the
        // last wins, and if none does password stays null and the test fails at setText.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i) instanceof EditText && "请输入登录密码".equals(((EditText) pages.getChildAt(i)).getHint().toString())) {
                password = (EditText) pages.getChildAt(i);
            }
        }
        password.setText("secret12");
        Host.pass(10);
        // The layout holds the transformed text: eight dots for the eight characters of secret12,
        // so the password itself never reaches the display.
        assertEquals("••••••••", password.getLayout().getText().toString());
    }
}
