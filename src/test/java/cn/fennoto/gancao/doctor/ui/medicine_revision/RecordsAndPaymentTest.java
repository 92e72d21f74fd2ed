/*
 * Drives the doctor app's prescription-records screens under Robolectric against the in-process
 * Backend. Each test seeds orders into the backend's "recipels" collection with newOrder, opens
 * the records list through records, finds an order's row with rowOf, and follows the screens that
 * row opens. Host.follow picks up the activity the previous screen started, and Host.until polls
 * until a condition holds, so assertions run only after asynchronous loads finish. Web-view
 * screens are checked with loaded, which refetches the page from the backend. Tests end by reading
 * the stored order fields, so they check what the app sent to the backend.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.activites.QuickPayActivity;
import cn.fennoto.gancao.doctor.ui.medicine.PayInfoActivity;

/** The prescription records and an order's detail, and paying an order (the stand-in leaves it unpaid). */
@RunWith(RobolectricTestRunner.class)
public class RecordsAndPaymentTest {

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
        // Turns on PrescriptionWritingTest's debounced clicks, which its click helper below relies
        // on for buttons that ignore rapid repeat taps.
        PrescriptionWritingTest.debouncedClicksOn();
    }

    /** Home -> 开方记录 -> the first tab's list, once the orders are in. */
    static ListView records(FragmentActivity[] host) {
        // Logs in with the seed doctor's account. The 3000 ms pass lets the home screen finish
        // loading before its records entry is tapped.
        Activity main = Host.logIn("13800000001", "123456");
        Host.pass(3000);
        PrescriptionWritingTest.click(main.findViewById(R.id.ll_kaifang_jilu));
        // The records screen is cast to FragmentActivity because its fragments are read below.
        // host[0] hands it back to callers, which only receive the list, so they can follow the
        // screens it starts.
        FragmentActivity record = (FragmentActivity) Host.follow(main);
        host[0] = record;
        Host.pass(1000);
        final ListView[] list = new ListView[1];
        // Polls until the first fragment is a RecordFragment whose view is built and whose list
        // adapter already holds at least two rows; returning earlier would let rowOf scan a partly
        // loaded list. The one-element array lets the lambda store the view, because captured
        // locals must be effectively final.
        Host.until(() -> {
            Fragment f = record.getSupportFragmentManager().getFragments().get(0); // the tab 全部
            {
                if (f instanceof RecordFragment && f.getView() != null) {
                    list[0] = (ListView) f.getView().findViewById(R.id.listview);
                }
            }
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getCount() >= 2;
        }, "the orders");
        return list[0];
    }

    /**
     * Does a linear scan of the adapter's items, comparing each pay_orderid, and returns the first
     * matching adapter position, not a child index. A missing order fails the test with its id in
     * the message.
     */
    static int rowOf(ListView list, String orderid) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (orderid.equals(((cn.fennoto.gancao.doctor.models.entity.TMHistory.Data) list.getAdapter().getItem(i)).getPay_orderid())) {
                return i;
            }
        }
        throw new AssertionError("no row for " + orderid);
    }

    /** A new order of the seed doctor, the newest: a seed order copied under a new order id, with the fields given (name, value, ...). */
    static JsonObject newOrder(String seed, String orderid, String... fields) {
        // deepCopy gives a detached copy, so the edits below leave the seed record itself
        // untouched.
        JsonObject o = Backend.state().find("recipels", "orderid", seed).deepCopy();
        o.addProperty("id", Backend.state().nextId("recipels"));
        o.addProperty("orderid", orderid);
        // Both ids are set to the new value, because rowOf matches on pay_orderid and the backend
        // lookups match on orderid.
        o.addProperty("pay_orderid", orderid);
        // Stores the current time in seconds, as a string, which makes the copy the newest order.
        o.addProperty("timeline", String.valueOf(System.currentTimeMillis() / 1000));
        // Reads the fields as name/value pairs: ("nu", "", "receiver_name", "x") sets nu to "" and
        // receiver_name to "x". An odd count throws on fields[i + 1].
        for (int i = 0; i < fields.length; i += 2) {
            o.addProperty(fields[i], fields[i + 1]);
        }
        return Backend.state().insert("recipels", o);
    }

    /**
     * The URL that the screen's web view loaded and the page that the stand-in serves at its path (AppConfig's URLs keep
     * the port of the stand-in that ran when they were made, and tests that stop it start another).
     */
    static String[] loaded(Activity screen) throws Exception {
        // Takes the last URL that Robolectric recorded as loaded into the screen's web view.
        String url = shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl();
        try (java.io.InputStream in = new java.net.URL("http://127.0.0.1:" + Backend.port() + new java.net.URL(url).getFile()).openStream()) {
            return new String[]{url, new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)};
        }
    }

    /** 开方记录 -> an order in transit -> 查看物流: the page of the order's shipping (no waybill number yet: said so). */
    @Test
    public void anOrderInTransitShowsItsLogistics() throws Exception {
        // Both orders are copied from the same seed. The first gets a carrier, a waybill number
        // and a receiver; the second gets an empty nu and no shipping_name, so it keeps the seed's
        // carrier.
        newOrder("CF202611020001", "CF202701050011", "shipping_name", "EMS", "nu", "EA2000000077CN",
                "receiver_name", "赵敏", "receiver_addr", "江苏省南京市鼓楼区中山路1号");
        newOrder("CF202611020001", "CF202701050012", "nu", "", "receiver_name", "钱伟");
        FragmentActivity[] host = new FragmentActivity[1];
        ListView list = records(host);
        // getChildAt indexes only the visible children, so the adapter position is shifted by the
        // first visible position. A null result means the row is off screen.
        android.view.View made = list.getChildAt(rowOf(list, "CF202701050011") - list.getFirstVisiblePosition());
        assertTrue("the new order's row on screen", made != null && Host.onScreen(made));
        String[] shown = new String[2];
        for (int i = 0; i < 2; i++) {
            // Builds the two ids in insertion order: ...0011 on the first pass and ...0012 on the
            // second.
            int row = rowOf(list, "CF20270105001" + (i + 1));
            // Passes a freshly built row view for the position, as a tap would; the item click
            // opens the order's detail screen.
            list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
            Activity detail = Host.follow(host[0]);
            PrescriptionWritingTest.click(cn.fennoto.gancao.doctor.Doctor.view(detail, R.id.btnChecks));
            String[] page = loaded(Host.follow(detail));
            // The logistics URL ends with the order id, which shows the page was requested for
            // that order.
            assertTrue(page[0], page[0].endsWith("/index.php/nu_delivery/recipel/CF20270105001" + (i + 1)));
            shown[i] = page[1];
        }
        assertTrue(shown[0], shown[0].contains("邮政EMS") && shown[0].contains("EA2000000077CN") && shown[0].contains("赵敏")
                && shown[0].contains("江苏省南京市鼓楼区中山路1号"));
        // The second order's page shows the carrier it inherited from the seed. Its empty nu must
        // produce the no-waybill text, not a blank.
        assertTrue(shown[1], shown[1].contains("顺丰快递") && shown[1].contains("暂无运单号") && shown[1].contains("钱伟"));
    }

    @Test
    public void aRecordOpensItsPrescriptionDetail() {
        FragmentActivity[] host = new FragmentActivity[1];
        ListView list = records(host);
        int row = rowOf(list, "CF202611020001");
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Activity detail = Host.follow(host[0]);
        assertEquals(MedicineDetailActivity.class, detail.getClass());
        Host.until(() -> Host.visibleText(detail).toString().contains("刘洋"), "the order's patient");
        String shown = Host.visibleText(detail).toString();
        assertTrue(shown, shown.contains("脾胃气虚") && shown.contains("白术"));
    }

    /** An order that carries no doctor's advice: its detail shows 无 in the usage, not the word null. */
    @Test
    public void anOrderWithoutAdviceShowsNoneInItsDetail() {
        // Sets usage_time and drops doc_advice, so the detail has to render advice that is absent.
        newOrder("CF202611020001", "CF202701050051", "usage_time", "饭后服用").remove("doc_advice");
        FragmentActivity[] host = new FragmentActivity[1];
        ListView list = records(host);
        int row = rowOf(list, "CF202701050051");
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Activity detail = Host.follow(host[0]);
        android.widget.TextView advice = (android.widget.TextView) cn.fennoto.gancao.doctor.Doctor.view(detail, R.id.tvAdvice);
        // The expected text joins the method parts with 。 and puts 无 where the advice goes. The
        // usage_time follows on a new line.
        assertEquals("代煎。内服。无。\n饭后服用", advice.getText().toString());
    }

    /** An invalid order's detail -> 删除 -> 确定: the order is deleted and the screen closes with its row's position. */
    @Test
    public void anInvalidOrderDeletedFromItsDetail() {
        // Marks the copy INVALID, the state in which the detail offers deletion.
        newOrder("CF202612150002", "CF202701050041", "status_schedule", "INVALID", "patient_name", "周敏");
        FragmentActivity[] host = new FragmentActivity[1];
        ListView list = records(host);
        int row = rowOf(list, "CF202701050041");
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Activity detail = Host.follow(host[0]);
        PrescriptionWritingTest.click(cn.fennoto.gancao.doctor.Doctor.view(detail, R.id.btnDel));
        // The latest dialog is the delete confirmation; btnOk confirms it.
        PrescriptionWritingTest.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        Host.until(detail::isFinishing, "the detail closing");
        // The short pass lets the finishing screen settle before its result code is read.
        Host.pass(500);
        assertEquals(3, shadowOf(detail).getResultCode());
        // Deletion is checked through the stored is_del field, which shows the record is kept and
        // flagged.
        assertEquals("2", Backend.state().find("recipels", "orderid", "CF202701050041").get("is_del").getAsString());
    }

    /** 待付款 -> 支付: the order's pay page (a patient without phone: asked to send it by WeChat) -> its 医生代付 link -> the pay screen. */
    @Test
    public void payingAnOrderLeavesItUnpaid() throws Exception {
        // An empty phone routes this order to the web pay page with ?type=0. The second order,
        // which keeps its phone, goes to QuickPayActivity.
        newOrder("CF202612150002", "CF202701050022", "phone", "", "patient_name", "韩梅");
        newOrder("CF202612150002", "CF202701050021", "patient_name", "李雷", "money_total", "88.50");
        FragmentActivity[] host = new FragmentActivity[1];
        ListView list = records(host);
        int row = rowOf(list, "CF202701050022");
        // Taps the row's pay button inside a freshly built row view, not a visible child.
        PrescriptionWritingTest.click(list.getAdapter().getView(row, null, list).findViewById(R.id.btnPay));
        String[] noPhone = loaded(Host.follow(host[0]));
        assertTrue(noPhone[0], noPhone[0].endsWith("/index.php/wxpay_qucik/wx_quick/CF202701050022?type=0"));
        assertTrue(noPhone[1], noPhone[1].contains("韩梅") && noPhone[1].contains("患者未留手机号"));
        row = rowOf(list, "CF202701050021");
        PrescriptionWritingTest.click(list.getAdapter().getView(row, null, list).findViewById(R.id.btnPay));
        Activity quick = Host.follow(host[0]);
        assertEquals(QuickPayActivity.class, quick.getClass());
        String[] shown = loaded(quick);
        assertTrue(shown[0], shown[0].endsWith("/index.php/wxpay_qucik/wx_quick/CF202701050021"));
        // The page must show the patient, the amount formatted with 元, and the phone that was
        // notified.
        assertTrue(shown[1], shown[1].contains("李雷") && shown[1].contains("88.50元") && shown[1].contains("已通知患者 13700000011"));
        // the pay page's "医生代付" link
        java.util.regex.Matcher link = java.util.regex.Pattern.compile("<a href=\"([^\"]+)\">医生代付</a>").matcher(shown[1]);
        assertTrue(shown[1], link.find());
        WebView page = (WebView) quick.findViewById(R.id.webview);
        // Hands the link's href straight to the web view client's shouldOverrideUrlLoading, as a
        // tap on the link would. The app's handling of that URL starts PayInfoActivity.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link.group(1));
        Activity pay = Host.follow(quick);
        assertEquals(PayInfoActivity.class, pay.getClass());
        Host.until(() -> Host.visibleText(pay).toString().contains("李雷"), "the order");
        // 顺丰, then 微信代付: the agent-pay page with the order's QR
        android.view.ViewGroup ways = (android.view.ViewGroup) pay.findViewById(R.id.layFreight);
        Host.until(() -> ways.getChildCount() > 0, "the shipping ways");
        PrescriptionWritingTest.click(ways.getChildAt(0));
        PrescriptionWritingTest.click(pay.findViewById(R.id.ll_pay));
        // Paying opens a channel dialog, where the agent-pay channel is chosen and submitted.
        android.app.Dialog channels = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        PrescriptionWritingTest.click(channels.findViewById(R.id.llWXPayAgent));
        PrescriptionWritingTest.click(channels.findViewById(R.id.btnSubmit));
        Activity agent = Host.follow(pay);
        assertEquals(cn.fennoto.gancao.doctor.ui.medicine.AgentPayActivity.class, agent.getClass());
        // 我已完成支付: the payment stand-in took no money, so the order is still unpaid
        PrescriptionWritingTest.click(agent.findViewById(R.id.btnConfirm));
        Host.pass(1000);
        // After the confirm tap, no screen is started and the agent screen stays open; paid_flag
        // stays "0".
        org.junit.Assert.assertNull(shadowOf(agent).getNextStartedActivity());
        assertTrue(!agent.isFinishing());
        assertEquals("SF", Backend.state().find("recipels", "orderid", "CF202701050021").get("shipping_name").getAsString());
        assertEquals("0", Backend.state().find("recipels", "orderid", "CF202701050021").get("paid_flag").getAsString());
    }

    /** 开方记录 -> 搜索 -> 取消 on two orders, the second confirmed before the first reply: both rows show 已取消. */
    @Test
    public void twoOrdersCancelledFromTheSearchBothShowCancelled() {
        // Both copies share a patient name, so searching for it returns exactly these two orders.
        newOrder("CF202612150002", "CF202701050031", "patient_name", "柳青");
        newOrder("CF202612150002", "CF202701050032", "patient_name", "柳青");
        FragmentActivity[] host = new FragmentActivity[1];
        records(host);
        PrescriptionWritingTest.click(host[0].findViewById(R.id.et_search));
        Activity search = Host.follow(host[0]);
        ((android.widget.EditText) search.findViewById(R.id.et_search)).setText("柳青");
        ListView list = search.findViewById(R.id.listView);
        Host.until(() -> list.getAdapter().getCount() == 2, "the two orders of 柳青");
        for (int i = 0; i < 2; i++) {
            // Clicks directly, without the debounced helper, so both cancellations are confirmed
            // back to back before the first reply arrives.
            list.getAdapter().getView(i, null, list).findViewById(R.id.btnCancle).performClick();
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        }
        // Checks every item's status_schedule, so a row left un-updated by either reply keeps the
        // wait failing.
        Host.until(() -> {
            for (int i = 0; i < 2; i++) {
                if (!"DELETED".equals(((cn.fennoto.gancao.doctor.models.entity.TMHistory.Data) list.getAdapter().getItem(i)).getStatus_schedule())) {
                    return false;
                }
            }
            return true;
        }, "both rows cancelled");
    }

    /** 开方记录 -> 取消 on two orders, the second confirmed before the first reply: both rows show 已取消. */
    @Test
    public void twoOrdersCancelledFromTheRecordsBothShowCancelled() {
        newOrder("CF202612150002", "CF202701050061", "patient_name", "孙丽");
        newOrder("CF202612150002", "CF202701050062", "patient_name", "孙丽");
        FragmentActivity[] host = new FragmentActivity[1];
        ListView list = records(host);
        // The positions are computed before the clicks and reused after the replies.
        int[] rows = {rowOf(list, "CF202701050061"), rowOf(list, "CF202701050062")};
        for (int row : rows) {
            list.getAdapter().getView(row, null, list).findViewById(R.id.btnCancle).performClick();
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        }
        Host.until(() -> {
            for (int row : rows) {
                if (!"DELETED".equals(((cn.fennoto.gancao.doctor.models.entity.TMHistory.Data) list.getAdapter().getItem(row)).getStatus_schedule())) {
                    return false;
                }
            }
            return true;
        }, "both rows cancelled");
    }
}
