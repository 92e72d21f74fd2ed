/*
 * Static helpers for dp-to-pixel sizes, a shared tap throttle, the sign-in check, view visibility
 * and WebView settings. Each alias forwards to one of these methods.
 */
package cn.fennoto.gancao.doctor.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.fennoto.gancao.doctor.App;

public class DensityUtils {
    private static final long CLICK_INTERVAL = 800;
    /**
     * One timestamp is shared by every caller, so a tap on one button can throttle a tap on
     * another.
     */
    private static long lastClickTime;

    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast: 3 dp at density 1.5 gives 4.5
     * + 0.5 = 5.
     */
    public static int dpToPx(int dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(int dp, Context context) {
        return dpToPx(dp, context);
    }

    public static int dp2px(int dp, Context context) {
        return dpToPx(dp, context);
    }

    /** True for a tap that comes within CLICK_INTERVAL ms of the one before. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < CLICK_INTERVAL;
        // Only accepted taps move the clock. Taps at 1000, 1500 and 1900 ms are accepted, rejected
        // (500 < 800), then accepted (900 ≥ 800).
        if (!fast) lastClickTime = now;
        return fast;
    }

    /**
     * Calling this also records an accepted tap, just as isFastClick does.
     */
    public static boolean canClick() {
        return !isFastClick();
    }

    public static boolean isClickAllowed() {
        return !isFastClick();
    }

    /** A user is signed in when a token is stored. */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(UserPrefs.getUserToken(App.context));
    }

    public static boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    public static void show(View... views) {
        for (View view : views) view.setVisibility(View.VISIBLE);
    }

    public static void hide(View... views) {
        for (View view : views) view.setVisibility(View.GONE);
    }

    public static void configureWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    public static void setupWebView(WebView webView) {
        configureWebView(webView);
    }
}
