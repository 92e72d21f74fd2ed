/*
 * Drives the article editor end to end under Robolectric. It opens the community home and follows
 * the create button into CreateArticleActivity, where the next step is refused with a toast until
 * a title and then a body are filled. It then moves on to ArticleSelectTopicActivity, where
 * sending is refused until one topic row is ticked. The send adds one row to the backend's
 * community_threads table and opens ArticleDetailActivity with that row's id, and the detail
 * page's web view serves the title and body back.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import backend.Backend;
import backend.State;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.common.Keys;

/** Write an article from the community's home: title and body, then topics, then send. */
@RunWith(RobolectricTestRunner.class)
public class CreateArticleTest {

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
    }

    @Test
    public void anArticleNeedsTitleBodyAndATopicAndIsThenPublished() throws Exception {
        Activity community = CommunityFeedTest.openCommunity();
        community.findViewById(R.id.btn_creatArticle).performClick();
        CreateArticleActivity write = (CreateArticleActivity) Host.follow(community);

        write.findViewById(R.id.tv_next).performClick();
        assertEquals("请输入文章标题", ShadowToast.getTextOfLatestToast());
        // Asserting that no activity was started shows that the missing title kept the editor
        // open, rather than showing a toast while it still moved on.
        assertNull(shadowOf(write).getNextStartedActivity());
        ((EditText) write.findViewById(R.id.et_article_title)).setText("秋燥宜润肺");
        write.findViewById(R.id.tv_next).performClick();
        assertEquals("请输入文章正文", ShadowToast.getTextOfLatestToast());
        ((EditText) write.findViewById(R.id.et_article_content)).setText("秋季燥邪当令，宜食梨、百合、银耳以润肺。");
        write.findViewById(R.id.tv_next).performClick();
        ArticleSelectTopicActivity topics = (ArticleSelectTopicActivity) Host.follow(write);

        ListView list = topics.findViewById(R.id.lvTopic);
        // waitForRow returns the adapter position of the row whose text holds the topic; the send
        // just after it comes before any row is ticked, so it must be refused.
        int sleepRow = CommunityFeedTest.waitForRow(list, "失眠");
        shadowOf(topics).clickMenuItem(R.id.action_send_artical);
        assertEquals("请至少选择一个话题", ShadowToast.getTextOfLatestToast());

        // An adapter position matches a child index only while the list starts at its first row
        // and has laid out that many children, hence this wait before getChildAt.
        Host.until(() -> list.getChildCount() > sleepRow, "the topic rows laid out");
        list.getChildAt(sleepRow).findViewById(R.id.ll_topic).performClick();
        // Counted just before the send, so the check below asks for exactly one new thread,
        // whatever the seed data held.
        int before = Backend.state().rows("community_threads").size();
        shadowOf(topics).clickMenuItem(R.id.action_send_artical);
        Activity article = Host.follow(topics);
        assertEquals(ArticleDetailActivity.class, article.getClass());
        List<JsonObject> threads = Backend.state().rows("community_threads");
        assertEquals(before + 1, threads.size());
        JsonObject made = threads.get(threads.size() - 1);
        assertEquals("秋燥宜润肺", State.str(made, "title"));
        // type and topic_ids are compared as strings; the single ticked topic is expected to be
        // stored as id 2.
        assertEquals("2", State.str(made, "type"));
        assertEquals("2", State.str(made, "topic_ids"));
        assertEquals(State.str(made, "id"), article.getIntent().getStringExtra(Keys.idKey));
        // the article's body, as its web view loads it
        String url = shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadedUrl();
        // The loaded URL is fetched directly because Robolectric's web view does not render it,
        // and it is decoded as UTF-8 so the Chinese text compares exactly.
        String page = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("秋燥宜润肺") && page.contains("秋季燥邪当令，宜食梨、百合、银耳以润肺。"));
    }
}
