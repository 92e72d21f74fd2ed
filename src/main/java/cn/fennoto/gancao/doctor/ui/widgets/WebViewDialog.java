/*
 * Dialog that shows the dialog_webview layout and loads DEFAULT_URL in its WebView with the extra
 * request headers from App.headers. configureWebView turns on JavaScript, DOM storage, zoom and
 * the app cache, and installs a WebViewClient that stops every URL the page tries to open.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;

public class WebViewDialog extends AlertDialog {

    private Context context;
    public static final String DEFAULT_URL = "https://www.baidu.com/";

    protected WebViewDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public WebViewDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public WebViewDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View contentView = View.inflate(context, R.layout.dialog_webview, null);
        WebView webview = (WebView) contentView.findViewById(R.id.webview);
        configureWebView(webview);
        // Touching outside the dialog closes it.
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        setContentView(contentView);
    }

    private void configureWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLoadWithOverviewMode(true);


        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes, an 8 MB cap for the app cache, which is stored in the
        // app's cache directory.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        webSettings.setAppCachePath(context.getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);


        webView.setWebChromeClient(new WebChromeClient());

        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true means the WebView does not load the URL. Both branches return
                // true, so links leave the page on its current content.
                if (url.equals("igancao://turn2page")) return true;
                return true;
            }
        });
        // App.headers is sent as extra HTTP headers with this first request.
        webView.loadUrl(DEFAULT_URL, App.headers);
    }
}
