package cn.fennoto.gancao.doctor.utils;

import android.content.Context;

/**
 * UserPrefs under an older name: the same preference files, chosen by prefsName.
 */
public class PrefUtils extends UserPrefs {

    public static void put(Context context, String key, Object value) {
        putValue(context, key, value);
    }
}
