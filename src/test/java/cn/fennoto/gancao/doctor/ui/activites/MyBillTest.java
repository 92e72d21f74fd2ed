/*
 * Covers the bill screens reached from the task tab's balance row: the balance and bank card, the
 * month list and one month's entries, the withdrawal web page and the payout choice. Tests read
 * seed bills and accounts from the Backend state for doctor 1. The paging test adds bills and
 * removes them in finally, and two tests change the wxcash row. One test opens a LocalReply that
 * answers an endpoint with a 500, closed by try-with-resources.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Backend;
import backend.State;
import cn.fennoto.gancao.doctor.Doctor;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.LocalReply;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.MyBillDetail;
import cn.fennoto.gancao.doctor.ui.common.Keys;

/** Bills and income, payout account and withdrawal, from the "me" tab's balance row. */
@RunWith(RobolectricTestRunner.class)
public class MyBillTest {

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
    }

    private static MyBillActivity bills() {
        // Doctor.tab opens the tab behind radio_task, and its rlBalance row starts MyBillActivity.
        return (MyBillActivity) Doctor.tap(Doctor.tab(R.id.radio_task), R.id.rlBalance);
    }

    @Test
    public void balanceAndMonthsComeFromTheBillsAndAMonthOpensItsEntries() {
        MyBillActivity bills = bills();
        // startsWith accepts 1280.5 followed by any further digits or text.
        Host.until(() -> Doctor.text(bills, R.id.tvBalance).startsWith("1280.5"), "the balance");
        assertTrue(Doctor.text(bills, R.id.tvBankNo).contains("中国工商银行"));
        ListView months = bills.findViewById(R.id.listView);
        Host.until(() -> months.getAdapter().getCount() > 0, "the months");
        // Item 0 is the newest month. The click starts MyBillDetailActivity, which Host.follow
        // then brings up.
        months.performItemClick(months.getChildAt(0), 0, 0);
        Intent next = Doctor.started(bills);
        assertEquals(MyBillDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = Host.follow(bills);
        // the newest month of the seed (November 2026) holds a 620.00 income and a 20.00 claw-back
        Doctor.sees(detail, "620");
    }

    @Test
    public void aMonthTheServerFailsShowsTheServerError() throws Exception {
        try (LocalReply local = LocalReply.start().answer("/userpay/doctor_income_monthlist", 500, "boom")) {
            // Toasts from earlier work are cleared, so the awaited text can only come from this
            // request.
            ShadowToast.reset();
            // Launching the detail screen directly with year and month extras skips the list, so
            // its month request is the one LocalReply fails.
            Intent month = new Intent().putExtra(MyBillDetailActivity.EXTRA_YEAR, 2026).putExtra(MyBillDetailActivity.EXTRA_MONTH, 11);
            Host.launch(MyBillDetailActivity.class, month);
            Dialog loading = ShadowDialog.getLatestDialog();
            Host.until(() -> "服务器异常:500 Internal Server Error".equals(ShadowToast.getTextOfLatestToast()),
                    "the server's error");
            // The loading dialog captured just after launch must be dismissed once the error
            // arrives.
            assertFalse(loading.isShowing());
        }
    }

    @Test
    public void aSecondNudgeAtTheEndWhileTheNextPageLoadsAsksForThatPageOnce() {
        List<JsonObject> added = new ArrayList<>();
        for (int i = 1; i <= 25; i++) { // January 2020, newest 账单25; 0.00 each, so the balance stays
            JsonObject b = new JsonObject();
            b.addProperty("did", "1");
            b.addProperty("orderid", "JAN" + i);
            b.addProperty("type_id", "1");
            b.addProperty("type_title", "账单" + i);
            b.addProperty("signal", "+");
            b.addProperty("money", "0.00");
            // Each bill is i days (86400 s) after the base time, so the rows run oldest to newest
            // with 账单25 the newest.
            b.addProperty("time_pay", String.valueOf(1577836800L + 86400L * i));
            b.addProperty("descr", "");
            Backend.state().insert("bills", b);
            added.add(b);
        }
        try {
            MyBillActivity bills = bills();
            ListView months = bills.findViewById(R.id.listView);
            // Four months means the seed's three plus the added one, listed last as the oldest.
            Host.until(() -> months.getAdapter().getCount() == 4, "the months, January 2020 last");
            months.performItemClick(months.getAdapter().getView(3, null, months), 3, 3);
            Activity detail = Host.follow(bills);
            ListView list = detail.findViewById(R.id.listView);
            // 11 rows are the ten bills of the first page plus the footer.
            Host.until(() -> list.getAdapter() != null && list.getCount() == 11, "the first page and its footer");
            // the doctor stops at the end of the first page, and again before the next page is in
            list.setSelection(list.getCount() - 2); // the last row: the footer cannot be selected
            Host.pass(100); // a frame, to lay the rows out
            // The footer must be the last visible row, so the list is at its end when the listener
            // is called.
            assertEquals(list.getCount() - 1, list.getLastVisiblePosition());
            AbsListView.OnScrollListener nudge = ReflectionHelpers.getField(list, "mOnScrollListener");
            nudge.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            // The second IDLE call comes before the first request's reply has run, and the page
            // must still be asked for only once.
            nudge.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            Host.until(() -> list.getCount() > 11, "the next page");
            Host.settle();
            // 21 is 20 bills plus the footer; a repeated request would append page 1 twice and
            // give 31.
            assertEquals(21, list.getCount()); // pages 0 and 1 and the footer
            // Newest first, page 0 holds 账单25 down to 账单16 and page 1 holds 账单15 down to 账单6, so
            // position 19, the twentieth bill, is 账单6.
            assertEquals("账单6", ((MyBillDetail.DataEntity) list.getItemAtPosition(19)).getType_title());
        } finally {
            for (JsonObject b : added) {
                Backend.state().remove("bills", b);
            }
        }
    }

    /** The message of the shown payout dialog. */
    private static TextView tip() {
        // Dialogs that were shown earlier stay in getShownDialogs, so isShowing picks the one open
        // now.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tvTip) != null) {
                return d.findViewById(R.id.tvTip);
            }
        }
        return null;
    }

    /** Posts the cash page's form as the web view would: its hidden fields and the amount. */
    private static String withdraw(String url, String page, String money) throws Exception {
        // The form's action and hidden token are pulled from the HTML by regex, which relies on
        // the exact attribute order and quoting of the page.
        Matcher action = Pattern.compile("<form method=\"post\" action=\"([^\"]+)\"").matcher(page);
        Matcher token = Pattern.compile("name=\"token\" value=\"([^\"]*)\"").matcher(page);
        assertTrue(page, action.find() && token.find());
        // The action is resolved against the page url, so a relative path works. The amount goes
        // into the form body as given.
        return Host.fetch(new URL(new URL(url), action.group(1)).toString(), null, "token=" + token.group(1) + "&money=" + money);
    }

    @Test
    public void theServersCashPageWithdrawsAndTheBillsShowTheNewBalance() throws Exception {
        MyBillActivity bills = bills();
        Host.until(() -> Doctor.text(bills, R.id.tvBalance).startsWith("1280.5"), "the balance");
        Activity cash = Doctor.tap(bills, R.id.llWithDraw);
        assertEquals(PasteActivity_Banner.class, cash.getClass());
        assertEquals("提现", cash.getIntent().getStringExtra(Keys.title));
        WebView web = cash.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        String page = Host.page(web);
        // Before any withdrawal the page must show the seed balance and the masked card.
        assertTrue(page, url.endsWith("/cash") && page.contains("可提现余额：￥1280.50") && page.contains("中国工商银行 **** 8888"));

        assertTrue(withdraw(url, page, "").contains("请输入提现金额"));
        assertTrue(withdraw(url, page, "5000").contains("提现金额不能大于可提现余额1280.50元"));
        // Each post uses the token of the page the previous one returned: 1280.50 − 200.25 leaves
        // 1080.25, and − 80.25 below leaves 1000.00.
        page = withdraw(url, page, "200.25");
        assertTrue(page, page.contains("提现申请已提交") && page.contains("可提现余额：￥1080.25"));
        page = withdraw(url, page, "80.25");
        assertTrue(page, page.contains("可提现余额：￥1000.00"));

        cash.finish();
        // onResume is called directly so the bills screen asks for its balance again after the web
        // page is finished.
        bills.onResume();
        Host.until(() -> Doctor.text(bills, R.id.tvBalance).startsWith("1000"), "the balance after the withdrawals");
    }

    @Test
    public void payoutByBankIsSavedAndWeChatIsRefusedWithTheServersReason() {
        MyBillActivity bills = bills();
        Host.until(() -> Doctor.text(bills, R.id.tvBankNo).contains("中国工商银行"), "the card");
        Activity deposit = Doctor.tap(bills, R.id.rlDe);
        Doctor.view(deposit, R.id.llWxs).performClick();
        deposit.findViewById(R.id.tvSava).performClick();
        // The refusal appears in a dialog's tvTip, and the deposit screen must stay open.
        Host.until(() -> tip() != null && tip().getText().toString().contains("微信提现"), "the refusal");
        assertFalse(deposit.isFinishing());

        deposit.findViewById(R.id.llBk).performClick();
        deposit.findViewById(R.id.tvSava).performClick();
        Host.until(deposit::isFinishing, "the choice saved");
        assertEquals("提现方式修改成功", ShadowToast.getTextOfLatestToast());
        // wx_cash "0" in doctor 1's wxcash row is the bank-card choice, which the next test also
        // waits for.
        assertEquals("0", State.str(Backend.state().find("wxcash", "did", "1"), "wx_cash"));
    }

    @Test
    public void theFirstTapOnThePayoutSwitchReachesTheServerWhenTheSwitchAlreadyShowsItsChoice() {
        // The row is set to WeChat before the screen opens, so the switch already shows that
        // choice when it is tapped.
        Backend.state().find("wxcash", "did", "1").addProperty("wx_cash", "1"); // payout by WeChat
        AccoutActivity account = (AccoutActivity) Doctor.tap(bills(), R.id.llSetting);
        // mDialog is read by reflection; its closing marks that the payout choice has loaded.
        Dialog loading = ReflectionHelpers.getField(account, "mDialog");
        Host.until(() -> !loading.isShowing(), "the payout choice");
        // A single tap must already save the bank choice; the wait ends only when the stored row
        // reads "0".
        account.findViewById(R.id.myToggle).performClick();
        Host.until(() -> "0".equals(State.str(Backend.state().find("wxcash", "did", "1"), "wx_cash")), "payout by bank card saved");
    }
}
