package cn.fennoto.gancao.doctor.utils;

import android.content.Context;

/**
 * UserPrefs under an older name: the same preference files, chosen by prefsName.
 */
public class SharedPrefsUtil extends UserPrefs {

    public static Object get(Context context, String key, Object defaultValue) {
        return getValue(context, key, defaultValue);
    }

    public static void put(Context context, String key, Object value) {
        putValue(context, key, value);
    }

    public static void clear(Context context) {
        clearPrefs(context);
    }

    public static String getToken(Context context) {
        return getUserToken(context);
    }
}
