/*
 * Each test opens a community article through the screens of CommunityFeedTest: log in, community,
 * article list, then the row with a given title. It taps the like, favourite or comment controls
 * and waits with Host.until for the labels to change. It then checks the rows those actions left
 * in Backend.state()'s community tables. me finds the logged-in doctor's id from the saved token,
 * and marked tells whether a table holds a row joining a post to that doctor.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.State;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

/** Read an article of the community, like it, keep it as a favourite and comment on it. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest {

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
    }

    /** Community, its article list, then the article with this title. */
    static ArticleDetailActivity openArticle(String title) {
        // openCommunity logs in and gets past the topics screen if it shows first.
        Activity community = CommunityFeedTest.openCommunity();
        community.findViewById(R.id.tvArticleList).performClick();
        Activity articles = Host.follow(community);
        ListView list = articles.findViewById(R.id.listView);
        // waitForRow returns a position with list headers counted, which is what tapRow hands to
        // performItemClick.
        CommunityFeedTest.tapRow(list, CommunityFeedTest.waitForRow(list, title));
        return (ArticleDetailActivity) Host.follow(articles);
    }

    public static String me(Activity a) {
        // UserPrefs reads from the prefs file named by this static field, so it is set before the
        // token is read.
        UserPrefs.prefsName = "user";
        // The session token leads to the doctor row; its id is the did stored on likes, favourites
        // and comments.
        return State.str(Backend.state().doctorByToken(UserPrefs.getUserToken(a)), "id");
    }

    /**
     * True if any row of the table for this post has this doctor's did.
     */
    private static boolean marked(String table, String pid, String did) {
        for (JsonObject r : Backend.state().findAll(table, "pid", pid)) {
            if (did.equals(State.str(r, "did"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aLikeAndAFavouriteReachTheServerAndShowOnTheButtons() {
        ArticleDetailActivity article = openArticle("夏季湿重，脾胃怎么养");
        TextView like = article.findViewById(R.id.tv_support);
        TextView fav = article.findViewById(R.id.tv_favtimes);
        // The label gains a bracketed count only once the article has loaded, which is why the
        // test waits for it.
        Host.until(() -> like.getText().toString().matches("赞 \\(\\d+\\)"), "the article's likes");
        // Removing every non-digit leaves just the count, e.g. a label showing 12 gives 12.
        int likes = Integer.parseInt(like.getText().toString().replaceAll("\\D", ""));
        String did = me(article);
        // the article's body post (first = 1) of thread 5
        String pid = null;
        for (JsonObject p : Backend.state().findAll("community_posts", "tid", "5")) {
            if ("1".equals(State.str(p, "first"))) {
                pid = State.str(p, "id");
            }
        }
        // The lambdas below need an effectively final copy of the post id.
        final String bodyId = pid;

        like.performClick();
        // A like switches the label to its liked form and raises the count by one.
        Host.until(() -> like.getText().toString().equals("已赞 (" + (likes + 1) + ")"), "the like shown");
        assertTrue(marked("community_attitudes", bodyId, did));

        assertEquals("收藏", fav.getText().toString());
        fav.performClick();
        Host.until(() -> fav.getText().toString().equals("已收藏"), "the favourite shown");
        assertTrue(marked("community_favorites", bodyId, did));
        // A second tap takes the favourite back: the label returns and the row is removed.
        fav.performClick();
        Host.until(() -> fav.getText().toString().equals("收藏"), "the favourite dropped");
        assertFalse(marked("community_favorites", bodyId, did));
    }

    @Test
    public void aCommentMustHaveTextAndIsKeptOnTheArticle() {
        ArticleDetailActivity article = openArticle("痛经不只是受寒");
        // Waits for the article to load before opening its comments.
        Host.until(() -> ((TextView) article.findViewById(R.id.tv_support)).getText().toString().contains("("), "the article");
        article.findViewById(R.id.tv_comment_list).performClick();
        Activity comments = Host.follow(article);
        // the comment button sends the article's post id, known once the list has loaded
        Host.until(() -> {
            try {
                // Reads the private pid field by reflection; a missing field fails the test
                // through the AssertionError below.
                java.lang.reflect.Field pid = ArticleDetailConmentActivity.class.getDeclaredField("pid");
                pid.setAccessible(true);
                return pid.get(comments) != null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }, "the comments loaded");
        comments.findViewById(R.id.ll_comment).performClick();
        AddCommentActivity write = (AddCommentActivity) Host.follow(comments);
        // The article opened here is thread 6; counting first lets the end check that exactly one
        // row was added.
        int before = Backend.state().findAll("community_comments", "tid", "6").size();

        // Empty text is refused with a toast; the final count of one more row shows this send
        // posted nothing.
        write.findViewById(R.id.tv_send).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        ((EditText) write.findViewById(R.id.et_comment)).setText("寒凝者可温经汤，气滞者宜疏肝");
        write.findViewById(R.id.tv_send).performClick();
        Host.until(write::isFinishing, "the comment sent");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        java.util.List<JsonObject> rows = Backend.state().findAll("community_comments", "tid", "6");
        assertEquals(before + 1, rows.size());
        // The newest row is the last one, and it carries the text and the sender's did.
        assertEquals("寒凝者可温经汤，气滞者宜疏肝", State.str(rows.get(rows.size() - 1), "message"));
        assertEquals(me(write), State.str(rows.get(rows.size() - 1), "did"));
    }

    /** A reply sent with nothing typed after the "@name " it starts with is refused, not posted. */
    @Test
    public void aReplyWithNothingTypedIsNotPosted() {
        ArticleDetailActivity article = openArticle("夏季湿重，脾胃怎么养");
        Host.until(() -> ((TextView) article.findViewById(R.id.tv_support)).getText().toString().contains("("), "the article");
        article.findViewById(R.id.tv_comment_list).performClick();
        Activity comments = Host.follow(article);
        android.support.v7.widget.RecyclerView list = comments.findViewById(R.id.id_recyclerview);
        // A one-element array, because the lambda cannot assign a local variable.
        android.view.View[] row = new android.view.View[1];
        Host.until(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (CommunityFeedTest.rowText(list.getChildAt(i)).contains("薏米需要炒过再用吗？")) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        }, "the comment of 晴天妈妈");
        row[0].findViewById(R.id.tv_replay).performClick();
        AddCommentActivity reply = (AddCommentActivity) Host.follow(comments);
        // A reply opens with the author's name already typed, so the field is not empty.
        assertEquals("@晴天妈妈 ", ((EditText) reply.findViewById(R.id.et_comment)).getText().toString());
        int before = Backend.state().findAll("community_comments", "tid", "5").size();

        reply.findViewById(R.id.tv_send).performClick();
        // Lets pending work run, so any request the send made would already show in the table.
        Host.settle();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertFalse(reply.isFinishing());
        assertEquals(before, Backend.state().findAll("community_comments", "tid", "5").size());
    }
}
