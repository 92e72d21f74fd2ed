/*
 * Checks the studio's audit list and one entry's audit screen. tab() selects a tab of
 * StudioActivity and finds the page fragment the ViewPager holds for that position. It then waits
 * until that page's list shows a given text. One test audits a pending entry, waits for the
 * backend to mark it and sees a second submit refused. The other opens an already audited entry
 * and finds its submit button disabled.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.State;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.healthycommunity.activity.CommunityFeedTest;

/**
 * The studio's audit list and one entry's audit. The studio opens from UserCenterActivity's
 * "studio" row, a screen that nothing in the app starts any more; the test logs in and opens
 * StudioActivity as that row does.
 */
@RunWith(RobolectricTestRunner.class)
public class StudioTest {

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
    }

    /** The list of the studio's tab (0 all, 1 not audited, 2 audited), once it shows the text. */
    private static ListView tab(StudioActivity studio, int position, String text) {
        ((TabLayout) studio.findViewById(R.id.tabLayout)).getTabAt(position).select();
        ViewPager pager = studio.findViewById(R.id.viewPager);
        // The page is looked up by the tag FragmentPagerAdapter gives its pages:
        // "android:switcher:", then the pager's id, a colon and the position. With pager id 7 and
        // position 1, that is "android:switcher:7:1".
        Fragment page = studio.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
        ListView list = page.getView().findViewById(R.id.listView);
        // Waiting for the text also ensures the page's data has loaded before the caller reads its
        // rows.
        CommunityFeedTest.waitForRow(list, text);
        return list;
    }

    @Test
    public void anEntryNotYetAuditedIsAuditedOnceOnly() {
        Host.logIn("13800000001", "123456");
        StudioActivity studio = Host.launch(StudioActivity.class);
        ListView pending = tab(studio, 1, "咳嗽一周");
        for (String row : CommunityFeedTest.rows(pending)) {
            assertFalse(row, row.contains("发热汗出"));   // entry 3 is audited already
        }
        int at = CommunityFeedTest.waitForRow(pending, "咳嗽一周");
        // The detail button on the adapter's view of that row opens the entry's audit screen.
        pending.getAdapter().getView(at, null, pending).findViewById(R.id.btn_detail).performClick();
        Activity detail = Host.follow(studio);
        assertEquals("风寒袭肺", ((TextView) detail.findViewById(R.id.result)).getText().toString());

        detail.findViewById(R.id.submit).performClick();
        // Both the backend's audit flag for entry 1 and the server's toast are awaited before the
        // second submit. The refusal that follows therefore answers a record already audited.
        Host.until(() -> "1".equals(State.str(Backend.state().find("studio_audits", "id", "1"), "audit")), "the audit kept");
        Host.until(() -> "审核成功".equals(ShadowToast.getTextOfLatestToast()), "the server's answer");
        detail.findViewById(R.id.submit).performClick();
        Host.until(() -> "该记录已审核".equals(ShadowToast.getTextOfLatestToast()), "the refusal of a second audit");
    }

    @Test
    public void anAuditedEntryCannotBeSubmitted() {
        Host.logIn("13800000001", "123456");
        StudioActivity studio = Host.launch(StudioActivity.class);
        ListView done = tab(studio, 2, "发热汗出");
        int at = CommunityFeedTest.waitForRow(done, "发热汗出");
        done.getAdapter().getView(at, null, done).findViewById(R.id.btn_detail).performClick();
        Activity detail = Host.follow(studio);
        assertEquals("已审核", ((TextView) detail.findViewById(R.id.flag)).getText().toString());
        // The flag reads as audited and submit is disabled, so this screen cannot send a second
        // audit.
        assertFalse(detail.findViewById(R.id.submit).isEnabled());
    }
}
