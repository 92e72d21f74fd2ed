/*
 * Screen width and height in pixels from the given context's display metrics. The status bar
 * height comes from DisplayUtils.
 */
package cn.fennoto.gancao.doctor.utils;

import android.content.Context;

public class ScreenUtils3 {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return DisplayUtils.getStatusBarHeight(context);
    }
}
