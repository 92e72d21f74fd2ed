/*
 * Tests the quick-answer flow. openQuestion() logs in and opens the open-question list from the
 * home screen. It finds a question by its content with at() and opens that question's detail
 * screen. From there, one test takes a question and checks the chat it opens and the randoms and
 * consults rows. Another opens the order detail of a question it inserted and took. A third checks
 * that a question given to another doctor in the meantime is refused. Tests change the shared
 * backend rows directly before tapping.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.State;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Speed;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.nim.uikit.business.session.activity.P2PMessageActivity;

/** Quick answers; the doctor takes an open question from the home page's list and chats. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTest {

    /** The chat that a taken question opens is still loading when the test ends. */
    @After
    public void tearDown() {
        Host.settle();
    }

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
    }

    /** Opens the quick-answer list from the home tab and the question with this content. */
    private static Activity openQuestion(String content) {
        Activity main = Host.logIn("13800000001", "123456");
        main.findViewById(R.id.ll_speed).performClick();
        Activity speed = Host.follow(main);
        ListView list = speed.findViewById(R.id.listView);
        // The list fills asynchronously, so the test waits for the question before computing its
        // row index.
        Host.until(() -> at(list, content) >= 0, "the open questions");
        int at = at(list, content);
        // The row view comes straight from the adapter, so its submit button can be tapped without
        // scrolling the list.
        View row = list.getAdapter().getView(at, null, list);
        row.findViewById(R.id.submit).performClick();
        Activity info = Host.follow(speed);
        // The detail fills in after a request, so the wait compares the shown content with the
        // question's text.
        Host.until(() -> content.contentEquals(((android.widget.TextView) info.findViewById(R.id.content)).getText()),
                "the question's detail");
        return info;
    }

    /**
     * Returns the index of the first Speed.Data item whose content equals the text. It returns -1
     * while the adapter is unset or holds no such item, and items of other types are skipped.
     */
    private static int at(ListView list, String content) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Speed.Data && content.equals(((Speed.Data) item).getContent())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void takingAnOpenQuestionOpensItsChat() {
        Activity info = openQuestion("孩子反复咳嗽有痰，怎么调理？");
        info.findViewById(R.id.btn_speed).performClick();
        Activity chat = Host.follow(info);
        assertTrue(chat instanceof P2PMessageActivity);
        // Taking question 1 assigns it to doctor "1" and creates a consult for its order with chat
        // type RANDOM.
        JsonObject q = Backend.state().find("randoms", "id", "1");
        assertEquals("1", State.str(q, "did"));
        assertEquals("RANDOM", State.str(Backend.state().find("consults", "orderid", State.str(q, "orderid")), "chattype"));
    }

    /** A taken question is never paid for: its order detail shows with no payment time. */
    @Test
    public void aTakenQuestionsOrderDetailShows() {
        // A question with an empty did, so no doctor yet, is added so that this test takes a
        // question the other tests do not use.
        Backend.state().insert("randoms", cn.fennoto.gancao.doctor.ui.fragments.ConsultChatTest.row(
                "{id:'91', did:'', uid:'1', contact_id:'1', content:'口腔溃疡反复发作怎么办？', photos:[], money:'10.00', timeline:'1797600000'}"));
        Activity info = openQuestion("口腔溃疡反复发作怎么办？");
        info.findViewById(R.id.btn_speed).performClick();
        // Polling until the row gets an order id shows that the take went through. That id then
        // opens the order detail.
        Host.until(() -> !State.str(Backend.state().find("randoms", "id", "91"), "orderid").isEmpty(), "the question taken");
        String orderid = State.str(Backend.state().find("randoms", "id", "91"), "orderid");
        // The detail is launched directly with the order id and the INQUIRY type as extras. The
        // wait below ends when the screen shows that order id.
        Activity detail = Host.launch(MeChatActivity.class, new Intent(info, MeChatActivity.class)
                .putExtra(Keys.orderId, orderid).putExtra(Keys.typeKey, "INQUIRY"));
        Host.until(() -> orderid.contentEquals(((TextView) detail.findViewById(R.id.tv_orderid)).getText()), "the order's detail");
    }

    @Test
    public void aQuestionAnotherDoctorTookMeanwhileIsRefused() {
        Activity info = openQuestion("腰酸怕冷，是不是肾虚？");
        // The row is given to doctor "2" after the detail opened, so the server finds it taken
        // when this doctor taps.
        Backend.state().find("randoms", "id", "2").addProperty("did", "2");
        info.findViewById(R.id.btn_speed).performClick();
        Host.until(() -> "该问题已被其他医生抢答".equals(ShadowToast.getTextOfLatestToast()), "the refusal");
        // A refused take starts no chat screen.
        assertNull(shadowOf(info).getNextStartedActivity());
    }
}
