/*
 * Robolectric tests of the consultation tab and the chats it opens, run against rows inserted into
 * the backend state. They cover sending texts, history shown with date rows, a search cleared
 * before its answer arrives, a follow-up whose order-info answer has no data, and a call
 * recording's player released when the chat closes. chatIntent logs in, waits until the tab's list
 * holds the order, taps it and returns the intent the tab started; openChat launches that intent.
 * The public static helpers are written for reuse, and sendText waits for each message to leave
 * the sending status.
 */
package cn.fennoto.gancao.doctor.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.State;
import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.LocalReply;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.im.chat.ChatActivity;
import cn.fennoto.gancao.doctor.models.entity.ConsultationList;
import cn.fennoto.gancao.doctor.nim.session.extension.CallAttachment;
import cn.fennoto.gancao.doctor.nim.session.viewholder.MsgViewHolderCall;
import cn.fennoto.gancao.doctor.nim.uikit.business.session.activity.P2PMessageActivity;
import cn.fennoto.gancao.doctor.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/** The consultation tab lists the doctor's consultations; a tap opens the chat and a text goes to the patient. */
@RunWith(RobolectricTestRunner.class)
public class ConsultChatTest {

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
    }

    /**
     * Showing the tab comes first, and only then is the fragment manager searched. A missing
     * AdviceFragment fails the test instead of returning null.
     */
    public static AdviceFragment adviceTab(Activity main) {
        main.findViewById(R.id.radio_advise).performClick();
        for (Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof AdviceFragment) {
                return (AdviceFragment) f;
            }
        }
        throw new AssertionError("no AdviceFragment");
    }

    /**
     * Returns the position of the first ConsultationList.Data whose orderid matches, or -1 if
     * there is none. Items of other types are skipped.
     */
    public static int positionOf(ListAdapter adapter, String orderid) {
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof ConsultationList.Data && orderid.equals(((ConsultationList.Data) item).getOrderid())) {
                return i;
            }
        }
        return -1;
    }

    /** A row for the stand-in's state, written as lenient JSON ({id:'1', ...}). */
    public static JsonObject row(String json) {
        return new JsonParser().parse(json).getAsJsonObject();
    }

    /** A new patient of the seed doctor and an open consultation of his. */
    static void newConsultation(String orderid, String uid, String name) {
        // The uid is reused as id, contact_id and the phone's last digits. Values are spliced into
        // the JSON unescaped, so they must not contain quotes.
        Backend.state().insert("patients", row("{id:'" + uid + "', did:'1', uid:'" + uid + "', nickname:'" + name + "', gender:'2', age:'41', phone:'137000000" + uid + "'}"));
        Backend.state().insert("consults", row("{orderid:'" + orderid + "', did:'1', uid:'" + uid + "', contact_id:'" + uid + "', chattype:'INQUIRY', content:'咳嗽',"
                + " time_start:'1797500000', time_end:'1924963140', msg_line:'20', msg_quantity:'20', doctor_is_replay:'0'}"));
    }

    @Test
    public void openAConsultationAndSendAText() {
        newConsultation("WZ20261218093", "93", "吴静");
        Activity chat = openChat("WZ20261218093");
        assertTrue(chat instanceof P2PMessageActivity);
        assertTrue(Host.visibleText(chat).contains("吴静"));
        EditText edit = chat.findViewById(R.id.editTextMessage);
        // A text of only spaces must keep the send button hidden.
        edit.setText("   ");
        assertFalse("a blank text has no send button", chat.findViewById(R.id.buttonSendMessage).isShown());

        sendText(chat, "请把舌苔照片发给我");
        sendText(chat, "每天几点睡觉？");
        assertTrue(sent("WZ20261218093", "请把舌苔照片发给我"));
        assertTrue(sent("WZ20261218093", "每天几点睡觉？"));
        // Each sent text stores exactly one chat row, so two sends give two rows.
        assertEquals(2, Backend.state().findAll("chats", "orderid", "WZ20261218093").size());
        List<String> shown = Host.visibleText(chat);
        assertTrue(shown.toString(), shown.contains("请把舌苔照片发给我") && shown.contains("每天几点睡觉？"));
        // Neither message may show the failed-send label.
        assertFalse(shown.toString(), shown.contains("发送失败，点击重发"));
    }

    /** Types the text, sends it and waits until the chat has taken the server's answer. */
    public static void sendText(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.editTextMessage)).setText(text);
        // The wait ends when a message with this content leaves the sending status, whether it
        // succeeded or failed. Callers check which one it was.
        chat.findViewById(R.id.buttonSendMessage).performClick();
        android.support.v7.widget.RecyclerView list = chat.findViewById(R.id.messageListView);
        Host.until(() -> {
            for (Object m : ((BaseMultiItemFetchLoadAdapter<?>) list.getAdapter()).getData()) {
                if (text.equals(((IMMessage) m).getContent()) && ((IMMessage) m).getStatus() != MsgStatusEnum.sending) {
                    return true;
                }
            }
            return false;
        }, "the server's answer to " + text);
        Host.pass(100);   // the list is drawn again on the next frame
    }

    /**
     * The qualifiers fix the screen's size and density for the visible-text checks.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theChatShowsTheHistoryWithItsDates() {
        newConsultation("WZ20261218094", "94", "周婷");
        // The second message comes 3600 seconds after the first and the third 86400 after it, and
        // each is expected under its own date row. The third carries an endType ext, and the chat
        // shows it as "问诊单已填完".
        long t1 = 1797400000;
        Backend.state().insert("chats", row("{orderid:'WZ20261218094', spokesman:'u', type:'txt', msg:'头痛三天了', timeline:'" + t1 + "'}"));
        Backend.state().insert("chats", row("{orderid:'WZ20261218094', spokesman:'d', type:'txt', msg:'痛在哪里？', timeline:'" + (t1 + 3600) + "'}"));
        Backend.state().insert("chats", row("{orderid:'WZ20261218094', spokesman:'u', type:'txt', msg:'问诊单',"
                + " ext:'{\"endType\":\"104\",\"invest_serial\":\"IV94\"}', timeline:'" + (t1 + 86400) + "'}"));
        Activity chat = openChat("WZ20261218094");
        Host.until(() -> Host.visibleText(chat).contains("问诊单已填完"), "the history");
        List<String> shown = Host.visibleText(chat);
        // The history must appear as exactly six entries in a row, date then message, starting at
        // the first date.
        int at = shown.indexOf(date(t1));
        assertTrue(shown.toString(), at >= 0);
        assertEquals(java.util.Arrays.asList(date(t1), "头痛三天了", date(t1 + 3600), "痛在哪里？", date(t1 + 86400), "问诊单已填完"),
                shown.subList(at, at + 6));
    }

    static String date(long seconds) {
        // The timeline is in seconds, so it is multiplied by 1000. The pattern stops at minutes,
        // which is enough for messages an hour apart to get different strings.
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.CHINA).format(new java.util.Date(seconds * 1000));
    }

    /** Logs in, opens the consultation tab and the chat of that consultation. */
    public static Activity openChat(String orderid) {
        return Host.open(chatIntent(orderid));
    }

    /** Logs in, opens the consultation tab and taps that consultation: the intent of its chat. */
    static Intent chatIntent(String orderid) {
        Activity main = Host.logIn("13800000001", "123456");
        AdviceFragment tab = adviceTab(main);
        // Both conditions must hold: the tab's view exists, and its list already contains the
        // order.
        Host.until(() -> tab.getView() != null && positionOf(((ListView) tab.getView().findViewById(R.id.listView)).getAdapter(), orderid) >= 0,
                "the consultation list");
        ListView list = tab.getView().findViewById(R.id.listView);
        int at = positionOf(list.getAdapter(), orderid);
        // A real row view is passed, so the click handler receives a view rather than null.
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        // A one-element array lets the lambda hand the started intent back to the caller.
        Intent[] next = new Intent[1];
        Host.until(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null, "the chat started");
        return next[0];
    }

    /** Clicks the chat option with this label (ChatOptionLayout R.id.lay). */
    public static void option(Activity chat, String label) {
        android.view.ViewGroup lay = chat.findViewById(R.id.lay);
        for (int i = 0; i < lay.getChildCount(); i++) {
            // Each option is a child of lay. Its label is read from the child's tv view and
            // compared with contentEquals, because getText returns a CharSequence.
            if (label.contentEquals(((android.widget.TextView) lay.getChildAt(i).findViewById(R.id.tv)).getText())) {
                lay.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no option " + label);
    }

    /**
     * True when any chat row of the order from spokesman "d" carries exactly this text.
     */
    public static boolean sent(String orderid, String text) {
        List<JsonObject> chats = Backend.state().findAll("chats", "orderid", orderid);
        for (JsonObject m : chats) {
            if ("d".equals(State.str(m, "spokesman")) && text.equals(State.str(m, "msg"))) {
                return true;
            }
        }
        return false;
    }

    /** The consultation search, cleared while an earlier keyword is still being answered, shows no results. */
    @Test
    public void theSearchClearedBeforeItsAnswerStaysEmpty() {
        newConsultation("WZ20261218095", "95", "郑洁");
        Activity main = Host.logIn("13800000001", "123456");
        AdviceFragment tab = adviceTab(main);
        Host.until(() -> tab.getView() != null && tab.getView().findViewById(R.id.llSearch) != null, "the search entry");
        tab.getView().findViewById(R.id.llSearch).performClick();
        Activity search = Host.follow(main);
        EditText box = search.findViewById(R.id.et_search);
        // The adapter is taken once, so the checks assume the search screen keeps the same adapter
        // and updates its count.
        ListAdapter found = ((ListView) search.findViewById(R.id.listView)).getAdapter();
        box.setText("郑洁");
        Host.until(() -> found.getCount() == 1, "郑洁's consultation");

        // Typing a prefix and clearing the box at once leaves the prefix's answer still pending.
        box.setText("郑");
        box.setText("");
        long end = System.currentTimeMillis() + 3000;
        // The wait ends after three seconds, or earlier if results appear. A late answer for the
        // prefix would then show as a nonzero count.
        Host.until(() -> found.getCount() > 0 || System.currentTimeMillis() > end, "the answer for 郑");
        assertEquals(0, found.getCount());
    }

    /** A follow-up once the time is used up: an order-info answer without data leaves the chat's time as it was. */
    @Test
    public void aFollowUpWhoseOrderInfoHasNoDataKeepsTheTimeLeft() throws Exception {
        try (LocalReply local = LocalReply.start()) {
            // LocalReply answers this path with canned JSON. The first answer gives a time left of
            // 0 in the unit 分钟.
            local.json("/acdirection/get_info", "{\"status\":1,\"msg\":\"\",\"data\":{\"timeleft\":\"0\",\"timeunit\":\"分钟\"}}");
            ChatActivity chat = Host.launch(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                    .putExtra("title", "吴静").putExtra("userId", "user93").putExtra("orderId", "WZ20261218093")
                    .putExtra("type", "2").putExtra("chatable", "1"));
            // endTime is private, so it is read by reflection and polled until the first answer
            // has been applied.
            Field endTime = ChatActivity.class.getDeclaredField("endTime");
            endTime.setAccessible(true);
            Host.until(() -> {
                try {
                    return "0分钟".equals(endTime.get(chat));
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }, "the time left");

            // From now on the same path answers without a data object.
            local.json("/acdirection/get_info", "{\"status\":1,\"msg\":\"\"}");
            ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("咳嗽好些了吗？");
            chat.findViewById(R.id.btn_send).performClick();
            // served logs every request, including those made on launch, so the third request
            // marks the re-ask that follows the send.
            Host.until(() -> local.served.stream().filter("/acdirection/get_info"::equals).count() == 3, "the time left asked again");
            Host.settle();
            // An empty input shows the send went through; endTime keeping its earlier value shows
            // the empty answer was ignored.
            assertEquals("", ((EditText) chat.findViewById(R.id.et_sendmessage)).getText().toString());
            assertEquals("0分钟", endTime.get(chat));
        }
    }

    /** A call's recording, paused and left in the chat: closing the chat releases the player. */
    @Test
    public void closingTheChatReleasesACallsRecording() throws Exception {
        newConsultation("WZ20261218097", "97", "冯兰");
        Backend.state().insert("chats", row("{orderid:'WZ20261218097', spokesman:'u', type:'txt', msg:'录音听了吗？', timeline:'1797400000'}"));
        Intent intent = chatIntent("WZ20261218097");
        ActivityController<P2PMessageActivity> controller = Robolectric.buildActivity(P2PMessageActivity.class, intent).setup();
        Activity chat = controller.get();
        Host.until(() -> Host.visibleText(chat).contains("录音听了吗？"), "the history");

        // Registers the recording's URL with ShadowMediaPlayer: a duration of 60000 ms and a
        // preparation delay of 0. Without this, the shadow player has no media for the URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(App.uploadUrl + "call/97.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // A custom call message carries file_url and call_length in its remote extension. Saving
        // it locally with notify set adds it to the open chat's list.
        IMMessage call = MessageBuilder.createCustomMessage(intent.getStringExtra("account"), SessionTypeEnum.P2P, new CallAttachment());
        Map<String, Object> ext = new HashMap<>();
        ext.put("file_url", "call/97.mp3");
        ext.put("call_length", "95");
        call.setRemoteExtension(ext);
        NIMClient.getService(MsgService.class).saveMessageToLocal(call, true);
        RecyclerView list = chat.findViewById(R.id.messageListView);
        View[] play = new View[1];
        // The wait ends on the first visible row that has a play control.
        Host.until(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                play[0] = list.getChildAt(i).findViewById(R.id.layPlay);
                if (play[0] != null) {
                    return true;
                }
            }
            return false;
        }, "the call's row");

        // The first click starts playback and sets MsgViewHolderCall.instance. The second click
        // pauses, which must keep the player.
        play[0].performClick();
        MsgViewHolderCall row = MsgViewHolderCall.instance;
        assertNotNull("the recording plays", row);
        play[0].performClick();
        Field player = MsgViewHolderCall.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        assertNotNull("paused, the player is kept", player.get(row));

        // The lifecycle runs through to destroy, and the row's private player field is polled
        // until it is cleared.
        controller.pause().stop().destroy();
        Host.until(() -> {
            try {
                return player.get(row) == null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }, "the player released");
    }
}
