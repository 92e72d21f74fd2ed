/*
 * Every method but getStatusBarHeight reads App.context, so it must be set before any call.
 * getWidth and getHeight are aliases, and dp2px rounds to the nearest pixel by adding 0.5 before
 * the cast.
 */
package cn.fennoto.gancao.doctor.utils;

import android.content.Context;

import cn.fennoto.gancao.doctor.App;

/**
 * Screen sizes from the application context, for callers that have no context of their own.
 */
public class ScreenUtils2 {
    public static int dp2px(int dp) {
        return (int) (dp * App.context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return App.context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return App.context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getWidth() {
        return getScreenWidth();
    }

    public static int getHeight() {
        return getScreenHeight();
    }

    /**
     * The only method here that takes a context; it forwards to DisplayUtils.
     */
    public static int getStatusBarHeight(Context context) {
        return DisplayUtils.getStatusBarHeight(context);
    }
}
