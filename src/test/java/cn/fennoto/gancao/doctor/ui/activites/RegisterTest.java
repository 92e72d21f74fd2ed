/*
 * Covers registration from LoginActivity. openRegister answers the doctor-or-patient dialog and
 * returns RegisterActivity; the tests fill phone, code, password and agreement, and the info step
 * chooses province and city from spinners that need the district table. loadDistricts and choose
 * are also called from PasswordTest, so changes to them affect both classes. The failure tests
 * check that no next screen starts and no doctor row appears, and one replaces the code-check
 * reply with a server error through LocalReply.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.LocalReply;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.database.DistrictDatabase;
import cn.fennoto.gancao.doctor.ui.upload.UploadStepOneActivity;

/** Register from LoginActivity's link, then fill name and region (RegisterInfoActivity). */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * A phone not in the seed, so registering it creates a new doctor row.
     */
    static final String NEW_PHONE = "13800000123";

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
    }

    @After
    public void tearDown() {
        Backend.stop();  // the next test starts from the seed again
    }

    /** MainActivity (where the app goes before anyone logs in) fetches the district table. */
    static void loadDistricts() throws Exception {
        // the process-wide helper of an earlier test still holds that test's application
        Field instance = DistrictDatabase.class.getDeclaredField("instance");
        // The field is private and static, so access is opened first and the target object passed
        // to set is null.
        instance.setAccessible(true);
        instance.set(null, null);
        // MainActivity starts the import; the wait reads the database file directly, as the note
        // on waitForDistricts explains.
        waitForDistricts(Host.launch(MainActivity.class));
    }

    /**
     * Waits for the district table that MainActivity imports at start. It reads the file itself:
     * DistrictDatabase.listChildren("0") on a table not yet filled asks every MainActivity alive (those
     * of earlier tests too, whose server has gone: "服务器超时") to fetch it again, and an import it
     * starts drops the table that an earlier one filled, so polling with it can keep the table empty.
     */
    public static void waitForDistricts(Context context) {
        // The path comes from the context, so it resolves inside this test's application data.
        String path = context.getDatabasePath("district_doctor.db").getPath();
        Host.until(() -> {
            // Each poll opens the file read-only and closes both database and cursor through
            // try-with-resources, so no handle stays open against the import.
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
                 Cursor c = db.rawQuery("select count(*) from district where parentid = ?", new String[]{"0"})) {
                // moveToFirst is false for an empty cursor, which also counts as not ready.
                return c.moveToFirst() && c.getInt(0) > 0;
            } catch (SQLiteException e) {
                return false; // no file or table yet, or the import holds it
            }
        }, "the district table");
    }

    /** LoginActivity's register link, answered "I am a TCM doctor". */
    static RegisterActivity openRegister() {
        LoginActivity login = Host.launch(LoginActivity.class);
        login.findViewById(R.id.tvRegister).performClick();
        // The question dialog appears asynchronously, so the test waits for a latest dialog before
        // using it.
        Host.until(() -> ShadowDialog.getLatestDialog() != null, "the doctor-or-patient question");
        Dialog question = ShadowDialog.getLatestDialog();
        question.findViewById(R.id.positiveButton).performClick();
        // Follows the activity started from the login screen after the dialog's answer.
        return (RegisterActivity) Host.follow(login);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Selects the spinner entry that shows this text. */
    static void choose(Activity a, int id, String shown) {
        Spinner spinner = a.findViewById(id);
        // Compares with equals, so the adapter's items must be the shown strings themselves.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (shown.equals(spinner.getAdapter().getItem(i))) {
                spinner.setSelection(i);
                // Lets the selection's listener run before the next step reads the screen.
                Host.pass(10);
                return;
            }
        }
        // A missing entry fails the test naming the text that was looked for.
        throw new AssertionError(shown + " is not offered");
    }

    @Test
    public void newDoctorRegistersWithNameAndRegionThenUploadsQualification() throws Exception {
        // The district table must be loaded before RegisterInfoActivity fills its spinners.
        loadDistricts();
        RegisterActivity register = openRegister();
        type(register, R.id.find_pwd_edit_phone, NEW_PHONE);
        register.findViewById(R.id.get_auth_code).performClick();
        Host.until(() -> Backend.state().code(NEW_PHONE) != null, "a code sent");
        // Types the code the backend stored for this phone once the send finished.
        type(register, R.id.find_pwd_edit_validation, Backend.state().code(NEW_PHONE));
        type(register, R.id.et_pwd, "abc12345");
        register.findViewById(R.id.agreementBox).performClick();
        register.findViewById(R.id.find_pwd_btn_next).performClick();

        Activity info = Host.follow(register);
        assertEquals(RegisterInfoActivity.class, info.getClass());
        type(info, R.id.editNickname, "王芳");
        choose(info, R.id.province, "浙江省");
        choose(info, R.id.city, "杭州市");
        info.findViewById(R.id.submit).performClick();

        Activity next = Host.follow(info);
        assertEquals(UploadStepOneActivity.class, next.getClass());
        JsonObject doctor = Backend.state().find("doctors", "phone", NEW_PHONE);
        assertEquals("王芳", doctor.get("nickname").getAsString());
        // The province is stored as its district id; the city id is looked up by the server row's
        // name, which is shorter than the spinner's text, instead of being written here.
        assertEquals("11", doctor.get("province").getAsString());
        assertEquals(Backend.state().find("districts", "name", "杭州").get("id").getAsString(),
                doctor.get("city").getAsString());
        // The password typed on the first step is stored with the new row.
        assertEquals("abc12345", doctor.get("pwd").getAsString());
    }

    @Test
    public void aRegisteredPhoneGetsNoCode() {
        RegisterActivity register = openRegister();
        // This phone belongs to a seeded doctor, so the code request is refused.
        type(register, R.id.find_pwd_edit_phone, "13800000001");
        register.findViewById(R.id.get_auth_code).performClick();
        Host.until(() -> ShadowToast.getTextOfLatestToast() != null, "a refusal");
        assertEquals("手机号码已注册", ShadowToast.getTextOfLatestToast());
        // No code was stored for it, so nothing was sent.
        assertNull(Backend.state().code("13800000001"));
    }

    @Test
    public void aWrongCodeStaysOnTheFirstStep() {
        RegisterActivity register = openRegister();
        type(register, R.id.find_pwd_edit_phone, NEW_PHONE);
        register.findViewById(R.id.get_auth_code).performClick();
        Host.until(() -> Backend.state().code(NEW_PHONE) != null, "a code sent");
        // Same choice as in PasswordTest: a value that cannot equal the sent code.
        String wrong = Backend.state().code(NEW_PHONE).equals("000000") ? "111111" : "000000";
        type(register, R.id.find_pwd_edit_validation, wrong);
        type(register, R.id.et_pwd, "abc12345");
        register.findViewById(R.id.agreementBox).performClick();
        register.findViewById(R.id.find_pwd_btn_next).performClick();
        Host.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), "the wrong-code toast");
        // No next screen was started and no doctor row was created.
        assertNull(shadowOf(register).getNextStartedActivity());
        assertNull(Backend.state().find("doctors", "phone", NEW_PHONE));
    }

    @Test
    public void aCodeCheckTheServerFailsShowsTheServerError() throws Exception {
        // While this LocalReply is open, the code-check path answers status 500 with body boom;
        // try-with-resources closes it when the test ends, even on failure.
        try (LocalReply local = LocalReply.start().answer("/authcode/phone_code_check", 500, "boom")) {
            RegisterActivity register = openRegister();
            type(register, R.id.find_pwd_edit_phone, NEW_PHONE);
            // No code is requested here; whatever is typed reaches the check, which the local
            // reply fails.
            type(register, R.id.find_pwd_edit_validation, "123456");
            type(register, R.id.et_pwd, "abc12345");
            register.findViewById(R.id.agreementBox).performClick();
            // Earlier toasts are cleared so the wait below can only match a toast raised by this
            // click.
            ShadowToast.reset();
            register.findViewById(R.id.find_pwd_btn_next).performClick();
            // The loading dialog is taken right after the click, so the assertion below can check
            // it was dismissed after the error.
            Dialog loading = ShadowDialog.getLatestDialog();
            // The toast carries the status code and reason phrase of the failed reply.
            Host.until(() -> "服务器异常:500 Internal Server Error".equals(ShadowToast.getTextOfLatestToast()),
                    "the server's error");
            assertFalse(loading.isShowing());
            assertNull(shadowOf(register).getNextStartedActivity());
        }
    }
}
