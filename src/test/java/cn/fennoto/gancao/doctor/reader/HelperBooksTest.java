package cn.fennoto.gancao.doctor.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

/** J37: the helper tab's book strip, and reading a book from it. */
@RunWith(RobolectricTestRunner.class)
public class HelperBooksTest {

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
    }

    /** Opens the helper tab of MainActivity and waits for its book strip. */
    static RecyclerView openBookStrip(Activity main) {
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
        Host.follow(main);
        // the book is downloaded, then the screen is made again and lays out its first page
        Host.until(() -> String.join("", Host.visibleText(BookReadActivity.bookReadActivity)).contains("昔在黄帝"),
                "the first page of the book");

        UserPrefs.prefsName = "reader";
        String recent = String.valueOf(UserPrefs.getValue(App.appContext, BookReadActivity.LOCAL_BOOKS, ""));
        assertTrue(recent, recent.contains("\"id\":1"));
    }

    @Test
    public void aBookReadLastComesFirstInTheStrip() {
        UserPrefs.prefsName = "reader";
        UserPrefs.putValue(App.appContext, BookReadActivity.LOCAL_BOOKS,
                "[{\"id\":2,\"name\":\"伤寒论\",\"path\":\"book/2.json\",\"file_version\":\"1.0\"}]");
        Activity main = Host.logIn("13800000001", "123456");
        RecyclerView strip = openBookStrip(main);
        assertEquals(5, strip.getAdapter().getItemCount());
        assertEquals("伤寒论", ((TextView) strip.getChildAt(0).findViewById(R.id.book_name)).getText().toString());
        assertEquals("黄帝内经", ((TextView) strip.getChildAt(1).findViewById(R.id.book_name)).getText().toString());
    }
}
