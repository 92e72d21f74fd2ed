package cn.fennoto.gancao.doctor.utils;

import android.content.Context;

/**
 * UserPrefs under an older name: the same preference files, chosen by prefsName.
 */
public class PreferenceUtils extends UserPrefs {

    public static Object get(Context context, String key, Object defaultValue) {
        return getValue(context, key, defaultValue);
    }
}
