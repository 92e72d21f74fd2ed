/*
 * Exercises the community-service order screens after a log-in with a phone number and password,
 * reading and changing the order rows in Backend's community_orders table. services opens the list
 * screen, tapRow waits for a patient's row and follows the screen the tap opens, and openQuestion
 * first goes through the menu to the quick-answer list. Tests check toasts, the order fields the
 * server sets and, for chat, the last message kept in the chat library's conversation.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.State;
import cn.fennoto.gancao.doctor.Doctor;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.im.chat.ChatActivity;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

/**
 * Community service (社区服务) questions: the doctor's orders and their chat, the quick-answer
 * list and taking a question. Nothing in the app starts CommunityServiceActivity: the test starts
 * it after logging in.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityServiceTest {

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
    }

    /**
     * The log-in must come first, because the screen is then built directly rather than reached
     * through the app.
     */
    private static Activity services() {
        Host.logIn("13800000001", "123456");
        return Robolectric.buildActivity(CommunityServiceActivity.class).setup().get();
    }

    /** Taps the row of the patient once the list shows it; returns the screen the tap opened. */
    private static Activity tapRow(Activity screen, String nickname) {
        RecyclerView list = screen.findViewById(R.id.id_recyclerview);
        // The row is looked up again after the wait because the RecyclerView may rebind its
        // children in between.
        Host.until(() -> row(list, nickname) != null, nickname + " in the list");
        row(list, nickname).performClick();
        return Host.follow(screen);
    }

    /** The laid-out row that shows the patient's name, or null. */
    private static View row(RecyclerView list, String nickname) {
        // Only laid-out children are scanned, so a patient whose row is off screen or not yet
        // bound gives null, just like one who is not listed.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name);
            if (nickname.contentEquals(name.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Opens the quick-answer list from the service list's menu and the question of this patient. */
    private static Activity openQuestion(String nickname) {
        Activity services = services();
        shadowOf(services).clickMenuItem(R.id.action_community_add);
        Activity speed = Host.follow(services);
        // The menu item must open the quick-answer list, and not some other screen, before rows
        // are tapped in it.
        assertEquals(CommunitySpeedActivity.class, speed.getClass());
        return tapRow(speed, nickname);
    }

    private static String lastText(String user) {
        // Returns null for an empty conversation, so a wait can poll it before the message is
        // stored.
        java.util.List<EMMessage> all = EMChatManager.getInstance().getConversation(user).getAllMessages();
        return all.isEmpty() ? null : all.get(all.size() - 1).getText();
    }

    @Test
    public void answeringAnOrderThatWaitsStartsItsConsultation() {
        Activity services = services();
        Doctor.sees(services, "周涛");
        Doctor.sees(services, "剩余");
        Activity chat = tapRow(services, "孙梅");
        assertTrue(chat instanceof ChatActivity);
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("请问手脚冰凉多久了？");
        // The first message on a waiting order asks whether to start the consultation instead of
        // sending straight away.
        chat.findViewById(R.id.btn_send).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否开始咨询？", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        JsonObject order = Backend.state().find("community_orders", "orderid", "SQ20261217001");
        // Confirming makes the server set doctor_is_replay to 1 and fill time_end; the typed
        // message is then the last one in the patient user's conversation.
        Host.until(() -> "1".equals(State.str(order, "doctor_is_replay")), "the consultation started");
        assertFalse(State.str(order, "time_end").isEmpty());
        Host.until(() -> "请问手脚冰凉多久了？".equals(lastText("user33")), "the message kept in the chat");
        // the chat's menu: the patient's inquiry records, by the doctors who answered her
        chat.findViewById(R.id.chat_menu).performClick();
        // The chat menu is a popup window whose content is a ListView; item 0 opens the inquiry
        // records.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, 0, 0);
        Activity records = Host.follow(chat);
        assertEquals(InquiryRecordActivity.class, records.getClass());
        Doctor.sees(records, "剩余天数：3");
        Doctor.sees(records, "张明");
        Doctor.sees(records, "李华");
    }

    @Test
    public void takingAQuickQuestionMakesItTheDoctorsAndOpensItsChat() {
        Activity detail = openQuestion("李娜");
        assertEquals(CommunitySpeedDetailActivity.class, detail.getClass());
        Doctor.sees(detail, "胃胀反酸两个月，饭后更明显，怎么调理？");
        // The quick-answer list stays alive under the detail screen and is reached through its
        // static instance.
        RecyclerView open = CommunitySpeedActivity.instance.findViewById(R.id.id_recyclerview);
        assertNull(row(open, "钱伟")); // not paid: not offered
        // Taking the question sets the order's did to 1 and fills time_end, then opens the chat
        // with the patient's name at the top.
        detail.findViewById(R.id.btn_speed).performClick();
        Activity chat = Host.follow(detail);
        assertTrue(chat instanceof ChatActivity);
        assertEquals("李娜", ((TextView) chat.findViewById(R.id.name)).getText().toString());
        JsonObject order = Backend.state().find("community_orders", "orderid", "SQ20261218001");
        assertEquals("1", State.str(order, "did"));
        assertFalse(State.str(order, "time_end").isEmpty());
    }

    @Test
    public void aQuestionAnotherDoctorTookMeanwhileIsRefused() {
        Activity detail = openQuestion("赵军");
        Doctor.sees(detail, "夜里睡不着，容易醒，白天没精神。");
        // The server row is changed after the detail is shown, so the screen still offers the
        // question while the server now has did 2 on it.
        Backend.state().find("community_orders", "orderid", "SQ20261218002").addProperty("did", "2");
        detail.findViewById(R.id.btn_speed).performClick();
        Host.until(() -> "该问题已被其他医生抢答".equals(ShadowToast.getTextOfLatestToast()), "the refusal");
        // A refused take starts no activity.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
