/*
 * Exercises the community search screen reached from the community home. One test types keywords
 * into the single search box and checks three outcomes. A content hit opens ArticleDetailActivity
 * for thread 5, ticking a user row flips the doctor's follow of doctor 101 in
 * community_user_follows, and both keywords land in the history read back through HistoryDao. The
 * other test seeds twelve users and checks that the full user list loads more rows when scrolled
 * to its end, with no duplicates. The static follows helper is also used by HealthyUserTest.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.State;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.healthycommunity.history.HistoryDao;
import cn.fennoto.gancao.doctor.ui.healthycommunity.history.HistoryItem;

/** Search the community's content and users from its home, with the history kept in healthy.db. */
@RunWith(RobolectricTestRunner.class)
public class HealthySearchTest {

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
    }

    /** Whether the doctor follows the one whose field (post_did: a doctor, post_uid: a user) is this id. */
    static boolean follows(String did, String field, String id) {
        // Scans every follow row the doctor owns and compares only the chosen field, so an id that
        // appears under the other field does not count as a match.
        for (JsonObject r : Backend.state().findAll("community_user_follows", "did", did)) {
            if (id.equals(State.str(r, field))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void contentAndUsersAreFoundFollowedAndRemembered() {
        Activity community = CommunityFeedTest.openCommunity();
        community.findViewById(R.id.tv_healthy_search).performClick();
        HealthySerchActivity search = (HealthySerchActivity) Host.follow(community);
        EditText box = search.findViewById(R.id.et_search);

        box.setText("脾胃");
        ListView content = search.findViewById(R.id.lvContent);
        int row = CommunityFeedTest.waitForRow(content, "夏季湿重，脾胃怎么养");
        CommunityFeedTest.tapRow(content, row);
        Activity article = Host.follow(search);
        assertEquals(ArticleDetailActivity.class, article.getClass());
        assertEquals("5", article.getIntent().getStringExtra(Keys.idKey));

        box.setText("王立仁");
        ListView users = search.findViewById(R.id.lvUser);
        int user = CommunityFeedTest.waitForRow(users, "王立仁");
        Host.until(() -> users.getChildCount() > user, "the user rows laid out");
        String me = ArticleDetailTest.me(search);
        // The follow state is read before the tap, and the wait only checks that it changed, so
        // the test passes whether or not the seed data already had the doctor following 101.
        boolean before = follows(me, "post_did", "101");
        users.getChildAt(user).findViewById(R.id.cb).performClick();
        Host.until(() -> follows(me, "post_did", "101") != before, "the follow changed on the server");

        // Emptying the box leaves the screen to show its history list, which is checked at the end
        // alongside the stored history.
        box.setText("");
        List<String> history = new ArrayList<>();
        for (HistoryItem item : new HistoryDao(search).queryHistory("")) {
            history.add(item.getText());
        }
        assertTrue(history.toString(), history.contains("脾胃") && history.contains("王立仁"));
        // The history entry must also appear as a row on the screen's listView, not only in the
        // database.
        CommunityFeedTest.waitForRow(search.findViewById(R.id.listView), "王立仁");
    }

    /** The full list of users found pages on: its second page follows the first, no row twice. */
    @Test
    public void theUsersFoundPageOnWithoutRepeats() throws Exception {
        // Twelve users are seeded, for example i = 1 gives id 301 and nickname ending A, and i =
        // 12 gives 312 and L. The test waits for J before scrolling and for L only after it.
        for (int i = 1; i <= 12; i++) {
            JsonObject u = new JsonObject();
            u.addProperty("id", String.valueOf(300 + i));
            u.addProperty("nickname", "药友" + (char) ('A' + i - 1));
            u.addProperty("photo", "");
            u.addProperty("brief", "");
            u.addProperty("caste_title", "");
            Backend.state().insert("community_users", u);
        }
        Activity community = CommunityFeedTest.openCommunity();
        community.findViewById(R.id.tv_healthy_search).performClick();
        HealthySerchActivity search = (HealthySerchActivity) Host.follow(community);
        ((EditText) search.findViewById(R.id.et_search)).setText("药友");
        CommunityFeedTest.waitForRow(search.findViewById(R.id.lvUser), "药友A");
        search.findViewById(R.id.rlUserNext).performClick();
        SearchUserActivity all = (SearchUserActivity) Host.follow(search);
        ListView list = all.findViewById(R.id.listView);
        CommunityFeedTest.waitForRow(list, "药友J");
        // the doctor scrolls to the end of the first page and stops there, which loads the next
        list.setSelection(list.getCount() - 2);   // the last row: the footer below it cannot be selected
        Host.pass(100); // a frame, to lay the rows out
        // A last visible position of count minus 1 means the footer itself is on screen, so the
        // list sits at its very end.
        assertEquals(list.getCount() - 1, list.getLastVisiblePosition());
        // Robolectric does not fling, so the list's own scroll listener is read from AbsListView's
        // private mOnScrollListener field. It is then handed the idle state that the doctor's stop
        // would produce.
        java.lang.reflect.Field f = android.widget.AbsListView.class.getDeclaredField("mOnScrollListener");
        f.setAccessible(true);
        ((android.widget.AbsListView.OnScrollListener) f.get(list)).onScrollStateChanged(list,
                android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        CommunityFeedTest.waitForRow(list, "药友L");
        List<String> rows = CommunityFeedTest.rows(list);
        // Twelve rows, one per seeded user, means the later rows were appended to the first ones
        // with none repeated and none missing.
        assertEquals(rows.toString(), 12, rows.size());
    }
}
