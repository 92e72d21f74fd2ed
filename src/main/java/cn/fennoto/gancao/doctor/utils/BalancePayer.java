/*
 * Starts a WeChat Pay app payment in two steps. It posts a signed XML unified order to WeChat's
 * pay API, then turns the returned prepay_id into a signed PayReq and sends it to the WeChat app
 * through the IWXAPI created in the constructor. Both signatures join key=value pairs in list
 * order, append the merchant key and take the uppercase MD5 hex, so each list is built in
 * ascending key order. App id, merchant id, key and notify URL come from App.wxPayData. The
 * constructor must run before requestPrepayId, because it sets the order description and the
 * static wxApi that the response handler uses.
 */
package cn.fennoto.gancao.doctor.utils;

import android.content.Context;
import android.util.Xml;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.MapBean;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.StringReader;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class BalancePayer {

    private static final String unifiedOrderUrl = "https://api.mch.weixin.qq.com/pay/unifiedorder";
    private String body; // 商品或支付单简要描述
    /**
     * Static, so all instances share the most recently created API object; each constructor
     * replaces it and registers the app id again.
     */
    public static IWXAPI wxApi;

    public BalancePayer(Context context, PayPresenter.PayScene scene) {
        // Only the RECIPE scene sets the description; any other scene leaves body null.
        switch (scene) {
            case RECIPE:
                body = context.getString(R.string.recipe_pay);
                break;
        }
        wxApi = WXAPIFactory.createWXAPI(context, null);
        wxApi.registerApp(App.wxPayData.getAPPID());
    }

    /**
     * Converts totalPrice to whole fen, then builds, signs and posts the order asynchronously; the
     * WeChat app is opened later from the response handler on OkHttp's worker thread.
     */
    public void requestPrepayId(String orderNumber, final double totalPrice) {
        final String xml = buildOrderXml(orderNumber, toFenAmount(totalPrice));
        final com.squareup.okhttp.MediaType XML = com.squareup.okhttp.MediaType.parse("application/xml;charset=utf-8");
        com.squareup.okhttp.RequestBody body = com.squareup.okhttp.RequestBody.create(XML, xml);
        final com.squareup.okhttp.Request request = new com.squareup.okhttp.Request.Builder().url(unifiedOrderUrl).post(body).build();
        com.squareup.okhttp.OkHttpClient okHttpClient = new com.squareup.okhttp.OkHttpClient();
        okHttpClient.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(com.squareup.okhttp.Request call, IOException e) {
                // A network failure is only printed; nothing is sent to WeChat and the caller is
                // not told.
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }

            @Override
            public void onResponse(com.squareup.okhttp.Response response) throws IOException {
                String s = new String(response.body().bytes());
                Map<String, String> map = parseXmlResponse(s);
                PayReq req = new PayReq();
                req.appId = App.wxPayData.getAPPID();
                req.partnerId = App.wxPayData.getMCHID();
                // A reply without prepay_id leaves prepayId null.
                req.prepayId = map.get("prepay_id");
                req.packageValue = "Sign=WXPay";
                // This nonce is new and separate from the one in the order; the timestamp is in
                // seconds, e.g. 1500000000999 ms gives "1500000000".
                req.nonceStr = generateNonceStr();
                req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                List<MapBean> signParams = new ArrayList<MapBean>();
                signParams.add(new MapBean("appid", req.appId));
                signParams.add(new MapBean("noncestr", req.nonceStr));
                signParams.add(new MapBean("package", req.packageValue));
                signParams.add(new MapBean("partnerid", req.partnerId));
                signParams.add(new MapBean("prepayid", req.prepayId));
                signParams.add(new MapBean("timestamp", req.timeStamp));
                req.sign = signRequest(signParams);
                wxApi.sendReq(req);
            }
        });
    }

    /**
     * Signs the nine fields in ascending key order, then appends sign last so that it is not part
     * of the signed string; any exception yields an empty string, which is still posted.
     */
    private String buildOrderXml(String orderNumber, String totalFee) {
        try {
            List<MapBean> packageParams = new ArrayList<MapBean>();
            packageParams.add(new MapBean("appid", App.wxPayData.getAPPID()));

            packageParams.add(new MapBean("body", body));
            packageParams.add(new MapBean("mch_id", App.wxPayData.getMCHID()));
            packageParams.add(new MapBean("nonce_str", generateNonceStr()));
            packageParams.add(new MapBean("notify_url", App.wxPayData.getNotify_url()));
            packageParams.add(new MapBean("out_trade_no", orderNumber));
            packageParams.add(new MapBean("spbill_create_ip", "127.0.0.1"));
            packageParams.add(new MapBean("total_fee", totalFee));
            packageParams.add(new MapBean("trade_type", "APP"));
            String sign = signParams(packageParams);

            packageParams.add(new MapBean("sign", sign));
            String xmlString = toXml(packageParams);
            return new String(xmlString.getBytes(), "UTF-8");
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            return "";
        }
    }

    /**
     * Wraps each pair as <key>value</key> inside one <xml> root, in list order; for example
     * (total_fee, 1250) becomes <total_fee>1250</total_fee>.
     */
    private String toXml(List<MapBean> params) {
        StringBuilder sb = new StringBuilder();
        sb.append("<xml>");
        for (int i = 0; i < params.size(); i++) {
            sb.append("<").append(params.get(i).getKey()).append(">");
            sb.append(params.get(i).getValue());
            sb.append("</").append(params.get(i).getKey()).append(">");
        }
        sb.append("</xml>");
        return sb.toString();
    }

    /**
     * Maps the text of every element below the root, keyed by tag name, with a later duplicate
     * overwriting an earlier one; returns null if parsing throws.
     */
    private Map<String, String> parseXmlResponse(String xmlString) {
        try {

            Map<String, String> xml = new HashMap<String, String>();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xmlString));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {

                String nodeName = parser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:

                        break;
                    case XmlPullParser.START_TAG:

                        if (!"xml".equals(nodeName)) {
                            // nextText leaves the parser on the element's end tag, so next() moves
                            // past it; an element with child elements makes nextText throw, which
                            // ends the parse.
                            xml.put(nodeName, parser.nextText());
                        }
                        break;
                }
                event = parser.next();
            }

            return xml;
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return null;
    }

    /**
     * 支付请求过程中的签名
     */
    private String signParams(List<MapBean> signParams) {
        // Builds k1=v1&k2=v2&...&key=KEY and returns its MD5 as 32 uppercase hex digits.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < signParams.size(); i++) {
            sb.append(signParams.get(i).getKey()).append('=').append(signParams.get(i).getValue()).append('&');

        }

        sb.append("key=").append(App.wxPayData.getKEY());

        String appSign = md5Hex(sb.toString().getBytes()).toUpperCase();
        return appSign;
    }

    /**
     * 发起SDK支付请求的签名
     */
    private String signRequest(List<MapBean> signParams) {
        // Same algorithm as signParams, applied to the six PayReq fields.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < signParams.size(); i++) {
            sb.append(signParams.get(i).getKey()).append('=').append(signParams.get(i).getValue()).append('&');

        }
        sb.append("key=").append(App.wxPayData.getKEY());
        String appSign = md5Hex(sb.toString().getBytes()).toUpperCase();
        return appSign;
    }

    /**
     * 生成随机串
     */
    private String generateNonceStr() {
        // Hashes 16 random bytes into 32 lowercase hex characters.
        byte[] seed = new byte[16];
        new SecureRandom().nextBytes(seed);
        return md5Hex(seed);
    }

    private String md5Hex(final byte[] data) {
        // Encodes the high nibble first; a byte -89 (0xA7) gives (b >>> 4) & 0x0F = 10 and b &
        // 0x0F = 7, i.e. "a7", and the masks are needed because b is sign-extended before the
        // shift; returns an empty string if MD5 is unavailable.
        final char[] DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e',
                'f'};
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(data);
            byte[] bytes = messageDigest.digest();
            char[] resultDigits = new char[bytes.length * 2];
            int index = 0;
            for (byte b : bytes) {
                resultDigits[index++] = DIGITS[(b >>> 4) & 0X0F];
                resultDigits[index++] = DIGITS[b & 0X0F];
            }
            return new String(resultDigits);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return "";
    }

    /**
     * The cast drops any fraction toward zero; for example 12.5 gives "1250" and 3.456 gives
     * "345".
     */
    private String toFenAmount(double yuan) {
        return String.valueOf((int) (yuan * 100));
    }
}
