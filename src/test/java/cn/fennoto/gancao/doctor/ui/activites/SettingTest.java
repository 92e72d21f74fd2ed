/*
 * Drives the settings screen end to end under Robolectric. Each test logs in and uses settings()
 * to walk from the main screen's Me tab to SettingActivity. It then taps one row and checks what
 * follows: a dialog, a started screen, a toast, the stored preferences or the backend rows. setUp
 * prepares the backend and permissions before every test, and tearDown lets time pass between
 * tests. The tests share the Backend state, so the feedback test compares row counts with a count
 * it takes itself rather than with a fixed number.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;
import backend.State;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.fragments.MeFragment;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

/** Settings reached from the Me tab: log-out, about, feedback, the update check. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Before
    public void setUp() throws Exception {
        // Both calls run before any activity is built, so the log-in inside settings() already
        // finds the backend and the granted permissions.
        Host.backend();
        Host.grantAll();
    }

    @After
    public void tearDown() {
        Host.pass(100); // lets ButterKnife's static click debouncing turn itself on again
    }

    /**
     * Logs in and selects the radio_task tab, whose page is the MeFragment. It then taps that
     * fragment's right-hand title view and returns the activity the tap started. The cast fails if
     * the tap opened anything other than SettingActivity.
     */
    private static SettingActivity settings() {
        MainActivity main = (MainActivity) Host.logIn("13800000001", "123456");
        main.findViewById(R.id.radio_task).performClick();
        MainShellTest.fragment(main, MeFragment.class).getView().findViewById(R.id.tv_right).performClick();
        return (SettingActivity) Host.follow(main);
    }

    @Test
    public void logOutForgetsTheDoctorAndOpensLogIn() {
        SettingActivity settings = settings();
        settings.findViewById(R.id.rlLogout).performClick();
        // The log-out row asks for confirmation first. The latest dialog is that confirmation, and
        // only its OK button goes on to log out.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认退出吗?", ((TextView) confirm.findViewById(R.id.tv_tittle)).getText().toString());
        confirm.findViewById(R.id.btnOk).performClick();
        // After OK, the settings screen starts the log-in screen and finishes itself. The stored
        // token and user id then read back as empty strings.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertEquals("", UserPrefs.getUserToken(settings));
        assertEquals("", UserPrefs.getUserId(settings));
    }

    @Test
    public void aboutShowsTheInstalledVersion() {
        SettingActivity settings = settings();
        settings.findViewById(R.id.rlAbout).performClick();
        AboutOursActivity about = (AboutOursActivity) Host.follow(settings);
        // Only the prefix is compared, so any text after the version name still passes.
        assertTrue(((TextView) about.findViewById(R.id.tv_versionName)).getText().toString().startsWith("当前版本：3.5.4"));
    }

    @Test
    public void feedbackIsStoredOnTheServerAndEmptyFeedbackIsNot() {
        SettingActivity settings = settings();
        settings.findViewById(R.id.rlFeedback).performClick();
        FeedbackActivity feedback = (FeedbackActivity) Host.follow(settings);
        // Counted first because the fixtures or earlier steps may already hold feedback rows. For
        // example, 2 rows here means 3 are expected after the send below.
        int before = Backend.state().rows("feedbacks").size();

        // Sending with an empty content field is refused on the device: a toast asks for content
        // and the screen stays open.
        shadowOf(feedback).clickMenuItem(R.id.action_feed);
        assertEquals("请填写您的宝贵意见", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.et_content)).setText("处方预览希望能显示煎药方式");
        shadowOf(feedback).clickMenuItem(R.id.action_feed);
        // Sending is asynchronous, so the test waits until the screen finishes before reading the
        // backend rows.
        Host.until(feedback::isFinishing, "the feedback sent");
        List<JsonObject> rows = Backend.state().rows("feedbacks");
        assertEquals(before + 1, rows.size());
        // The newest row is the last in the list. It must carry the typed text and the id of the
        // logged-in doctor, "1".
        JsonObject row = rows.get(rows.size() - 1);
        assertEquals("处方预览希望能显示煎药方式", State.str(row, "content"));
        assertEquals("1", State.str(row, "did"));
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theUpdateCheckSaysTheInstalledVersionIsTheLatest() {
        SettingActivity settings = settings();
        settings.findViewById(R.id.rlCheckUpdate).performClick();
        // The version check answers asynchronously, so the latest toast is polled until it reads
        // the up-to-date message instead of being asserted once.
        Host.until(() -> "您已安装最新版本".equals(ShadowToast.getTextOfLatestToast()), "the answer of the version check");
    }

    @Test
    public void theGuideShowsItsPagesAndItsLastPageReturnsToTheSettings() {
        SettingActivity settings = settings();
        settings.findViewById(R.id.rlGuide).performClick();
        GuideGifActivity guide = (GuideGifActivity) Host.follow(settings);
        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.vp_guide_bg);
        // The adapter holds three pages. Moving to index 2, the last one, brings the start button
        // on screen.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        assertTrue(guide.findViewById(R.id.btn_guide_start).isShown());
        guide.findViewById(R.id.btn_guide_start).performClick();
        assertTrue(guide.isFinishing());
        // Finishing the guide starts no other screen, so the user lands back on the settings
        // screen beneath it.
        assertEquals(null, shadowOf(guide).getNextStartedActivity());
    }
}
