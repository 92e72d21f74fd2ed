package cn.fennoto.gancao.doctor.nim;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.fennoto.gancao.doctor.App;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * NIM log-in info, message extension reads and the unread count per consultation order.
 */
public class IMHelper {

    private static final String PREFS = "nim_login";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_TOKEN = "token";

    /** Unread incoming messages per order id. */
    private static final Map<String, Integer> orderUnRead = new HashMap<>();

    public static void saveLoginInfo(String account, String token) {
        getPreferences().edit().putString(KEY_ACCOUNT, account).putString(KEY_TOKEN, token).apply();
    }

    /** The saved log-in, or null when none is saved. */
    public static LoginInfo getLoginInfo() {
        SharedPreferences preferences = getPreferences();
        String account = preferences.getString(KEY_ACCOUNT, null);
        String token = preferences.getString(KEY_TOKEN, null);
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
            return null;
        }
        return new LoginInfo(account, token);
    }

    /** The remote extension value under key as a string, "" when absent. */
    public static String getMsgExt(IMMessage message, String key) {
        if (message == null) return "";
        return getMapExt(message.getRemoteExtension(), key);
    }

    public static String getMapExt(Map<String, Object> map, String key) {
        if (map == null || map.get(key) == null) return "";
        return String.valueOf(map.get(key));
    }

    /** The server send time stored in the message ("sendtime"), 0 when it has none. */
    public static long getMsgTime(IMMessage message) {
        try {
            return Long.parseLong(getMsgExt(message, "sendtime"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Endtypes that are sent to the server but not kept in the local history; none at present. */
    public static boolean isIgnoreMessage(String endType) {
        return false;
    }

    public static synchronized void putOrderUnRead(IMMessage message) {
        String orderId = getMsgExt(message, "orderId");
        Integer count = orderUnRead.get(orderId);
        orderUnRead.put(orderId, count == null ? 1 : count + 1);
    }

    /** Marks the messages of the open consultation as read. */
    public static synchronized void readOrderMessage() {
        orderUnRead.remove(ContactInfo.get().getOrderId());
    }

    public static synchronized int getUnReadCounts() {
        int total = 0;
        for (int count : orderUnRead.values()) total += count;
        return total;
    }

    private static SharedPreferences getPreferences() {
        return App.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
