package cn.fennoto.gancao.doctor.ui.medicine_revision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.activites.QuickPayActivity;
import cn.fennoto.gancao.doctor.ui.medicine.PayInfoActivity;

/** J19 the prescription records and an order's detail, J20 paying an order (the stand-in leaves it unpaid). */
@RunWith(RobolectricTestRunner.class)
public class RecordsAndPaymentTest {

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
        PrescriptionWritingTest.debouncedClicksOn();
    }

    /** Home -> 开方记录 -> the first tab's list, once the orders are in. */
    static ListView records(FragmentActivity[] host) {
        Activity main = Host.logIn("13800000001", "123456");
        Host.pass(3000);
        PrescriptionWritingTest.click(main.findViewById(R.id.ll_kaifang_jilu));
        FragmentActivity record = (FragmentActivity) Host.follow(main);
        host[0] = record;
        Host.pass(1000);
        final ListView[] list = new ListView[1];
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

    static int rowOf(ListView list, String orderid) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (orderid.equals(((cn.fennoto.gancao.doctor.models.entity.TMHistory.Data) list.getAdapter().getItem(i)).getPay_orderid())) {
                return i;
            }
        }
        throw new AssertionError("no row for " + orderid);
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

    @Test
    public void payingAnOrderLeavesItUnpaid() {
        FragmentActivity[] host = new FragmentActivity[1];
        ListView list = records(host);
        int row = rowOf(list, "CF202612150002");
        PrescriptionWritingTest.click(list.getAdapter().getView(row, null, list).findViewById(R.id.btnPay));
        Activity quick = Host.follow(host[0]);
        assertEquals(QuickPayActivity.class, quick.getClass());
        // the pay page's "医生代付" link
        WebView page = (WebView) quick.findViewById(R.id.webview);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "iexampleapp://doctorPay/");
        Activity pay = Host.follow(quick);
        assertEquals(PayInfoActivity.class, pay.getClass());
        Host.until(() -> Host.visibleText(pay).toString().contains("王芳"), "the order");
        // 顺丰, then 微信代付: the agent-pay page with the order's QR
        android.view.ViewGroup ways = (android.view.ViewGroup) pay.findViewById(R.id.layFreight);
        Host.until(() -> ways.getChildCount() > 0, "the shipping ways");
        PrescriptionWritingTest.click(ways.getChildAt(0));
        PrescriptionWritingTest.click(pay.findViewById(R.id.ll_pay));
        android.app.Dialog channels = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        PrescriptionWritingTest.click(channels.findViewById(R.id.llWXPayAgent));
        PrescriptionWritingTest.click(channels.findViewById(R.id.btnSubmit));
        Activity agent = Host.follow(pay);
        assertEquals(cn.fennoto.gancao.doctor.ui.medicine.AgentPayActivity.class, agent.getClass());
        // 我已完成支付: the payment stand-in took no money, so the order is still unpaid
        PrescriptionWritingTest.click(agent.findViewById(R.id.btnConfirm));
        Host.pass(1000);
        org.junit.Assert.assertNull(shadowOf(agent).getNextStartedActivity());
        assertTrue(!agent.isFinishing());
        assertEquals("SF", Backend.state().find("recipels", "orderid", "CF202612150002").get("shipping_name").getAsString());
        assertEquals("0", Backend.state().find("recipels", "orderid", "CF202612150002").get("paid_flag").getAsString());
    }
}
