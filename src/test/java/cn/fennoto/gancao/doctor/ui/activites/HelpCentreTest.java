/*
 * Tests the help centre, reached from the home tab, and the customer-service work-order form,
 * after a log-in with a phone number and password in setUp. The help test drives the WebView by
 * calling its client's shouldOverrideUrlLoading directly and reading the last loaded URL. The form
 * tests depend on Backend's hc_work_time setting: within those hours the form shows, outside them
 * only a note shows. shownList and pick work on the most recent popup window, which holds the
 * choice list that is open.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;
import backend.State;
import cn.fennoto.gancao.doctor.AppConfig;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.fragments.ConsultChatTest;
import cn.fennoto.gancao.doctor.ui.fragments.HomeFragment;
import cn.fennoto.gancao.doctor.ui.online_service.CommitFormActivity;
import cn.fennoto.gancao.doctor.ui.online_service.OnlineServiceActivity;

/**
 * The help centre, opened from the home tab, and the work-order form of the customer service
 * (CommitFormActivity, which nothing in the app starts any more: launched as it is).
 */
@RunWith(RobolectricTestRunner.class)
public class HelpCentreTest {

    /**
     * The main screen returned by the log-in; the help centre is opened from it.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
        main = Host.logIn("13800000001", "123456");
    }

    @Test
    public void theHelpCentreShowsTheServersPagesAndItsServiceLink() {
        HomeFragment home = null;
        // The home tab is found among the main screen's fragments; if none is a HomeFragment, the
        // click below throws NullPointerException.
        for (Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                home = (HomeFragment) f;
            }
        }
        home.getView().findViewById(R.id.tv_left).performClick();
        HelperActivity help = (HelperActivity) Host.follow(main);
        WebView web = help.findViewById(R.id.webview);
        assertEquals(AppConfig.HELP_CENTER_URL, shadowOf(web).getLastLoadedUrl());
        // The help URL must begin with the server address named by the system property.
        assertTrue(AppConfig.HELP_CENTER_URL, AppConfig.HELP_CENTER_URL.startsWith(System.getProperty(cn.fennoto.gancao.doctor.App.SERVER_PROPERTY)));

        // a question of the page opens its answer, with the close button shown
        String detail = AppConfig.HELP_CENTER_URL.replace("/index", "/detail?id=1");
        // Calling the client directly acts as a tap on a link in the page.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, detail);
        assertEquals(detail, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, help.findViewById(R.id.tv_close).getVisibility());
        // the page's "online service" link goes to the customer-service SDK (a stand-in here)
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "igancao://turn2help");
        Host.until(() -> "在线客服暂不可用".equals(ShadowToast.getTextOfLatestToast()), "the service SDK's answer");
    }

    private static ListView shownList() {
        // Each choice list opens as a popup window, so the latest one is the list just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return (ListView) popup.getContentView();
    }

    private static void pick(ListView list, String title) {
        // Waits until the title is among the rows, then clicks that row with its bound view.
        int at = cn.fennoto.gancao.doctor.ui.healthycommunity.activity.CommunityFeedTest.waitForRow(list, title);
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
    }

    @Test
    public void aWorkOrderNeedsAProblemTypeAndOpensTheServiceChat() {
        CommitFormActivity form = Host.launch(CommitFormActivity.class);
        // The form appears only within the configured working hours, and only once that answer
        // arrives.
        Host.until(() -> form.findViewById(R.id.llFrom).getVisibility() == View.VISIBLE, "the form in working hours");

        form.findViewById(R.id.btnCommit).performClick();
        assertEquals("请选择您的问题类型", ShadowToast.getTextOfLatestToast());
        Host.pass(100);   // ButterKnife takes the next click after a frame

        form.findViewById(R.id.rlSelect1).performClick();
        // The problem types arrive in a popup; the type picked here decides which subtypes the
        // second selector offers.
        Host.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, "the problem types");
        pick(shownList(), "处方与订单");
        form.findViewById(R.id.rlSelect2).performClick();
        // The subtype popup replaces the first one as the latest, so the wait checks that it has
        // rows and that the wanted subtype is among them.
        Host.until(() -> shownList().getAdapter().getCount() > 0
                && cn.fennoto.gancao.doctor.ui.healthycommunity.activity.CommunityFeedTest.rows(shownList()).toString().contains("订单物流查询"), "the subtypes");
        pick(shownList(), "订单物流查询");
        assertEquals("订单物流查询", ((TextView) form.findViewById(R.id.tvSelect2)).getText().toString());
        ((EditText) form.findViewById(R.id.etDesc)).setText("订单 S1001 三天未发货");
        form.findViewById(R.id.btnCommit).performClick();

        Activity chat = Host.follow(form);
        assertEquals(OnlineServiceActivity.class, chat.getClass());
        // The newest work-order row is the one just submitted.
        List<JsonObject> orders = Backend.state().rows("hc_work_orders");
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals("22", State.str(order, "statement_id"));
        assertEquals("订单 S1001 三天未发货", State.str(order, "describe"));
        // The chat opens with the new work order's id and the service account to talk to.
        assertEquals(State.str(order, "id"), chat.getIntent().getStringExtra("extra_order_id"));
        assertEquals("kefu1", chat.getIntent().getStringExtra("account"));

        // the service desk's chat sends under the work order
        ConsultChatTest.sendText(chat, "订单号是 S1001");
        // The message is sent under the work order's id, and no failure text appears.
        assertTrue(ConsultChatTest.sent(State.str(order, "id"), "订单号是 S1001"));
        assertFalse(Host.visibleText(chat).toString(), Host.visibleText(chat).contains("发送失败，点击重发"));
    }

    @Test
    public void outOfWorkingHoursTheFormStaysClosedWithTheServersNote() {
        // The current setting is kept so that the finally block can restore it for later tests.
        String hours = Backend.state().setting("hc_work_time");
        // A window from 00:00 to 00:00 leaves no working time, so the form stays hidden.
        Backend.state().settings().addProperty("hc_work_time", "00:00-00:00");
        try {
            CommitFormActivity form = Host.launch(CommitFormActivity.class);
            TextView note = form.findViewById(R.id.tvNoService);
            Host.until(() -> note.getText().toString().contains("00:00-00:00"), "the note");
            assertEquals(View.GONE, form.findViewById(R.id.llFrom).getVisibility());
        } finally {
            Backend.state().settings().addProperty("hc_work_time", hours);
        }
    }
}
