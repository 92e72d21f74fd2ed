/*
 * show and showToast are two names for the same short toast through ToastUtils.
 */
package cn.fennoto.gancao.doctor.utils;

import android.content.Context;

public class ToastUtil {
    public static void show(Context context, String message) {
        ToastUtils.showShort(context, message);
    }

    public static void showToast(Context context, String message) {
        ToastUtils.showShort(context, message);
    }
}
