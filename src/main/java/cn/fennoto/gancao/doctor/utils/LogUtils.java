/*
 * log writes debug output only while App.debugMode is on, while e always writes. A null message
 * prints as "null".
 */
package cn.fennoto.gancao.doctor.utils;

import android.util.Log;

import cn.fennoto.gancao.doctor.App;

public class LogUtils {
    public static void log(String tag, String msg) {
        if (App.debugMode) Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
