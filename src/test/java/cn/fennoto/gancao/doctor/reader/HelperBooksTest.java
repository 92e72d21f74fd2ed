/*
 * Exercises the helper tab after a log-in: the book strip, opening a book in BookReadActivity,
 * picking a chapter from its contents, the order of recently read books, and the herb list after a
 * failed next-page load. Tests change backend rows (helper_books, helper_yao, doctors) before or
 * during a run to shape what the app receives, and one puts removed chapters back in finally.
 * Recent reads are read and preset through UserPrefs with prefsName "reader" under LOCAL_BOOKS.
 */
package cn.fennoto.gancao.doctor.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import backend.Backend;
import backend.State;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.helper.fragment.YaoHelpFragment;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

/** The helper tab's book strip, and reading a book from it. */
@RunWith(RobolectricTestRunner.class)
public class HelperBooksTest {

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
    }

    /** Opens the helper tab of MainActivity and waits for its book strip. */
    static RecyclerView openBookStrip(Activity main) {
        // The strip's adapter fills in the background, so the wait needs both items and laid-out
        // children before callers index getChildAt.
        main.findViewById(R.id.radio_helper).performClick();
        RecyclerView strip = main.findViewById(R.id.recycler);
        Host.until(() -> strip.getAdapter() != null && strip.getAdapter().getItemCount() > 0
                && strip.getChildCount() > 0, "the book strip");
        return strip;
    }

    @Test
    public void tappingABookDownloadsAndShowsItsTextAndKeepsItAsRecent() {
        Activity main = Host.logIn("13800000001", "123456");
        RecyclerView strip = openBookStrip(main);
        // no recent reads yet: the first five popular books, in the server's order
        assertEquals(5, strip.getAdapter().getItemCount());
        TextView firstName = strip.getChildAt(0).findViewById(R.id.book_name);
        assertEquals("黄帝内经", firstName.getText().toString());

        strip.getChildAt(0).performClick();
        // Host.follow moves to the activity the tap started; its result isn't needed because the
        // reader is reached through BookReadActivity.bookReadActivity.
        Host.follow(main);
        // the book is downloaded, then the screen is made again and lays out its first page
        Host.until(() -> String.join("", Host.visibleText(BookReadActivity.bookReadActivity)).contains("昔在黄帝"),
                "the first page of the book");

        // The recent list is read with prefsName set to reader, the same name the test that
        // presets it uses.
        UserPrefs.prefsName = "reader";
        String recent = String.valueOf(UserPrefs.getValue(App.appContext, BookReadActivity.LOCAL_BOOKS, ""));
        // The stored value is JSON text, and "id":1 shows that the opened book was recorded; the
        // whole value is the failure message.
        assertTrue(recent, recent.contains("\"id\":1"));
    }

    @Test
    public void aBookFileTheServerFailsToSendIsReportedAndNotKept() {
        // The JsonObject the backend serves is changed in place, so the removal affects the next
        // request; finally puts the chapters back even when an assertion fails.
        JsonObject book = Backend.state().find("helper_books", "id", "1");
        JsonArray chapters = book.getAsJsonArray("chapters");
        book.remove("chapters"); // the stand-in then answers the book's file with 500
        try {
            Activity main = Host.logIn("13800000001", "123456");
            ShadowToast.reset();
            openBookStrip(main).getChildAt(0).performClick();
            Activity reader = Host.follow(main);
            Host.until(() -> "典藏下载失败,请检查网络后重试".equals(ShadowToast.getTextOfLatestToast()), "the failed download");
            // The key is the book id followed by BookReadActivity.VERSION; reading back the
            // default "0" shows that no version was stored for book 1.
            assertEquals("0", String.valueOf(UserPrefs.getValue(App.context, "1" + BookReadActivity.VERSION, "0")));
            // The reader screen closes itself after the failed download.
            assertTrue(reader.isFinishing());
        } finally {
            book.add("chapters", chapters);
        }
    }

    /**
     * A chapter in the shape the backend holds: a name and a text array with one line.
     */
    private static JsonObject chapter(String name, String text) {
        JsonObject c = new JsonObject();
        c.addProperty("name", name);
        JsonArray lines = new JsonArray();
        lines.add(text);
        c.add("text", lines);
        return c;
    }

    @Test
    public void aChapterPickedInTheContentsIsShown() {
        JsonArray chapters = Backend.state().find("helper_books", "id", "1").getAsJsonArray("chapters");
        // Two chapters are appended to book 1, so the last chapter in the contents is 灵兰秘典论篇第八.
        chapters.add(chapter("阴阳应象大论篇第五", "阴阳者，天地之道也，万物之纲纪。"));
        chapters.add(chapter("灵兰秘典论篇第八", "心者，君主之官也，神明出焉。"));
        Activity main = Host.logIn("13800000001", "123456");
        openBookStrip(main).getChildAt(0).performClick();
        Host.follow(main);
        Host.until(() -> String.join("", Host.visibleText(BookReadActivity.bookReadActivity)).contains("昔在黄帝"),
                "the first page of the book");
        BookReadActivity reader = BookReadActivity.bookReadActivity;
        reader.findViewById(R.id.tvBookReadToc).performClick();
        ListView toc = reader.lvChapter;
        int at = reader.mChapterList.size() - 1;
        assertEquals("灵兰秘典论篇第八", reader.mChapterList.get(at).getName());
        // performItemClick needs a row view, so one is built from the adapter for that position,
        // and the position also serves as the id.
        toc.performItemClick(toc.getAdapter().getView(at, null, toc), at, at);
        Host.until(() -> String.join("", Host.visibleText(reader)).contains("心者，君主之官也"), "the chapter's page");
        // The page number reads the chapter's start page over the last chapter's end page; for
        // example start page 7 in a book ending at page 12 shows 7/12.
        assertEquals(reader.mChapterList.get(at).getStartPage() + "/" + reader.mChapterList.get(reader.mChapterList.size() - 1).getEndPage(),
                ((TextView) reader.findViewById(R.id.tvPageNumber)).getText().toString());
    }

    @Test
    public void aBookReadLastComesFirstInTheStrip() {
        UserPrefs.prefsName = "reader";
        // Preset before the log-in: one recent read, book 2, in the same JSON shape the reader
        // stores.
        UserPrefs.putValue(App.appContext, BookReadActivity.LOCAL_BOOKS,
                "[{\"id\":2,\"name\":\"伤寒论\",\"path\":\"book/2.json\",\"file_version\":\"1.0\"}]");
        Activity main = Host.logIn("13800000001", "123456");
        RecyclerView strip = openBookStrip(main);
        // The strip still holds five books, with the recent one first and 黄帝内经 next.
        assertEquals(5, strip.getAdapter().getItemCount());
        assertEquals("伤寒论", ((TextView) strip.getChildAt(0).findViewById(R.id.book_name)).getText().toString());
        assertEquals("黄帝内经", ((TextView) strip.getChildAt(1).findViewById(R.id.book_name)).getText().toString());
    }

    private static int rows(ListView list) {
        // Header and footer views are subtracted so that only data rows count.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static boolean shows(ListView list, String name) {
        for (int i = 0; i < rows(list); i++) {
            // Each row is built from the adapter, not taken from the screen, so rows outside the
            // visible area are checked too.
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theHerbsShownAgainAfterAFailedNextPageAreNotDoubled() throws Exception {
        Activity main = Host.logIn("13800000001", "123456");
        openBookStrip(main);
        ListView herbs = YaoHelpFragment.listView;
        // The first page of herbs is 10 rows.
        Host.until(() -> rows(herbs) == 10, "the first page of herbs");

        // the connection drops while the next page is asked for, by scrolling to the bottom
        int port = Backend.port();
        String token = State.str(Backend.state().find("doctors", "phone", "13800000001"), "token");
        // With the backend stopped, the next-page request fails.
        Backend.stop();
        ScrollView scroll = main.findViewById(R.id.my_scrollview);
        // Scrolling to the child's measured height reaches the bottom, and that asks for the next
        // page.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight());
        Host.settle();
        Backend.start(port);
        // The saved token is written back onto the doctor's row, so the restarted backend holds
        // the same token the app stored.
        Backend.state().find("doctors", "phone", "13800000001").addProperty("token", token);
        // Renaming herb 1 marks a fresh load: only a reloaded list shows 炙甘草.
        Backend.state().find("helper_yao", "id", "1").addProperty("name", "炙甘草");

        // the formulas' tab, then the herbs' again: the herbs are loaded anew
        main.findViewById(R.id.rl_fang).performClick();
        main.findViewById(R.id.rl_yao).performClick();
        Host.until(() -> shows(herbs, "炙甘草"), "the herbs loaded again");
        // Exactly 10 rows: the reload replaces the page instead of adding to what the failed
        // attempt left.
        assertEquals(10, rows(herbs));
    }
}
