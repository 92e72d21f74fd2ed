/*
 * Tests the notice board reached from the home tab's ll_gonggao view: writing a notice, the
 * monthly send quota, and each row's edit and delete buttons. Results are checked both in the
 * views and in doctor 1's notices rows in the Backend state. tearDown sets notice_month_quota back
 * to "4" after every test, since one test lowers it to "0".
 */
package cn.fennoto.gancao.doctor.ui.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.State;
import cn.fennoto.gancao.doctor.Doctor;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;

/** From the home tab's notice board the doctor writes a broadcast notice to the patients. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
    }

    @After
    public void tearDown() {
        Backend.state().settings().addProperty("notice_month_quota", "4");
    }

    /** Logs in, taps the home tab's notice board and waits for the seed notice in the list. */
    private static NoticeListActivity board() {
        Activity main = Doctor.logIn();
        NoticeListActivity board = (NoticeListActivity) Doctor.tap(main, R.id.ll_gonggao);
        Doctor.sees(board, "本周六上午门诊照常，欢迎预约。");
        return board;
    }

    /**
     * Searches the stored notice field of doctor 1's rows, whatever the screen shows.
     */
    private static boolean kept(String text) {
        for (JsonObject n : Backend.state().findAll("notices", "did", "1")) {
            if (text.equals(State.str(n, "notice"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aNoticeIsSentAndListed() {
        NoticeListActivity board = board();
        shadowOf(board).clickMenuItem(R.id.action_notice);
        Activity compose = Host.follow(board);
        assertTrue(compose instanceof NoticeActivity);
        ((EditText) compose.findViewById(R.id.edtNotice)).setText("下周一停诊一天");
        compose.findViewById(R.id.btnSubmit).performClick();
        // The compose screen finishing is taken as the notice being saved, which kept() then
        // confirms in the Backend state.
        Host.until(compose::isFinishing, "the compose screen closed");
        assertTrue(kept("下周一停诊一天"));

        // A newly launched board must list the new notice.
        NoticeListActivity again = Host.launch(NoticeListActivity.class);
        Doctor.sees(again, "下周一停诊一天");
    }

    @Test
    public void noSendsLeftThisMonthDisablesSubmit() {
        Backend.state().settings().addProperty("notice_month_quota", "0");
        NoticeListActivity board = board();
        shadowOf(board).clickMenuItem(R.id.action_notice);
        Activity compose = Host.follow(board);
        // With a quota of "0" the counter text ends by saying 0 sends are left.
        assertTrue(((TextView) compose.findViewById(R.id.tvCount)).getText().toString().endsWith("你本月还可发0条"));
        ((EditText) compose.findViewById(R.id.edtNotice)).setText("本月不该发出的公告");
        compose.findViewById(R.id.btnSubmit).performClick();
        // After 500 ms the screen must still be open and nothing stored.
        Host.pass(500);
        assertEquals(false, compose.isFinishing());
        assertEquals(false, kept("本月不该发出的公告"));
    }

    /** The row of the board that shows this notice. */
    private static View row(NoticeListActivity board, String text) {
        ListView list = board.findViewById(R.id.listView);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only laid-out children are searched, so a notice scrolled off screen gives null.
            if (text.equals(((TextView) list.getChildAt(i).findViewById(R.id.tvContent)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The row's edit or delete button, shown with an image. */
    private static ImageView button(View row, int id) {
        ImageView button = row.findViewById(id);
        // A button counts only if it is shown and has a drawable of nonzero width, so an empty
        // image view fails the assertion.
        assertTrue(button.isShown() && button.getDrawable() != null && button.getDrawable().getIntrinsicWidth() > 0);
        return button;
    }

    @Test
    public void eachNoticeShowsEditAndDeleteButtonsThatWork() {
        for (String text : new String[]{"端午节停诊一天", "下周三下午加诊"}) {
            JsonObject n = new JsonObject();
            n.addProperty("id", Backend.state().nextId("notices"));
            n.addProperty("did", "1");
            n.addProperty("notice", text);
            n.addProperty("timeline", String.valueOf(System.currentTimeMillis() / 1000 + 60));
            Backend.state().insert("notices", n);
        }
        NoticeListActivity board = (NoticeListActivity) Doctor.tap(Doctor.logIn(), R.id.ll_gonggao);
        Host.until(() -> row(board, "端午节停诊一天") != null && row(board, "下周三下午加诊") != null, "the two notices listed");
        // The edit and delete buttons must hold different drawable objects, compared by identity.
        assertTrue(button(row(board, "端午节停诊一天"), R.id.ivEdit).getDrawable() != button(row(board, "端午节停诊一天"), R.id.ivDel).getDrawable());

        button(row(board, "端午节停诊一天"), R.id.ivDel).performClick();
        Host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), "the delete question");
        // positiveButton of the delete dialog confirms. The wait then requires both the stored row
        // and the list row to be gone.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        Host.until(() -> !kept("端午节停诊一天") && row(board, "端午节停诊一天") == null, "the notice deleted");
        // Deleting one notice must leave the other stored.
        assertTrue(kept("下周三下午加诊"));

        button(row(board, "下周三下午加诊"), R.id.ivEdit).performClick();
        Activity edit = Host.follow(board);
        // The edit screen must open with the notice's text already filled in.
        assertEquals("下周三下午加诊", ((EditText) edit.findViewById(R.id.edtNotice)).getText().toString());
    }
}
