package cn.fennoto.gancao.doctor.ui.date;

import android.content.Context;

/**
 * Size conversion for the date wheels.
 */
public class DensityUtils {

    public static float spToPx(Context context, int sp) {
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }
}
