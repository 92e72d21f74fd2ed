/*
 * Exercises the doctor's own quick-reply phrases from a consultation chat. sheet() opens the
 * chat's quick-reply sheet, and myPhrases() follows its custom entry to ShortcutActivity. kept()
 * looks up a phrase among the backend's hotkeys rows for doctor "1". One test adds a phrase
 * through the add screen, sees it on the server and in a freshly opened sheet, then removes it.
 * The others check that blank input is refused and that a long Latin phrase fits the length
 * counter.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.State;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.fragments.ConsultChatTest;
import cn.fennoto.gancao.doctor.ui.healthycommunity.activity.CommunityFeedTest;

/** The chat's quick-reply sheet leads to the doctor's own phrases, which can be added and removed. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutTest {

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
    }

    /** Opens the quick-reply sheet of a chat and returns it once it is shown. */
    private static Dialog sheet(Activity chat) {
        // The previous dialog is remembered so the wait can tell a newly opened sheet from one
        // left over by an earlier step. The isShowing check is needed too, because a dialog can
        // exist before it is shown.
        Dialog before = ShadowDialog.getLatestDialog();
        ConsultChatTest.option(chat, "快捷回复");
        Host.until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing(), "the quick-reply sheet");
        return ShadowDialog.getLatestDialog();
    }

    /** From a chat, through the sheet's "my phrases", to ShortcutActivity. */
    private static ShortcutActivity myPhrases(Activity chat) {
        sheet(chat).findViewById(R.id.tv_shortcut_custom).performClick();
        Activity phrases = Host.follow(chat);
        // Waiting for a phrase from the seeded data ensures the list has loaded before the caller
        // touches it or casts the screen.
        CommunityFeedTest.waitForRow(phrases.findViewById(R.id.lvList), "请上传舌苔照片");
        return (ShortcutActivity) phrases;
    }

    /**
     * Returns the first hotkeys row of doctor "1" whose content equals the text exactly, or null
     * if there is none. The tests poll it to see additions and removals reach the server.
     */
    private static JsonObject kept(String text) {
        for (JsonObject h : Backend.state().findAll("hotkeys", "did", "1")) {
            if (text.equals(State.str(h, "content"))) {
                return h;
            }
        }
        return null;
    }

    @Test
    public void aPhraseAddedShowsInTheChatSheetAndCanBeRemoved() {
        Activity chat = ConsultChatTest.openChat("WZ20261215001");
        ShortcutActivity phrases = myPhrases(chat);
        phrases.findViewById(R.id.btnAdd).performClick();
        Activity add = Host.follow(phrases);
        ((EditText) add.findViewById(R.id.edtContent)).setText("药后若有腹泻请及时告知");
        shadowOf(add).clickMenuItem(R.id.action_save);
        Host.until(add::isFinishing, "the add screen closed");
        assertNotNull(kept("药后若有腹泻请及时告知"));

        // The sheet is opened again so that its list is fetched after the addition, not reused
        // from before.
        ListView sheetList = sheet(chat).findViewById(R.id.lv_shortcut);
        CommunityFeedTest.waitForRow(sheetList, "药后若有腹泻请及时告知");

        ShortcutActivity again = myPhrases(chat);
        ListView list = again.findViewById(R.id.lvList);
        int at = CommunityFeedTest.waitForRow(list, "药后若有腹泻请及时告知");
        // The row's view is built straight from the adapter and its remove button is tapped, which
        // works whether or not the row is laid out on screen.
        list.getAdapter().getView(at, null, list).findViewById(R.id.remove).performClick();
        // Removal is awaited in two places, on the server and in the list, because the list shows
        // the change on its own schedule.
        Host.until(() -> kept("药后若有腹泻请及时告知") == null, "the phrase removed on the server");
        Host.until(() -> !String.join("\n", CommunityFeedTest.rows(list)).contains("药后若有腹泻请及时告知"),
                "the phrase gone from the list");
    }

    @Test
    public void anEmptyPhraseIsNotSaved() {
        Activity chat = ConsultChatTest.openChat("WZ20261215001");
        ShortcutActivity phrases = myPhrases(chat);
        // The count is taken before adding so the final comparison holds however many phrases the
        // doctor already has.
        int before = Backend.state().findAll("hotkeys", "did", "1").size();
        phrases.findViewById(R.id.btnAdd).performClick();
        Activity add = Host.follow(phrases);
        ((EditText) add.findViewById(R.id.edtContent)).setText("   ");
        shadowOf(add).clickMenuItem(R.id.action_save);
        // Passing time gives any request the save might have sent a chance to land before the
        // count is compared.
        Host.pass(500);
        assertEquals("请输入快捷回复内容", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(before, Backend.state().findAll("hotkeys", "did", "1").size());
    }

    @Test
    public void aLatinPhraseIsKeptWhileTheCounterShowsRoomLeft() {
        Activity chat = ConsultChatTest.openChat("WZ20261215001");
        ShortcutActivity phrases = myPhrases(chat);
        phrases.findViewById(R.id.btnAdd).performClick();
        Activity add = Host.follow(phrases);
        EditText content = add.findViewById(R.id.edtContent);
        // typed one key at a time: 126 Latin characters count as 63 of the 100
        final String phrase = "Take one dose after meals, twice a day. Drink warm water and rest well. Tell me at once if you feel unwell after the dose. Ok.";
        // Each character is appended and the cursor moved to the end, so a text watcher on the
        // field runs once per key as it would during typing, not once for the whole string.
        for (char c : phrase.toCharArray()) {
            content.getText().append(c);
            content.setSelection(content.getText().length());
        }
        assertEquals(phrase, content.getText().toString());
        // The counter shows the room left: 100 minus 63 gives "37".
        assertEquals(String.valueOf(100 - 63), ((TextView) add.findViewById(R.id.tvFlag)).getText().toString());
        shadowOf(add).clickMenuItem(R.id.action_save);
        Host.until(add::isFinishing, "the add screen closed");
        // The phrase is stored whole, not cut at 100 characters.
        assertNotNull(kept(phrase));
    }
}
