/*
 * Builds a signed order string for the Alipay mobile payment SDK and runs the payment. pay2
 * formats the price to two decimals and builds the quoted key=value order with buildOrderInfo. It
 * signs that order with SHA1WithRSA using the Base64 PKCS#8 private key, URL-encodes the signature
 * and appends it with the sign type. PayTask.pay runs on a new thread, and handlePayResult parses
 * the reply with PayResult and posts a toast to the UI thread. The fields set in the constructor
 * are read by every later step.
 */
package cn.fennoto.gancao.doctor.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.nim.uikit.common.util.log.LogUtil;

import com.alipay.sdk.app.PayTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class AlipayHelper {

    private static final String TAG = "f";

    private static final String CHARSET = "UTF-8";
    private String subject;
    private String sellerId;
    private String notifyUrl;
    private String partnerId;
    private String privateKey;
    private Activity activity;

    /**
     * Only the RECIPE scene assigns subject, which buildOrderInfo uses for both the subject and
     * the body parameters.
     */
    public AlipayHelper(Activity activity, String partnerId, String sellerId, String privateKey, String notifyUrl, PayPresenter.PayScene scene) {
        this.activity = activity;
        this.partnerId = partnerId;
        this.sellerId = sellerId;
        this.privateKey = privateKey;
        this.notifyUrl = notifyUrl;
        switch (scene) {
            case RECIPE:
                this.subject = activity.getString(R.string.recipe_pay);
                break;
        }
    }

    public void pay2(String orderInfoId, double totalPrice) {
        // Missing credentials make the call return silently, with no toast or callback.
        if (TextUtils.isEmpty(partnerId) || TextUtils.isEmpty(sellerId) || TextUtils.isEmpty(privateKey)) {
            return;
        }

        // 订单
        String orderInfo = buildOrderInfo(orderInfoId, DecimalUtil.formatTwoDecimals(totalPrice));
        // The signature covers exactly the orderInfo text, so payInfo can only append the sign and
        // sign_type after it without changing that text.
        String enCoder = signWithRsa(orderInfo);
        try {
            // The Base64 signature can contain +, / and =, and with Base64.DEFAULT it also
            // contains line breaks; URL encoding turns all of these into percent escapes inside
            // the quoted value.
            enCoder = URLEncoder.encode(enCoder, CHARSET);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String payInfo = orderInfo + "&sign=\"" + enCoder + "\"&" + getSignType();
        // PayTask.pay blocks until the SDK returns, so it runs on its own thread rather than the
        // caller's.
        Thread payThread = new Thread(() -> {
            PayTask alipay = new PayTask(activity);
            String result = alipay.pay(payInfo, true);
            handlePayResult(result);
        });
        payThread.start();
    }

    /**
     * Runs on the payment thread, so every UI action is posted through runOnUiThread.
     */
    private void handlePayResult(String result) {
        // 订单支付结果
        PayResult payResult = new PayResult(result);
        String info = payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        LogUtil.d(TAG, "resultStatus:" + resultStatus + "\nresultInfo:" + info);
        if ("9000".equals(resultStatus)) { // 支付成功
            activity.runOnUiThread(() -> {
                ToastUtils.showShortRes(activity, R.string.your_order_pay_success);
                PayPresenter.finishPaySuccess();
            });
        } else if ("8000".equals(resultStatus)) { // 处理中
            activity.runOnUiThread(() -> ToastUtils.showShortRes(activity, R.string.pay_result_confirming));
        } else { // 其他值判断为支付失败
            // Any other status lands here, including null, which comes from an empty reply.
            activity.runOnUiThread(() -> ToastUtils.showShortRes(activity, R.string.order_pay_failed));
        }
    }

    /**
     * Each value is wrapped in double quotes and pairs are joined with &; product carries the
     * price already formatted by pay2, so 12.5 arrives as 12.50.
     */
    public String buildOrderInfo(String orderInfoId, String product) {
        // 签约合作者身份ID
        String orderInfo = "partner=" + "\"" + partnerId + "\"";
        // 签约卖家支付宝账号
        orderInfo += "&seller_id=" + "\"" + sellerId + "\"";
        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + orderInfoId + "\"";
        // 商品名称
        orderInfo += "&subject=" + "\"" + subject + "\"";
        // 商品详情
        orderInfo += "&body=" + "\"" + subject + "\"";
        // 商品金额
        orderInfo += "&total_fee=" + "\"" + product + "\"";
        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + notifyUrl + "\"";
        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";
        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";
        // 未付款交易的超时时间：30分钟
        orderInfo += "&it_b_pay=\"30m\"";

        return orderInfo;
    }

    private String signWithRsa(String content) {
        try {
            // The key string is Base64-decoded into PKCS#8 bytes before KeyFactory rebuilds the
            // RSA private key from them.
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
                    Base64.decode(privateKey, Base64.DEFAULT));
            KeyFactory keyf = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);

            Signature signature = Signature.getInstance("SHA1WithRSA");

            signature.initSign(priKey);
            signature.update(content.getBytes(CHARSET));
            byte[] signed = signature.sign();

            return new String(Base64.encode(signed, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 获取签名方式
     */
    public String getSignType() {
        return "sign_type=\"RSA\"";
    }

    /**
     * 阿里支付结果
     */
    public class PayResult {
        private String result;
        private String resultStatus;
        private String memo;

        public PayResult(String rawResult) {
            // An empty reply leaves all three fields null.
            if (TextUtils.isEmpty(rawResult)) {
                return;
            }
            // The reply is a ;-separated list of key={value} entries, and each entry is matched by
            // its key prefix.
            String[] resultParams = rawResult.split(";");
            for (String resultParam : resultParams) {
                if (resultParam.startsWith("resultStatus")) {
                    resultStatus = parseField(resultParam, "resultStatus");
                }
                if (resultParam.startsWith("result")) {
                    result = parseField(resultParam, "result");
                }
                if (resultParam.startsWith("memo")) {
                    memo = parseField(resultParam, "memo");
                }
            }
        }

        @Override
        public String toString() {
            return "resultStatus={" + resultStatus + "};memo="
                    + "{" + memo + "};result={" + result + "}";
        }

        private String parseField(String string, String key) {
            String field = key + "={";
            int fieldStartIndex = string.indexOf(field);
            int valueStartIndex = fieldStartIndex + field.length();
            // The value ends at the last closing brace in the entry, so inner braces are kept:
            // memo={a{b}} gives a{b}.
            int valueEndIndex = string.lastIndexOf("}");
            return string.substring(valueStartIndex, valueEndIndex);
        }

        /**
         * @return the resultStatus
         */
        public String getResultStatus() {
            return resultStatus;
        }

        /**
         * @return the memo
         */
        public String getMemo() {
            return memo;
        }

        /**
         * @return the result
         */
        public String getResult() {
            return result;
        }
    }

}
