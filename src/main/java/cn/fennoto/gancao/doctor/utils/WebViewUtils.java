/*
 * Hands the web view to DensityUtils.configureWebView for its whole setup.
 */
package cn.fennoto.gancao.doctor.utils;

import android.webkit.WebView;

public class WebViewUtils {
    public static void configure(WebView webView) {
        DensityUtils.configureWebView(webView);
    }
}
