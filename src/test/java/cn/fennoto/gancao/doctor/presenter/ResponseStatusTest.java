/*
 * Drives FeedbackActivity's submit menu item, against the local backend or against LocalReply's
 * canned replies, and checks how each reply status shows on screen: a toast, the screen finishing,
 * a log-out, or an update dialog. submit launches the screen, clears toasts, taps submit, asserts
 * that the loading dialog is up and waits until it hides, so each test asserts only after the
 * reply was handled. Tests that fake a reply keep their LocalReply in local, and tearDown closes
 * it.
 */
package cn.fennoto.gancao.doctor.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.LocalReply;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.activites.FeedbackActivity;
import cn.fennoto.gancao.doctor.ui.activites.LoginActivity;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

/**
 * ResponseHandler's status codes as a screen meets them: FeedbackActivity sends the doctor's text
 * (ScheduleListPresenter.loadStatus) and shows what the reply's status says.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseStatusTest {

    private static final String FEEDBACK = "/feedback/insert_feedback";
    /**
     * Set only by tests that fake replies and null otherwise, which is why tearDown checks it.
     */
    private LocalReply local;

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
    }

    @After
    public void tearDown() throws Exception {
        if (local != null) {
            local.close();
        }
    }

    private static String logIn() {
        LoginActivity login = Host.launch(LoginActivity.class);
        login.findViewById(R.id.ll_switch).performClick();
        ((EditText) login.findViewById(R.id.login_edit_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_edit_pwd)).setText("123456");
        login.findViewById(R.id.login).performClick();
        // The log-in counts as done once a non-empty token is stored; the token is returned so a
        // test can find the doctor by it.
        Host.until(() -> !UserPrefs.getUserToken(login).isEmpty(), "the log-in");
        return UserPrefs.getUserToken(login);
    }

    /** Types the text, taps submit and waits until the reply has been handled (loading hidden). */
    private static FeedbackActivity submit(String text) {
        FeedbackActivity feedback = Host.launch(FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.et_content)).setText(text);
        // Reset before the tap, so getTextOfLatestToast sees only a toast from this submission and
        // is null when none appears.
        ShadowToast.reset();
        shadowOf(feedback).clickMenuItem(R.id.action_feed);
        // The latest dialog right after the tap is taken as the loading dialog, and its hiding
        // marks the end of handling.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue("loading shown while the request runs", loading.isShowing());
        Host.until(() -> !loading.isShowing(), "the reply");
        return feedback;
    }

    private static int feedbacks() {
        return Backend.state().rows("feedbacks").size();
    }

    @Test
    public void status1PassesTheReplyOnAndTheFeedbackIsKept() {
        logIn();
        int before = feedbacks();
        FeedbackActivity feedback = submit("处方页面希望能保存草稿");
        // With a logged-in doctor, status 1 shows the thanks toast, finishes the screen and stores
        // exactly one new row.
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        assertEquals(before + 1, feedbacks());
        // The new row sits at index before, the count taken before sending, and its content is the
        // text that was sent.
        assertEquals("处方页面希望能保存草稿",
                Backend.state().rows("feedbacks").get(before).get("content").getAsString());
    }

    @Test
    public void statusMinus2ShowsTheServersMessageAndStays() {
        int before = feedbacks();
        // No log-in and blank text: the reply's own message is shown, no row is added and the
        // screen stays open.
        FeedbackActivity feedback = submit("   ");
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        assertEquals(before, feedbacks());
    }

    @Test
    public void statusMinus4ShowsTheMessage() throws Exception {
        // LocalReply answers the feedback path with status -4 and this message in place of the
        // real backend.
        local = LocalReply.start().status(FEEDBACK, -4, "操作过于频繁");
        FeedbackActivity feedback = submit("意见");
        assertEquals("操作过于频繁", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void statusMinus1AndUnknownStatusesShowNothing() throws Exception {
        local = LocalReply.start().status(FEEDBACK, -1, "静默");
        FeedbackActivity feedback = submit("意见");
        // Status -1 shows no toast at all and keeps the screen.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        // The same LocalReply is set to -3, and a second FeedbackActivity is launched and
        // submitted.
        local.status(FEEDBACK, -3, "只记日志");
        feedback = submit("意见");
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void aFailedRequestHidesLoadingAndShowsTheServerError() throws Exception {
        local = LocalReply.start().answer(FEEDBACK, 500, "boom");
        FeedbackActivity feedback = submit("意见");
        // An HTTP 500 reply shows the code and reason phrase after 服务器异常:, and loading is hidden
        // because submit returned.
        assertEquals("服务器异常:500 Internal Server Error", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void statusMinus99LogsOutAndOpensLogIn() {
        String token = logIn();
        // the doctor logs in on another phone: the server holds a new token
        Backend.state().newToken(Backend.state().doctorByToken(token));
        FeedbackActivity feedback = submit("意见");
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // The stored token is cleared to an empty string.
        assertEquals("", UserPrefs.getUserToken(feedback));
        Intent next = shadowOf(feedback).getNextStartedActivity();
        // LoginActivity is started with the extra from=tokenError, and the feedback screen
        // finishes.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("tokenError", next.getStringExtra("from"));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void statusMinus10000FetchesTheVersionAndOffersTheUpdate() throws Exception {
        // Status -10000 makes the app ask /service/android_version_request; the JSON answered
        // there carries a version, a description split by '#', a download url and force.
        local = LocalReply.start().status(FEEDBACK, -10000, "版本过低")
                .json("/service/android_version_request", "{\"status\":1,\"msg\":\"\",\"data\":{\"version\":\"999\","
                        + "\"description\":\"修复问题#新增功能\",\"url\":\"http://127.0.0.1/app.apk\",\"force\":\"1\"}}");
        FeedbackActivity feedback = submit("意见");
        // Waits both for that path to be served and for a showing alert dialog, because the
        // version request runs only after the feedback reply.
        Host.until(() -> local.served.contains("/service/android_version_request")
                && ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), "the update dialog");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("版本有更新", shadowOf(dialog).getTitle().toString());
        // The '#' separators in the description appear as line breaks in the dialog message.
        assertEquals("修复问题\n新增功能", shadowOf(dialog).getMessage().toString());
        // This status shows no toast, and the screen stays.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }
}
