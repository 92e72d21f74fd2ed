/*
 * Builds toasts whose view is the inflated toast_hud layout, centred vertically, with the text in
 * its message TextView; showHud builds one and shows it at once, keeping it in a static field.
 */
package cn.fennoto.gancao.doctor.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.fennoto.gancao.doctor.R;

/**
 * 自封装了在view上居中的Toast
 *
 */
public class HudToast extends Toast {
    /**
     * Replaced on every showHud call; the toast from the previous call is not cancelled.
     */
    private static Toast hudToast;

    public HudToast(Context context) {
        super(context);
    }

    /**
     * Make a Toast with the HUD layout, centered vertically.
     */
    public static Toast createHudToast(Context context, CharSequence text, int duration) {
        // A plain Toast, not a HudToast; the inflated layout replaces its default view.
        Toast result = new Toast(context);

        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflate.inflate(R.layout.toast_hud, null);
        TextView tv = (TextView) v.findViewById(R.id.message);
        tv.setText(text);

        result.setView(v);
        result.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        result.setDuration(duration);
        return result;
    }

    /**
     * Show the HUD with the given text on the Toast.
     */
    public static void showHud(Context context, String text) {
        hudToast = createHudToast(context, text, Toast.LENGTH_LONG);
        hudToast.show();
    }
}
