/*
 * Tests the message centre that Doctor.logIn() and a tap on tv_right open. Its edit sheet marks
 * every message read or clears the read ones, and its list loads another page at the end. setUp
 * copies doctor 1's message rows, and tearDown deletes whatever rows that doctor has and inserts
 * the copies, so each test may add, read or delete messages freely. Statuses are read straight
 * from the Backend state, where the assertions treat "0" as unread and "1" as read.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.AbsListView;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.State;
import cn.fennoto.gancao.doctor.Doctor;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.healthycommunity.activity.CommunityFeedTest;

/** The message centre, opened from the home tab's bell, marks all messages read and clears the read ones. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    private List<JsonObject> seeded;

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
        seeded = new ArrayList<>();
        for (JsonObject m : Backend.state().findAll("messages", "did", "1")) {
            // deepCopy keeps the values as they were, because the stored objects can be changed in
            // place when messages are marked read; a plain reference would restore the changed
            // values.
            seeded.add(m.deepCopy());
        }
    }

    /** Other tests read the seed messages: put them back as they were. */
    @After
    public void tearDown() {
        for (JsonObject m : Backend.state().findAll("messages", "did", "1")) {
            Backend.state().remove("messages", m);
        }
        for (JsonObject m : seeded) {
            Backend.state().insert("messages", m);
        }
    }

    private static MessageActivity centre() {
        Activity main = Doctor.logIn();
        MessageActivity centre = (MessageActivity) Doctor.tap(main, R.id.tv_right);
        // Waits for a seed row so the list has loaded before a test edits or taps it. A test that
        // deletes the seed must insert that text again, as clearingEveryMessageLeavesTheEmptyPage
        // does.
        CommunityFeedTest.waitForRow(centre.findViewById(R.id.listView), "王芳向您发起了图文咨询");
        return centre;
    }

    /** Opens the edit menu and picks the option at this position of its sheet. */
    private static void edit(MessageActivity centre, int position) {
        shadowOf(centre).clickMenuItem(R.id.action_edit);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView options = sheet.findViewById(R.id.lv);
        // The option's view comes from the adapter itself, and the same number is passed as
        // position and id.
        options.performItemClick(options.getAdapter().getView(position, null, options), position, position);
    }

    private static List<String> statuses() {
        List<String> s = new ArrayList<>();
        for (JsonObject m : Backend.state().findAll("messages", "did", "1")) {
            // There is one entry per message of doctor 1, so an empty list means that doctor has
            // no messages left.
            s.add(State.str(m, "status"));
        }
        return s;
    }

    @Test
    public void markAllRead() {
        MessageActivity centre = centre();
        assertTrue(statuses().contains("0"));
        edit(centre, 0);   // 标记全部已读
        Host.until(() -> !statuses().contains("0"), "every message read on the server");
    }

    private static void message(String jpushCode, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("did", "1");
        m.addProperty("jpush_code", jpushCode);
        m.addProperty("orderid", "");
        m.addProperty("content", content);
        m.addProperty("status", "0");
        // The timeline is stored as a string of seconds since the epoch.
        m.addProperty("timeline", String.valueOf(System.currentTimeMillis() / 1000));
        Backend.state().insert("messages", m);
    }

    @Test
    public void clearingEveryMessageLeavesTheEmptyPage() {
        for (JsonObject m : Backend.state().findAll("messages", "did", "1")) {
            Backend.state().remove("messages", m);
        }
        message("RECIPEL", "刘洋的处方已支付");
        message("", "王芳向您发起了图文咨询"); // no push code: a row that opens nothing
        MessageActivity centre = centre();
        ListView list = centre.findViewById(R.id.listView);
        CommunityFeedTest.waitForRow(list, "刘洋的处方已支付");
        edit(centre, 0);   // 标记全部已读
        Host.until(() -> !statuses().contains("0"), "every message read on the server");
        edit(centre, 1);   // 清空已读消息
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both conditions must hold: the empty page shown and the list hidden.
        Host.until(() -> centre.findViewById(R.id.ll_data_empty).isShown() && !list.isShown(), "the empty page");
        assertTrue(statuses().isEmpty());
    }

    @Test
    public void clearingRemovesOnlyTheReadMessages() {
        MessageActivity centre = centre();
        ListView list = centre.findViewById(R.id.listView);
        CommunityFeedTest.waitForRow(list, "您有一笔问诊收入到账");
        edit(centre, 1);   // 清空已读消息
        android.support.v7.app.AlertDialog confirm = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The read seed message must leave the list, while the unread one stays, as the next lines
        // check.
        Host.until(() -> !String.join("\n", CommunityFeedTest.rows(list)).contains("您有一笔问诊收入到账"), "the read message gone from the list");
        assertFalse(statuses().contains("1"));
        assertTrue(String.join("\n", CommunityFeedTest.rows(list)).contains("王芳向您发起了图文咨询"));
        // Every seed message that was unread must survive and every read one must be gone, so the
        // unread count of the copy equals the rows left.
        long unread = seeded.stream().filter(m -> "0".equals(State.str(m, "status"))).count();
        assertEquals(unread, Backend.state().findAll("messages", "did", "1").size());
    }

    @Test
    public void aCommunityMessageWithoutItsLinkIsReadAndOpensNothing() {
        message("COMMUNITY_ANSWER", "有人回答了您的提问");
        MessageActivity centre = centre();
        ListView list = centre.findViewById(R.id.listView);
        CommunityFeedTest.tapRow(list, CommunityFeedTest.waitForRow(list, "有人回答了您的提问"));
        Host.until(() -> "1".equals(State.str(Backend.state().find("messages", "content", "有人回答了您的提问"), "status")),
                "the message read on the server");
        // The centre must stay open and start nothing for a COMMUNITY_ANSWER message with an empty
        // orderid.
        Host.settle(); // the centre's reload after the read
        assertFalse(centre.isFinishing());
        assertEquals(null, shadowOf(centre).getNextStartedActivity());
    }

    @Test
    public void theNextPageAtTheListsEndDoesNotRepeatTheMessages() {
        for (int i = 1; i <= 8; i++) {
            message("", "消息" + i);
        }
        int all = Backend.state().findAll("messages", "did", "1").size(); // at least 10: the list asks for more
        MessageActivity centre = centre();
        ListView list = centre.findViewById(R.id.listView);
        // The list must show exactly the stored count before the end is reached.
        Host.until(() -> CommunityFeedTest.rows(list).size() == all, "the first page");
        list.setSelection(list.getCount() - 2); // the last row: the footer cannot be selected
        Host.pass(100); // a frame, to lay the rows out
        // The scroll listener is read from AbsListView's private field and called directly with
        // IDLE, as if the user had stopped scrolling at the last row.
        AbsListView.OnScrollListener stop = ReflectionHelpers.getField(list, "mOnScrollListener");
        stop.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The wait ends on either extra rows or the no-more text. The assertion then requires the
        // count unchanged, so a repeated first page, which would push the count past all, fails.
        Host.until(() -> CommunityFeedTest.rows(list).size() > all || Host.visibleText(centre).contains("没有更多..."), "the next page");
        assertEquals(all, CommunityFeedTest.rows(list).size());
    }

    @Test
    public void aTappedWorkOrderNotificationOpensTheCentre() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // The receiver is given the broadcast a tapped push notification sends, with its extras as
        // a JSON string; the WORK_ORDER code must start MessageActivity from the application.
        new cn.fennoto.gancao.doctor.ui.receivers.JPushReceiver().onReceive(app,
                new android.content.Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                        .putExtra("cn.jpush.android.EXTRA", "{\"jpush_code\":\"WORK_ORDER\",\"msg_id\":\"1\"}"));
        assertEquals(MessageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Host.settle(); // the message's load
    }
}
