package cn.fennoto.gancao.doctor.utils;

import android.content.Context;

/**
 * UserPrefs under the name the community-service screens use. Like UserPrefs it works on the
 * preference file named by prefsName; the account getters read the "user" file.
 */
public class CommunityUtils extends UserPrefs {

    public static Object get(Context context, String key, Object defaultValue) {
        return getValue(context, key, defaultValue);
    }

    public static Object getParam(Context context, String key, Object defaultValue) {
        return getValue(context, key, defaultValue);
    }

    public static Object getPref(Context context, String key, Object defaultValue) {
        return getValue(context, key, defaultValue);
    }

    public static void put(Context context, String key, Object value) {
        putValue(context, key, value);
    }

    public static void putString(Context context, String key, String value) {
        putValue(context, key, value);
    }

    public static void save(Context context, String key, String value) {
        putValue(context, key, value);
    }

    public static void setParam(Context context, String key, String value) {
        putValue(context, key, value);
    }

    public static void clear(Context context) {
        clearPrefs(context);
    }

    /** Ends the flow kept in the current file (e.g. a transfer) by clearing that file. */
    public static void navigate(Context context) {
        clearPrefs(context);
    }

    public static String getToken(Context context) {
        return getUserToken(context);
    }

    public static String getUid(Context context) {
        return getUserId(context);
    }

    /** The doctor's audit status: "0" not submitted, "1" passed, "2" under review. */
    public static String getCheckStatus(Context context) {
        return getUserAudit(context);
    }
}
