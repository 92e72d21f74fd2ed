package cn.fennoto.gancao.doctor.utils;

import android.content.Context;
import android.widget.Toast;

import cn.fennoto.gancao.doctor.App;

/**
 * Static helpers that show platform toasts from text or a string resource id, with a short, long
 * or given duration. They fall back to the App instance when the context is null and show nothing
 * while enabled is false.
 */
public class ToastUtils {
    private ToastUtils() {
        // Thrown so the helper is never instantiated, including through reflection.
        throw new UnsupportedOperationException("Cannot be instantiated");
    }

    /**
     * Checked by every show method, directly or via showShort; setting it false silences all
     * toasts from this class.
     */
    public static boolean enabled = true;

    public static void showShort(Context context, CharSequence message) {
        if (enabled)
            Toast.makeText(context == null ? App.getInstance() : context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showShortRes(Context context, int message) {
        if (enabled)
            Toast.makeText(context == null ? App.getInstance() : context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, CharSequence message) {
        if (enabled)
            Toast.makeText(context == null ? App.getInstance() : context, message, Toast.LENGTH_LONG).show();
    }

    public static void showLongRes(Context context, int message) {
        if (enabled)
            Toast.makeText(context == null ? App.getInstance() : context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * time goes to Toast.makeText as the duration, e.g. Toast.LENGTH_SHORT.
     */
    public static void showToast(Context context, CharSequence message, int time) {
        if (enabled)
            Toast.makeText(context == null ? App.getInstance() : context, message, time).show();
    }

    public static void showToastRes(Context context, int message, int time) {
        if (enabled)
            Toast.makeText(context == null ? App.getInstance() : context, message, time).show();
    }

    /**
     * Same as showShort.
     */
    public static void show(Context context, CharSequence message) {
        showShort(context, message);
    }
}
