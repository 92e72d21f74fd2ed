/*
 * Starts a payment for one order through the method chosen in a radio group and routes the
 * follow-up screens. The constructor stores the activity, scene and order id in static fields, so
 * finishPaySuccess and the static radio helpers act on the most recently constructed presenter.
 * payByType saves the choice and then does one of three things: asks payApi for payment data,
 * whose results arrive through the AliPayView callbacks showAliPay and showAliPayStringData; pays
 * from balance through BalancePayer; or opens AgentPayActivity. The pay type constants double as
 * SparseArray keys for the radio helpers.
 */
package cn.fennoto.gancao.doctor.utils;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.PayApi;
import cn.fennoto.gancao.doctor.presenter.impl.PayPresenter2;
import cn.fennoto.gancao.doctor.models.entity.AliPay;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.PayInfo;
import cn.fennoto.gancao.doctor.models.entity.StringData;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.medicine.AgentPayActivity;
import cn.fennoto.gancao.doctor.ui.medicine.OneNetActivity;
import cn.fennoto.gancao.doctor.ui.medicine.PayDoneActivity;
import cn.fennoto.gancao.doctor.ui.view.AliPayView;
import cn.fennoto.gancao.doctor.ui.widgets.LoadingDialog;

public class PayPresenter implements AliPayView {

    /**
     * These values are the keys of the radio button and row SparseArrays, and the value saved
     * under sp_pay_type.
     */
    public static final int PAY_ALIPAY = 0;
    public static final int PAY_BALANCE = 1;
    public static final int PAY_ONLINE = 2;
    public static final int PAY_AGENT = 3;
    public static final int PAY_AGENT_FLAGGED = 4;
    public static String orderId;
    public static PayScene payScene = PayScene.RECIPE;
    private static FragmentActivity activity;
    private String orderIdAlipay;
    private double amount;
    private AlipayHelper alipayPayer;
    private BalancePayer balancePayer;

    PayApi payApi;
    private LoadingDialog loadingDialog;

    public PayPresenter(FragmentActivity activity, PayScene scene, String orderId) {
        this.activity = activity;
        payScene = scene;
        this.orderId = orderId;

        loadingDialog = new LoadingDialog(activity);

        payApi = new PayPresenter2(this);
    }

    public void pay(PayInfo.DataBean dataBean, int payType) {
        payWithAmount(dataBean, 0, payType);
    }

    /**
     * A positive payAmount overrides the order money; with 0, as pay passes, money "58.00" gives
     * 58.0. Both money and user_money must parse as doubles, or NumberFormatException is thrown.
     */
    public void payWithAmount(PayInfo.DataBean dataBean, double payAmount, int payType) {
        payByType(dataBean.getOrderid_alipay(), payAmount > 0 ? payAmount : Double.parseDouble(dataBean.getMoney())
                , Double.parseDouble(dataBean.getUser_money()), payType);
    }

    public void payByType(String orderid, double money, double balance, int payType) {
        // Kept in fields because showAliPay, called later, pays with these values rather than with
        // arguments.
        orderIdAlipay = orderid;
        amount = money;
        //最后一次选择保存下来，下次自动选择
        SpUtils.putToFile("sp_pay_type", payType, "sp_user");
        // Any other payType does nothing here, although it has already been saved.
        switch (payType) {
            case PAY_ALIPAY:
                payApi.loadPay("alipay");
                break;
            case PAY_BALANCE:
                // Without App.wxPayData the balance choice does nothing. The BalancePayer is built
                // once and reused with the scene that was current when it was built.
                if (App.wxPayData != null) {
                    if (balancePayer == null) balancePayer = new BalancePayer(activity, payScene);
                    balancePayer.requestPrepayId(orderIdAlipay, amount);
                }
                break;
            //网络支付接口
            case PAY_ONLINE:
                // Uses the static orderId from the constructor, not the alipay order id passed in.
                payApi.loadPaymentData(orderId);
                break;
            case PAY_AGENT:
                activity.startActivity(new Intent(activity, AgentPayActivity.class).putExtra("extra_order_id", orderId));
                break;
            case PAY_AGENT_FLAGGED:
                activity.startActivity(new Intent(activity, AgentPayActivity.class).putExtra("extra_order_id", orderId).putExtra("extra_flag", true));
                break;
        }
    }

