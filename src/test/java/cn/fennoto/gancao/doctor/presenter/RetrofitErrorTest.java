/*
 * Checks the error text that the settings screen and several presenters show when a request fails,
 * either because no server is reachable or because LocalReply answers with an HTTP error.
 * checkForUpdates taps the settings screen's check-update row and waits for the first toast. The
 * presenter tests give each presenter a Seen view, wait for showError and then check the loading
 * flag. tearDown closes any LocalReply and calls Host.backend() again after the test.
 */
package cn.fennoto.gancao.doctor.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.LocalReply;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.EditUser;
import cn.fennoto.gancao.doctor.models.entity.Help;
import cn.fennoto.gancao.doctor.models.entity.Msg;
import cn.fennoto.gancao.doctor.presenter.impl.EditUserPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.HelpPresenterImpl;
import cn.fennoto.gancao.doctor.presenter.impl.MsgPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.ScheduleListPresenter;
import cn.fennoto.gancao.doctor.ui.activites.SettingActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;

/**
 * ResponseHandler.handleError as a screen meets Retrofit's errors: the settings screen's "check
 * for updates" (VersionPresenter) when the server can't be reached or answers an HTTP error.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrofitErrorTest {

    /**
     * Set only by the HTTP-error test, and closed by tearDown when present.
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
        Host.backend();
    }

    private static String checkForUpdates() {
        SettingActivity settings = Host.launch(SettingActivity.class);
        // Cleared before the tap so the wait below ends on this check's toast, not an earlier one.
        ShadowToast.reset();
        settings.findViewById(R.id.rlCheckUpdate).performClick();
        Host.until(() -> ShadowToast.getTextOfLatestToast() != null, "a message");
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theServersReplyWhenItAnswers() {
        // Against the regular backend the reply's own message, 您已安装最新版本, is shown.
        assertEquals("您已安装最新版本", checkForUpdates());
    }

    @Test
    public void noServerShowsTheTimeOutMessage() throws Exception {
        LocalReply.pointAtNothing();
        // After pointAtNothing no server answers, and the failure shows as 服务器超时.
        assertEquals("服务器超时", checkForUpdates());
    }

    @Test
    public void anHttpErrorShowsTheServerErrorWithItsStatus() throws Exception {
        local = LocalReply.start().answer("/service/android_version_request", 500, "boom");
        // The toast puts the HTTP code and reason phrase after 服务器异常:.
        assertEquals("服务器异常:500 Internal Server Error", checkForUpdates());
    }

    @Test
    public void aFailedEditOfTheUserHidesTheLoadingAndShowsTheError() throws Exception {
        LocalReply.pointAtNothing();
        Seen<EditUser> seen = new Seen<>();
        // The token is a literal; the request never reaches a server, so only the error path runs.
        new EditUserPresenter(seen, "token").updateEditUser("李华", "1", "36");
        Host.until(() -> seen.error != null, "an error");
        assertEquals("服务器超时", seen.error);
        // loading is false here whether hideLoading ran after showLoading or showLoading never
        // ran.
        assertFalse(seen.loading);
    }

    /** What a presenter told its view: whether loading still shows, and the error it showed. */
    private static final class Seen<T> implements DataView<T> {
        /**
         * showLoading sets it and hideLoading clears it, so true at assertion time means loading
         * was left showing.
         */
        boolean loading;
        /**
         * The last message passed to showError. Tests set it back to null between requests so the
         * next wait needs a new error and can't pass at once on the old one.
         */
        String error;

        @Override public void showLoading() { loading = true; }
        @Override public void hideLoading() { loading = false; }
        @Override public void showError(String msg) { error = msg; }
        @Override public void tokenError(Base base) { }
        @Override public void setData(T data) { }
    }

    @Test
    public void failedMarkAllReadAndClearReadHideTheLoadingAndShowTheError() throws Exception {
        LocalReply.pointAtNothing();
        Seen<Msg> seen = new Seen<>();
        // For loadMsg only the loading state is checked after the error; the message is checked
        // for loadMsgDetail.
        new MsgPresenter(seen).loadMsg("1");
        Host.until(() -> seen.error != null, "an error");
        assertFalse(seen.loading);
        seen.error = null;
        new MsgPresenter(seen).loadMsgDetail("1");
        Host.until(() -> seen.error != null, "an error");
        assertEquals("服务器超时", seen.error);
        assertFalse(seen.loading);
    }

    @Test
    public void failedSlotAndScheduleRequestsHideTheLoadingAndShowTheError() throws Exception {
        LocalReply.pointAtNothing();
        // Seen<Object> accepts whatever data type each ScheduleListPresenter call delivers.
        Seen<Object> seen = new Seen<>();
        new ScheduleListPresenter(seen).loadDoctorPlus("1", "1");
        Host.until(() -> seen.error != null, "an error");
        assertEquals("服务器超时", seen.error);
        assertFalse(seen.loading);
        seen.error = null;
        new ScheduleListPresenter(seen).loadScheduleDetail("40", "0");
        Host.until(() -> seen.error != null, "an error");
        assertEquals("服务器超时", seen.error);
        assertFalse(seen.loading);
    }

    @Test
    public void failedHelpRequestsHideTheLoadingAndShowTheError() throws Exception {
        LocalReply.pointAtNothing();
        Seen<Help> seen = new Seen<>();
        new HelpPresenterImpl(seen).loadHelp("1");
        Host.until(() -> seen.error != null, "an error");
        assertEquals("服务器超时", seen.error);
        assertFalse(seen.loading);
        seen.error = null;
        // For loadHelpItem and loadHelpDetail only the loading state is checked once an error
        // arrives.
        new HelpPresenterImpl(seen).loadHelpItem("10", "0");
        Host.until(() -> seen.error != null, "an error");
        assertFalse(seen.loading);
        seen.error = null;
        new HelpPresenterImpl(seen).loadHelpDetail("1", "1");
        Host.until(() -> seen.error != null, "an error");
        assertFalse(seen.loading);
    }
}
