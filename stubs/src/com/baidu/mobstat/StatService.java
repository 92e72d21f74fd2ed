// Stands in for Baidu Mobile Statistics (MTJ). The served jar does not load on this JVM (its
// bytecode fails verification), and its service can't be had here: events are logged instead of
// being sent.
package com.baidu.mobstat;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

public class StatService {

    private static final String TAG = "BaiduMobStat";
    private static boolean debugOn;
    private static boolean autoTrace;

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }

    public static void autoTrace(Context context, boolean trace, boolean webView) {
        autoTrace = trace;
    }

    public static String getTestDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void onEvent(Context context, String eventId, String label) {
        if (debugOn) {
            Log.d(TAG, "event " + eventId + " " + label + (autoTrace ? " (auto trace on)" : ""));
        }
    }
}