    /**
     * 显示支付信息
     */
    @Override
    public void showAliPay(AliPay aliPay) {

        // The helper is built from the first AliPay response only; later responses reuse the same
        // credentials and scene.
        if (alipayPayer == null)
            alipayPayer = new AlipayHelper(activity, aliPay.getData().getPartner(), aliPay.getData().getSeller_id(), aliPay.getData().getPartnerprivkey(), aliPay.getData().getNotify_url(), payScene);
        alipayPayer.pay2(orderIdAlipay, amount);
    }

    @Override
    public void isUpdate(Base data) {

    }

    @Override
    public void showAliPayStringData(StringData stringData) {
        // Opens the web payment page with the URL returned in the response data.
        activity.startActivity(new Intent(activity, OneNetActivity.class)
                .putExtra("extra_title", activity.getString(R.string.one_net_pay))
                .putExtra("extra_url", stringData.getData())
                .putExtra("extra_order_id", orderId));
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void tokenError(Base base) {

    }

    /**
     * 支付成功
     */
    public static void finishPaySuccess() {
        // Only RECIPE opens PayDoneActivity; MALL and the scenes with no case just finish the
        // activity.
        switch (payScene) {
            case RECIPE:
                activity.startActivity(new Intent(activity, PayDoneActivity.class).putExtra(Keys.EXTRA_SOURCE, orderId));
                break;
            case MALL:
                break;

        }
        activity.finish();
    }

    /**
     * Returns the key of the first checked button, which is a pay type. An empty or null array, or
     * no checked button, shows a toast and returns -1.
     */
    public static int getSelectedPayType(SparseArray<RadioButton> rbs) {
        if (rbs != null && rbs.size() > 0) {
            for (int i = 0; i < rbs.size(); i++) {
                RadioButton radioButton = rbs.get(rbs.keyAt(i));
                if (radioButton.isChecked()) {
                    return rbs.keyAt(i);
                }
            }
        }
        ToastUtils.showShortRes(activity, R.string.pls_choose_pay_way);
        return -1;
    }

    /**
     * Does nothing when the tapped button is already checked. Otherwise it checks the button whose
     * view id matches, highlights its row and unchecks the rest. lys must hold a row for every key
     * in rbs.
     */
    public static void selectPayChannel(SparseArray<RadioButton> rbs, SparseArray<LinearLayout> lys, RadioButton radioButton) {
        if (!radioButton.isChecked()) {
            for (int i = 0; i < rbs.size(); i++) {
                RadioButton button = rbs.get(rbs.keyAt(i));
                LinearLayout row = lys.get(rbs.keyAt(i));
                if (button.getId() == radioButton.getId()) {
                    button.setChecked(true);
                    row.setBackgroundResource(R.color.pay_bg);
                } else {
                    button.setChecked(false);
                    row.setBackgroundResource(R.color.white);
                }
            }
        }
    }

    public enum PayScene {
        RECIPE,
        MALL,
        PLUS,
        CONSULT,
        THANK,//打赏
        RECHARGE//充值
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    /**
     * 上次选择的支付方式
     */
    public static void restorePayChoice(SparseArray<RadioButton> rbs, SparseArray<LinearLayout> lys) {

        // The default is PAY_ALIPAY. If no button is stored under the saved key, rbs.get returns
        // null and the resulting exception is caught, leaving the selection as it was.
        int lastPayType = (int) SpUtils.getFromFile("sp_pay_type", 0, "sp_user");
        try {
            PayPresenter.selectPayChannel(rbs, lys, rbs.get(lastPayType));
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }
}
