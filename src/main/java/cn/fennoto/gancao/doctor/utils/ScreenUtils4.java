/*
 * Screen sizes, showing and hiding the soft keyboard, a lock-screen check and an SMS composer.
 * showSoftInput/showKeyboard and hideSoftInput/hideKeyboard are alias pairs. isScreenLocked reads
 * App.context instead of taking one.
 */
package cn.fennoto.gancao.doctor.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.fennoto.gancao.doctor.App;

public class ScreenUtils4 {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** {width, height} of the screen in pixels. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static void showKeyboard(Context context, View view) {
        // The view takes focus first because the input method shows the keyboard only for the
        // focused view. SHOW_IMPLICIT marks this as an implicit request, not an explicit user
        // command.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showSoftInput(Context context, View view) {
        showKeyboard(context, view);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard by the view's window token. When the service is missing, nothing
        // happens and no error is raised.
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftInput(Context context, View view) {
        hideKeyboard(context, view);
    }

    /** True while the lock screen is shown. */
    public static boolean isScreenLocked() {
        KeyguardManager km = (KeyguardManager) App.context.getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isKeyguardLocked();
    }

    /** Opens the SMS app with the number and text filled in. */
    public static void sendSms(Context context, String phone, String content) {
        // A null phone becomes an empty number, "smsto:". The text goes in the sms_body extra, and
        // nothing is sent until the user does so in the SMS app.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (phone == null ? "" : phone)));
        intent.putExtra("sms_body", content);
        context.startActivity(intent);
    }
}
