/*
 * Both methods forward to DrawableUtils.getPopupBackground, which returns a new transparent
 * ColorDrawable on each call.
 */
package cn.fennoto.gancao.doctor.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class DrawableUtil {
    public static Drawable getPopupBackground(Context context) {
        return DrawableUtils.getPopupBackground(context);
    }

    public static Drawable createPopupBackground(Context context) {
        return DrawableUtils.getPopupBackground(context);
    }
}
