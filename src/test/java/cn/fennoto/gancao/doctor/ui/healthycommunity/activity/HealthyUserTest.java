/*
 * Covers the doctor's own community page, opened through the left button of the community home and
 * taken as ready once the name field shows the signed-in doctor. From there the tests do four
 * things: they edit the introduction, list a favourite seeded straight into community_favorites,
 * unfollow one of two seeded users, and untick followed topics across a reload of the attention
 * screen. Backend rows are written before the screens that read them are opened. Each outcome is
 * confirmed by polling the backend tables rather than trusting the views. userRow and followsTopic
 * are scans shared by the attention tests.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.State;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.healthycommunity.fragment.BBSArticleFragment;
import cn.fennoto.gancao.doctor.ui.healthycommunity.fragment.BBSTopicFragment;
import cn.fennoto.gancao.doctor.ui.healthycommunity.fragment.BBSUserFragment;

/** The doctor's own community page: the introduction edited there, the favourites kept, the users followed. */
@RunWith(RobolectricTestRunner.class)
public class HealthyUserTest {

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
    }

    /**
     * Waiting for the name to show 张明 ties every later step to a page already filled from the
     * backend, not to the empty layout.
     */
    private static HealthyUserActivity openMyPage() {
        Activity community = CommunityFeedTest.openCommunity();
        community.findViewById(R.id.tvLeft).performClick();
        HealthyUserActivity mine = (HealthyUserActivity) Host.follow(community);
        TextView name = mine.findViewById(R.id.user_name);
        Host.until(() -> "张明".equals(name.getText().toString()), "my name on my page");
        return mine;
    }

    @Test
    public void theIntroductionEditedOnMyPageIsSaved() {
        HealthyUserActivity mine = openMyPage();
        mine.findViewById(R.id.ll_edit).performClick();
        HealthyUserBriefActivity edit = (HealthyUserBriefActivity) Host.follow(mine);
        ((EditText) edit.findViewById(R.id.et_brief)).setText("擅长脾胃病与失眠的调理");
        shadowOf(edit).clickMenuItem(R.id.action_send_brief);
        // The toast and the doctors row are checked only once the editor is finishing, which the
        // test takes as the sign that the brief was sent.
        Host.until(edit::isFinishing, "the introduction sent");
        assertEquals("个人介绍发布成功", ShadowToast.getTextOfLatestToast());
        // The row is looked up by the signed-in doctor's id, so the brief must be saved on that
        // doctor's own row.
        JsonObject me = Backend.state().find("doctors", "id", ArticleDetailTest.me(edit));
        assertEquals("擅长脾胃病与失眠的调理", State.str(me, "brief"));
    }

    @Test
    public void myFavouriteArticlesAreListed() {
        HealthyUserActivity mine = openMyPage();
        // the doctor kept the article "痛经不只是受寒" (thread 6; its body post) earlier
        String did = ArticleDetailTest.me(mine);
        // All of a thread's posts carry its tid, and only the one with first = 1 is the body post;
        // the favourite points at that post's id, not the thread id.
        for (JsonObject p : Backend.state().findAll("community_posts", "tid", "6")) {
            if ("1".equals(State.str(p, "first"))) {
                JsonObject fav = new JsonObject();
                fav.addProperty("pid", State.str(p, "id"));
                fav.addProperty("did", did);
                Backend.state().insert("community_favorites", fav);
            }
        }
        // The favourite is inserted before the collection screen opens, so that screen's first
        // load can already include it.
        mine.findViewById(R.id.ll_collect).performClick();
        android.support.v7.app.AppCompatActivity collect = (android.support.v7.app.AppCompatActivity) Host.follow(mine);
        BBSArticleFragment articles = null;
        // The collection screen hosts several fragments, and the article list is picked out by its
        // type.
        for (Fragment f : collect.getSupportFragmentManager().getFragments()) {
            if (f instanceof BBSArticleFragment) {
                articles = (BBSArticleFragment) f;
            }
        }
        RecyclerView list = articles.getView().findViewById(R.id.id_recyclerview);
        // Only children laid out on screen are scanned, so the favourite has to appear among the
        // visible rows.
        Host.until(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (CommunityFeedTest.rowText(list.getChildAt(i)).contains("痛经不只是受寒")) {
                    return true;
                }
            }
            return false;
        }, "the favourite article listed");
    }

    /** The row of the followed users' list that names this user, or null. */
    private static View userRow(RecyclerView list, String name) {
        // Only children currently attached to the RecyclerView are searched, so a row scrolled off
        // screen reads as absent; the first match is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (CommunityFeedTest.rowText(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void aFollowedUserIsDroppedWithOneTap() {
        HealthyUserActivity mine = openMyPage();
        String did = ArticleDetailTest.me(mine);
        // post_did is set to 0, so follows() can match these two rows only through post_uid 201
        // and 202.
        for (String uid : new String[]{"201", "202"}) {
            JsonObject f = new JsonObject();
            f.addProperty("id", Backend.state().nextId("community_user_follows"));
            f.addProperty("did", did);
            f.addProperty("post_did", "0");
            f.addProperty("post_uid", uid);
            Backend.state().insert("community_user_follows", f);
        }
        mine.findViewById(R.id.ll_attention).performClick();
        android.support.v7.app.AppCompatActivity attention = (android.support.v7.app.AppCompatActivity) Host.follow(mine);
        ((ViewPager) attention.findViewById(R.id.viewpager)).setCurrentItem(2);
        // A one-element array lets the lambda store the list it finds, since a lambda can only
        // capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        Host.until(() -> {
            for (Fragment f : attention.getSupportFragmentManager().getFragments()) {
                // A fragment whose view is still null has not been created by the pager yet, so
                // the search repeats until it has been.
                if (f instanceof BBSUserFragment && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.id_recyclerview);
                }
            }
            return list[0] != null && userRow(list[0], "小林") != null && userRow(list[0], "晴天妈妈") != null;
        }, "the two followed users");
        CheckBox first = userRow(list[0], "小林").findViewById(R.id.cb);
        // Both checkboxes start ticked, meaning followed. One tap on the first must remove only
        // user 201's follow, which the final check on 202 confirms.
        assertEquals(true, first.isChecked());
        assertEquals(true, ((CheckBox) userRow(list[0], "晴天妈妈").findViewById(R.id.cb)).isChecked());
        first.performClick();
        Host.until(() -> !HealthySearchTest.follows(did, "post_uid", "201"), "the user dropped");
        assertEquals(true, HealthySearchTest.follows(did, "post_uid", "202"));
    }

    /**
     * True if any of the doctor's community_topic_listens rows names this topic id.
     */
    private static boolean followsTopic(String did, String topic) {
        for (JsonObject r : Backend.state().findAll("community_topic_listens", "did", did)) {
            if (topic.equals(State.str(r, "topic_id"))) {
                return true;
            }
        }
        return false;
    }

    /** Unticking a followed topic sends the ones still ticked: after a reload too, the rows having moved up. */
    @Test
    public void aTopicUntickedAfterTheListReloadsIsTheOnlyOneDropped() throws Exception {
        HealthyUserActivity mine = openMyPage();
        String did = ArticleDetailTest.me(mine);
        mine.findViewById(R.id.ll_attention).performClick();
        // The attention screen is built by hand from the started intent instead of through
        // Host.follow, so the test keeps its ActivityController and can pause and resume it below.
        android.content.Intent next = shadowOf(mine).getNextStartedActivity();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        android.support.v7.app.AppCompatActivity attention = (android.support.v7.app.AppCompatActivity) controller.get();
        ((ViewPager) attention.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView[] list = new RecyclerView[1];
        Host.until(() -> {
            for (Fragment f : attention.getSupportFragmentManager().getFragments()) {
                if (f instanceof BBSTopicFragment && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.id_recyclerview);
                }
            }
            return list[0] != null && userRow(list[0], "脾胃调理") != null && userRow(list[0], "小儿推拿") != null;
        }, "the followed topics");
        // Topic 1 is expected to be listed as 脾胃调理; unticking it must drop only that listen.
        userRow(list[0], "脾胃调理").findViewById(R.id.cb).performClick();
        Host.until(() -> !followsTopic(did, "1"), "the first topic dropped");

        controller.pause().resume();   // the doctor comes back to the list: it reloads
        // Waiting until topic 1 is gone and 失眠 shows makes sure the list holds the reloaded data
        // before the next tap lands on it.
        Host.until(() -> userRow(list[0], "脾胃调理") == null && userRow(list[0], "失眠") != null, "the list reloaded");
        userRow(list[0], "失眠").findViewById(R.id.cb).performClick();
        Host.until(() -> !followsTopic(did, "2"), "the second topic dropped");
        // Topics 3 and 4 must survive both taps, so neither send may have carried a stale
        // selection.
        assertEquals(true, followsTopic(did, "3") && followsTopic(did, "4"));
    }
}
