/*
 * Screen measurements from a given context. dpToPx rounds to the nearest pixel, so 2 dp at density
 * 2.75 gives 5.5 + 0.5 = 6. getScreenSize returns a new two-element array on each call.
 */
package cn.fennoto.gancao.doctor.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {
    public static int dpToPx(int dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** {width, height} of the screen in pixels. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
