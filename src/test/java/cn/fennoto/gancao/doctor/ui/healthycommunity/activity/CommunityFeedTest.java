package cn.fennoto.gancao.doctor.ui.healthycommunity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;

/** The community, opened from the Me tab: home feed, article list, question list and a question. */
@RunWith(RobolectricTestRunner.class)
public class CommunityFeedTest {

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
    }

    /**
     * Logs in and opens the community from the Me tab's entry, as a doctor does; on the first
     * entry the topics screen comes first, and its preset topics are kept.
     */
    public static Activity openCommunity() {
        Activity main = Host.logIn("13800000001", "123456");
        main.findViewById(R.id.radio_task).performClick();
        main.findViewById(R.id.rlWenzhendan).performClick();
        Activity community = Host.follow(main);
        if (community instanceof HealthyTopicActivity) {
            chooseTopics((HealthyTopicActivity) community, null);
            main.findViewById(R.id.rlWenzhendan).performClick();
            community = Host.follow(main);
        }
        assertEquals(HealthyContainerActivity.class, community.getClass());
        return community;
    }

    /**
     * On the topics screen, picks the topic named (every topic for null), then sends. The rows
     * start ticked but count only once the doctor ticks them: a pick is an untick and a tick.
     */
    static void chooseTopics(HealthyTopicActivity topics, String keep) {
        ListView list = topics.findViewById(R.id.lvTopic);
        waitForRow(list, "失眠");
        Host.until(() -> list.getChildCount() == list.getAdapter().getCount(), "the topic rows laid out");
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.CheckBox box = list.getChildAt(i).findViewById(R.id.cb_topic);
            box.setChecked(false);
            if (keep == null || rowText(list.getChildAt(i)).contains(keep)) {
                box.setChecked(true);
            }
        }
        topics.findViewById(R.id.submit).performClick();
        Host.until(topics::isFinishing, "the topics sent");
    }

    /** The texts of one row of a list, as its adapter draws it. */
    public static String rowText(View row) {
        StringBuilder b = new StringBuilder();
        if (row instanceof TextView) {
            b.append(((TextView) row).getText()).append('|');
        }
        if (row instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                b.append(rowText(((ViewGroup) row).getChildAt(i)));
            }
        }
        return b.toString();
    }

    public static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        Adapter a = list.getAdapter(); // none before the first reply
        for (int i = list.getHeaderViewsCount(); a != null && i < a.getCount() - list.getFooterViewsCount(); i++) {
            rows.add(rowText(a.getView(i, null, list)));
        }
        return rows;
    }

    /** Waits for a row with the text, and returns its position in the list (headers counted). */
    public static int waitForRow(ListView list, String text) {
        final int[] at = {-1};
        Host.until(() -> {
            List<String> rows = rows(list);
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i).contains(text)) {
                    at[0] = i + list.getHeaderViewsCount();
                    return true;
                }
            }
            return false;
        }, "a row with " + text);
        return at[0];
    }

    public static void tapRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void theFirstEntryAsksForTopicsAndTheFeedFollowsThem() {
        Activity main = Host.logIn("13800000001", "123456");
        JsonObject me = Backend.state().find("doctors", "id", ArticleDetailTest.me(main));
        me.addProperty("community_init", "0");   // a doctor who has not been in the community yet
        main.findViewById(R.id.radio_task).performClick();
        main.findViewById(R.id.rlWenzhendan).performClick();
        HealthyTopicActivity topics = (HealthyTopicActivity) Host.follow(main);
        chooseTopics(topics, "脾胃调理");
        main.findViewById(R.id.rlWenzhendan).performClick();
        Activity community = Host.follow(main);
        ListView feed = community.findViewById(R.id.lvHome);
        waitForRow(feed, "夏季湿重，脾胃怎么养");
        for (String row : rows(feed)) {
            assertTrue(row, !row.contains("痛经不只是受寒"));   // a topic not chosen
        }
    }

    @Test
    public void theFeedShowsPostsOfTheCommunityAndItsListsOpen() {
        Activity community = openCommunity();
        ListView feed = community.findViewById(R.id.lvHome);
        waitForRow(feed, "夏季湿重，脾胃怎么养");

        community.findViewById(R.id.tvArticleList).performClick();
        Activity articles = Host.follow(community);
        ListView articleList = articles.findViewById(R.id.listView);
        int pos = waitForRow(articleList, "痛经不只是受寒");
        for (String row : rows(articleList)) {
            assertTrue(row, !row.contains("饭后总是胃胀嗳气"));   // questions are not articles
        }
        tapRow(articleList, pos);
        Activity article = Host.follow(articles);
        assertEquals(ArticleDetailActivity.class, article.getClass());
        assertEquals("6", article.getIntent().getStringExtra(cn.fennoto.gancao.doctor.ui.common.Keys.idKey));
    }

    @Test
    public void aQuestionFromTheListShowsItsAnswers() {
        Activity community = openCommunity();
        community.findViewById(R.id.tvQuestionList).performClick();
        Activity questions = Host.follow(community);
        RecyclerView list = questions.findViewById(R.id.id_recyclerview);
        final int[] at = {-1};
        Host.until(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (rowText(list.getChildAt(i)).contains("饭后总是胃胀嗳气")) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        }, "the question in the list");
        list.getChildAt(at[0]).performClick();
        Activity question = Host.follow(questions);
        ListView answers = question.findViewById(R.id.lvQuestion);
        waitForRow(answers, "香砂六君子汤");
    }

    /** Turned, the community's screen is made again and shows its home once, not twice. */
    @Test
    public void theHomeIsShownOnceWhenTheScreenIsMadeAgain() {
        Activity community = openCommunity();
        org.robolectric.android.controller.ActivityController<HealthyContainerActivity> controller =
                org.robolectric.Robolectric.buildActivity(HealthyContainerActivity.class, community.getIntent()).setup();
        waitForRow(controller.get().findViewById(R.id.lvHome), "夏季湿重，脾胃怎么养");
        Host.settle(); // every reply of the first screen landed
        controller.recreate();
        HealthyContainerActivity again = controller.get();
        waitForRow(again.findViewById(R.id.lvHome), "夏季湿重，脾胃怎么养");
        Host.settle();
        int homes = 0;
        for (android.support.v4.app.Fragment f : again.getSupportFragmentManager().getFragments()) {
            if (f instanceof cn.fennoto.gancao.doctor.ui.healthycommunity.fragment.HealthyHomeFragment) {
                homes++;
            }
        }
        assertEquals(1, homes);
    }

    /** The community tab shows its home page once the doctor's info, with its unread count, arrives. */
    @Test
    public void theCommunityTabShowsItsHomeOnceTheInfoArrives() {
        Host.logIn("13800000001", "123456");
        android.support.v4.app.FragmentActivity host =
                org.robolectric.Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        cn.fennoto.gancao.doctor.ui.healthycommunity.fragment.HealthyFragment healthy =
                new cn.fennoto.gancao.doctor.ui.healthycommunity.fragment.HealthyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, healthy).commitNow();
        android.support.v4.app.Fragment home = healthy.getChildFragmentManager().findFragmentById(R.id.home_fragment);
        Host.until(() -> !home.isHidden(), "the community's home shown");
        Host.settle();
    }
}
