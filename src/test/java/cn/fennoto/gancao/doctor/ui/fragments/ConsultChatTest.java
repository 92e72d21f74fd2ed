package cn.fennoto.gancao.doctor.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Backend;
import backend.State;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.ConsultationList;
import cn.fennoto.gancao.doctor.nim.uikit.business.session.activity.P2PMessageActivity;

/** J08: the consultation tab lists the doctor's consultations; a tap opens the chat and a text goes to the patient. */
@RunWith(RobolectricTestRunner.class)
public class ConsultChatTest {

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
    }

    public static AdviceFragment adviceTab(Activity main) {
        main.findViewById(R.id.radio_advise).performClick();
        for (Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof AdviceFragment) {
                return (AdviceFragment) f;
            }
        }
        throw new AssertionError("no AdviceFragment");
    }

    public static int positionOf(ListAdapter adapter, String orderid) {
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof ConsultationList.Data && orderid.equals(((ConsultationList.Data) item).getOrderid())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void openAConsultationAndSendAText() {
        Activity main = Host.logIn("13800000001", "123456");
        AdviceFragment tab = adviceTab(main);
        Host.until(() -> tab.getView() != null && positionOf(((ListView) tab.getView().findViewById(R.id.listView)).getAdapter(), "WZ20261215001") >= 0,
                "the consultation list");
        ListView list = tab.getView().findViewById(R.id.listView);
        int at = positionOf(list.getAdapter(), "WZ20261215001");
        ConsultationList.Data row = (ConsultationList.Data) list.getAdapter().getItem(at);
        assertEquals("王芳", row.getContact_realname());
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);

        Activity chat = Host.follow(main);
        assertTrue(chat instanceof P2PMessageActivity);
        ((EditText) chat.findViewById(R.id.editTextMessage)).setText("请把舌苔照片发给我");
        chat.findViewById(R.id.buttonSendMessage).performClick();

        Host.until(() -> sent("WZ20261215001", "请把舌苔照片发给我"), "the message kept by the server");
        Host.until(() -> Host.visibleText(chat).contains("请把舌苔照片发给我"), "the message in the chat");
    }

    /** Logs in, opens the consultation tab and the chat of that consultation. */
    public static Activity openChat(String orderid) {
        Activity main = Host.logIn("13800000001", "123456");
        AdviceFragment tab = adviceTab(main);
        Host.until(() -> tab.getView() != null && positionOf(((ListView) tab.getView().findViewById(R.id.listView)).getAdapter(), orderid) >= 0,
                "the consultation list");
        ListView list = tab.getView().findViewById(R.id.listView);
        int at = positionOf(list.getAdapter(), orderid);
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        return Host.follow(main);
    }

    /** Clicks the chat option with this label (ChatOptionLayout R.id.lay). */
    public static void option(Activity chat, String label) {
        android.view.ViewGroup lay = chat.findViewById(R.id.lay);
        for (int i = 0; i < lay.getChildCount(); i++) {
            if (label.contentEquals(((android.widget.TextView) lay.getChildAt(i).findViewById(R.id.tv)).getText())) {
                lay.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no option " + label);
    }

    static boolean sent(String orderid, String text) {
        List<JsonObject> chats = Backend.state().findAll("chats", "orderid", orderid);
        for (JsonObject m : chats) {
            if ("d".equals(State.str(m, "spokesman")) && text.equals(State.str(m, "msg"))) {
                return true;
            }
        }
        return false;
    }
}
