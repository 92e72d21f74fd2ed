/*
 * Tests two dialogs under Robolectric. The first walks from login through the me tab to
 * SettingActivity, opens ShareBoardDialog and finds it by fragment tag. It waits for the dialog's
 * RecyclerView to lay out its two channels, taps the first, and expects a failure toast with the
 * board closed. The second shows a ClipProgressDialog and waits for its drawable's level to
 * change.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.activites.MainActivity;
import cn.fennoto.gancao.doctor.ui.activites.MainShellTest;
import cn.fennoto.gancao.doctor.ui.activites.SettingActivity;
import cn.fennoto.gancao.doctor.ui.fragments.MeFragment;
import cn.fennoto.gancao.doctor.utils.ClipProgressDialog;

/** The share board that settings (and the web pages) open; no share platform can be reached here. */
@RunWith(RobolectricTestRunner.class)
public class SharedDialogTest {

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
    }

    @After
    public void tearDown() {
        Host.pass(100); // lets ButterKnife's static click debouncing turn itself on again
    }

    @Test
    public void theShareBoardOffersWeChatAndReportsAFailedShare() {
        MainActivity main = (MainActivity) Host.logIn("13800000001", "123456");
        main.findViewById(R.id.radio_task).performClick();
        // MainShellTest.fragment finds the MeFragment; its tv_right opens the settings screen.
        MainShellTest.fragment(main, MeFragment.class).getView().findViewById(R.id.tv_right).performClick();
        SettingActivity settings = (SettingActivity) Host.follow(main);
        settings.findViewById(R.id.rlShare).performClick();
        // The dialog fragment is added asynchronously, so the test waits until its tag resolves.
        Host.until(() -> settings.getSupportFragmentManager().findFragmentByTag("ShareBoardDialog") != null, "the share board");
        ShareBoardDialog board = (ShareBoardDialog) settings.getSupportFragmentManager().findFragmentByTag("ShareBoardDialog");
        RecyclerView channels = board.getDialog().findViewById(R.id.recycler_view);
        // RecyclerView children exist only after layout, so the test waits for both channels
        // before reading their labels.
        Host.until(() -> channels.getChildCount() == 2, "the channels");
        assertEquals("微信", ((TextView) channels.getChildAt(0).findViewById(R.id.tv)).getText().toString());
        assertEquals("朋友圈", ((TextView) channels.getChildAt(1).findViewById(R.id.tv)).getText().toString());

        channels.getChildAt(0).findViewById(R.id.lay).performClick();
        Host.until(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()), "the share's result");
        // Passes whether the board has released its dialog or only hidden it.
        assertTrue(board.getDialog() == null || !board.getDialog().isShowing());
    }

    /** The clip loading dialog shows its image, revealed step by step. */
    @Test
    public void theClipLoadingDialogShowsItsImageRevealing() {
        SettingActivity settings = Host.launch(SettingActivity.class);
        ClipProgressDialog loading = new ClipProgressDialog(settings);
        loading.show();
        ImageView image = loading.findViewById(R.id.iv_progress);
        assertTrue("the dialog shows the clipped image", image != null && image.isShown());
        // Records the starting level; any later change shows the reveal is advancing.
        int first = image.getDrawable().getLevel();
        Host.until(() -> image.getDrawable().getLevel() != first, "the image revealing");
        // Stops the animation before dismissing, so no level updates run once the test ends.
        loading.stopAnimation();
        loading.dismiss();
    }
}
