package cn.fennoto.gancao.doctor.ui.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.State;
import cn.fennoto.gancao.doctor.Doctor;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.common.Keys;

/** J29: bills and income, payout account and withdrawal, from the "me" tab's balance row. */
@RunWith(RobolectricTestRunner.class)
public class MyBillTest {

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
    }

    private static MyBillActivity bills() {
        return (MyBillActivity) Doctor.tap(Doctor.tab(R.id.radio_task), R.id.rlBalance);
    }

    @Test
    public void balanceAndMonthsComeFromTheBillsAndAMonthOpensItsEntries() {
        MyBillActivity bills = bills();
        Host.until(() -> Doctor.text(bills, R.id.tvBalance).startsWith("1280.5"), "the balance");
        assertTrue(Doctor.text(bills, R.id.tvBankNo).contains("中国工商银行"));
        ListView months = bills.findViewById(R.id.listView);
        Host.until(() -> months.getAdapter().getCount() > 0, "the months");
        months.performItemClick(months.getChildAt(0), 0, 0);
        Intent next = Doctor.started(bills);
        assertEquals(MyBillDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = Host.follow(bills);
        // the newest month of the seed (November 2026) holds a 620.00 income and a 20.00 claw-back
        Doctor.sees(detail, "620");
    }

    /** The message of the shown payout dialog. */
    private static TextView tip() {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tvTip) != null) {
                return d.findViewById(R.id.tvTip);
            }
        }
        return null;
    }

    @Test
    public void withdrawOpensTheServersCashPageWithTheSession() {
        MyBillActivity bills = bills();
        Activity page = Doctor.tap(bills, R.id.llWithDraw);
        assertEquals(PasteActivity_Banner.class, page.getClass());
        assertTrue(page.getIntent().getStringExtra("url").endsWith("/cash"));
        assertEquals("提现", page.getIntent().getStringExtra(Keys.title));
    }

    @Test
    public void payoutByBankIsSavedAndWeChatIsRefusedWithTheServersReason() {
        MyBillActivity bills = bills();
        Host.until(() -> Doctor.text(bills, R.id.tvBankNo).contains("中国工商银行"), "the card");
        Activity deposit = Doctor.tap(bills, R.id.rlDe);
        Doctor.view(deposit, R.id.llWxs).performClick();
        deposit.findViewById(R.id.tvSava).performClick();
        Host.until(() -> tip() != null && tip().getText().toString().contains("微信提现"), "the refusal");
        assertFalse(deposit.isFinishing());

        deposit.findViewById(R.id.llBk).performClick();
        deposit.findViewById(R.id.tvSava).performClick();
        Host.until(deposit::isFinishing, "the choice saved");
        assertEquals("提现方式修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", State.str(Backend.state().find("wxcash", "did", "1"), "wx_cash"));
    }
}
