/*
 * Each test logs in as a seeded doctor through Host, opens the Me tab of MainActivity and drives
 * the profile screens with real clicks. It then reads the doctor's row in Backend.state() to see
 * what the app saved. setUp keeps a deep copy of that row, and tearDown writes the three edited
 * fields back from it, so every test starts from the seed even though the row is shared. meTab and
 * profile give the common path: log in, switch tab, wait for the header, then tap into
 * UserEditActivity.
 */
package cn.fennoto.gancao.doctor.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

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
import cn.fennoto.gancao.doctor.ui.activites.EditSubjectActivity;
import cn.fennoto.gancao.doctor.ui.activites.MainActivity;
import cn.fennoto.gancao.doctor.ui.activites.MyCommentActivity;
import cn.fennoto.gancao.doctor.ui.activites.UserEditActivity;
import cn.fennoto.gancao.doctor.ui.widgets.FlowLayout;
import cn.fennoto.gancao.doctor.utils.FastClickGuard;

/** The Me tab and the doctor's own profile: introduction and specialities, saved on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    /**
     * The doctors row itself, not a copy: assertions read it after a save, so it is the object the
     * app's requests change.
     */
    private JsonObject doctor;
    /**
     * A snapshot taken before the test, used both to restore the row and as the expected value
     * when nothing should have been saved.
     */
    private JsonObject saved;

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
        doctor = Backend.state().find("doctors", "phone", "13800000001");
        // A deep copy, so later edits to the live row never reach the snapshot.
        saved = doctor.deepCopy();
    }

    @After
    public void tearDown() {
        // ButterKnife's click debouncing is static and turns itself on again from a posted task
        Host.pass(100);
        // Only the fields these tests write are restored, each put back as the string State.str
        // reads from the snapshot.
        for (String f : new String[]{"content", "type_ids", "doctor_disease"}) {
            doctor.addProperty(f, State.str(saved, f));
        }
    }

    /**
     * Returns the first fragment of the requested class among the activity's support fragments. It
     * fails the test instead of returning null, so callers can chain getView() directly; other
     * tests in the package reuse it.
     */
    static <T extends android.support.v4.app.Fragment> T fragment(MainActivity main, Class<T> type) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Logs in, opens the Me tab and waits for the server's profile in its header. */
    private static MainActivity meTab() {
        MainActivity main = (MainActivity) Host.logIn("13800000001", "123456");
        // Clicking radio_task brings MeFragment into the fragment manager; the next line looks it
        // up there.
        main.findViewById(R.id.radio_task).performClick();
        View me = fragment(main, MeFragment.class).getView();
        // Polls until the header shows the seeded doctor's name, which means the profile reply has
        // arrived; later taps rely on the loaded profile.
        Host.until(() -> "张明".equals(((TextView) me.findViewById(R.id.tvName)).getText().toString()), "the doctor's name");
        return main;
    }

    private static UserEditActivity profile() {
        MainActivity main = meTab();
        FastClickGuard.isFastDoubleClick(0); // the tap guard is static: forget the last test's tap, as a new process would
        fragment(main, MeFragment.class).getView().findViewById(R.id.llUserInfo).performClick();
        return (UserEditActivity) Host.follow(main);
    }

    @Test
    public void theMeTabShowsTheDoctorAndHisPatients() {
        MainActivity main = meTab();
        View me = fragment(main, MeFragment.class).getView();
        // seed: four patients of doctor 1
        assertEquals("4", ((TextView) me.findViewById(R.id.tvPatientCount)).getText().toString());
    }

    @Test
    public void theIntroductionIsSavedOnTheServer() {
        UserEditActivity profile = profile();
        profile.findViewById(R.id.rlIntro).performClick();
        MyCommentActivity comment = (MyCommentActivity) Host.follow(profile);
        ((EditText) comment.findViewById(R.id.edtComment)).setText("擅长调理失眠与脾胃病。");
        comment.findViewById(R.id.btnSubmit).performClick();
        // The comment screen finishes only after the save succeeds, so waiting for isFinishing
        // waits for the server round trip.
        Host.until(comment::isFinishing, "the introduction saved");
        assertEquals("擅长调理失眠与脾胃病。", State.str(doctor, "content"));
    }

    @Test
    public void anEmptyIntroductionIsNotSent() {
        UserEditActivity profile = profile();
        profile.findViewById(R.id.rlIntro).performClick();
        MyCommentActivity comment = (MyCommentActivity) Host.follow(profile);
        // Submits with the field left empty.
        comment.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入您的个人简介", ShadowToast.getTextOfLatestToast());
        // The screen stays open and the stored content still equals the snapshot, so no request
        // changed it.
        assertFalse(comment.isFinishing());
        assertEquals(State.str(saved, "content"), State.str(doctor, "content"));
    }

    @Test
    public void specialitiesNeedADiseaseAndAreSavedWithIt() {
        UserEditActivity profile = profile();
        profile.findViewById(R.id.rlTypes).performClick();
        EditSubjectActivity subjects = (EditSubjectActivity) Host.follow(profile);
        ((CheckBox) subjects.findViewById(R.id.subject1)).setChecked(true);
        FlowLayout diseases = subjects.findViewById(R.id.mFlowLayout);
        // Ticking the first subject loads its diseases into the flow layout; the seed gives that
        // subject four, one checkbox each.
        Host.until(() -> diseases.getChildCount() == 4, "the diseases of 内科");

        // A subject with no disease ticked is refused with a toast, before anything is sent.
        subjects.findViewById(R.id.tvSubmit).performClick();
        assertEquals("请选择您擅长的常见病", ShadowToast.getTextOfLatestToast());

        // Found by label; if no checkbox matches, insomnia stays null and the test fails at the
        // setChecked call.
        CheckBox insomnia = null;
        for (int i = 0; i < diseases.getChildCount(); i++) {
            if ("失眠".equals(((CheckBox) diseases.getChildAt(i)).getText().toString())) {
                insomnia = (CheckBox) diseases.getChildAt(i);
            }
        }
        insomnia.setChecked(true);
        subjects.findViewById(R.id.tvSubmit).performClick();
        Host.until(subjects::isFinishing, "the specialities saved");
        // The saved ids are those of the first subject and the ticked disease in the seed data.
        assertEquals("1", State.str(doctor, "type_ids"));
        assertEquals("103", State.str(doctor, "doctor_disease"));
    }

    @Test
    public void atMostThreeSpecialities() {
        UserEditActivity profile = profile();
        profile.findViewById(R.id.rlTypes).performClick();
        EditSubjectActivity subjects = (EditSubjectActivity) Host.follow(profile);
        // Three subjects ticked reaches the limit.
        for (int id : new int[]{R.id.subject1, R.id.subject2, R.id.subject3}) {
            ((CheckBox) subjects.findViewById(id)).setChecked(true);
        }
        CheckBox fourth = subjects.findViewById(R.id.subject4);
        // At the limit the fourth box is disabled, but setChecked still works on a disabled view;
        // the next line exercises the screen's own refusal.
        assertFalse(fourth.isEnabled());
        fourth.setChecked(true);
        assertEquals("已选择三个", ShadowToast.getTextOfLatestToast());
        // The screen unticks it again after the toast, and no activity was started.
        assertFalse(fourth.isChecked());
        assertNull(shadowOf(subjects).peekNextStartedActivity());
    }
}
