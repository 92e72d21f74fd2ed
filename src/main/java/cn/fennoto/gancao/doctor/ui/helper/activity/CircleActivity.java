package cn.fennoto.gancao.doctor.ui.helper.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.activites.LoginActivity;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import java.util.HashMap;
import java.util.Map;

public class CircleActivity extends SwipeBackActivity {

    public Map<String, String> headers;
    private WebView webView;
    /**
     * Built from App.helperUrl when the activity is constructed, so that value must be set
     * beforehand.
     */
    private String circleUrl = App.helperUrl + "tcmh/doctor/circle";
    public static final String TAG = "CircleActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle);

        // The headers must exist before initWebView, because the first load and later helper links
        // pass this map.
        headers = new HashMap<>();
        headers.put("Token",UserPrefs.getUserToken(App.context));
        headers.put("Version","android,doctor,3.5.4");

        initWebView();
    }

    /**
     * createInstance must come first, because CookieSyncManager.getInstance throws if no instance
     * was created; sync then writes the removal to storage.
     */
    private void clearCookies(Context context) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    /**
     * The first load starts before the settings below are applied.
     */
    private void initWebView(){
        webView = (WebView)findViewById(R.id.circle_webview);
        webView.loadUrl(circleUrl,headers);
        WebSettings settings = webView.getSettings();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
        settings.setJavaScriptEnabled(true);//JS
        settings.setSupportZoom(true);
        webView.setWebChromeClient(new WebChromeClient());
        settings.setBuiltInZoomControls(true);//设置缩放
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        // Every link the page opens comes through here, so links load in this WebView instead of
        // an outside browser.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The checks are substring matches done in order, so a URL holding both markers
                // only closes the page.
                if (url.contains("igancao://turnTCMH/tcmh")) {//关闭当前页面
                    finish();
                } else if (url.contains("igancao://needUser")) {//跳转到登录页面
                    Intent intent = new Intent(CircleActivity.this, LoginActivity.class);
                    intent.putExtra("from", "CircleActivity");
                    startActivity(intent);
                } else if (isHelperUrl(url)) {//默认打开网页
                    view.loadUrl(url,headers);
                } else {
                    view.loadUrl(url);
                }
                // Returning true stops the WebView's own load in every case, because each branch
                // above has already chosen what to do.
                return true;
            }
        });
    }

    /**
     * Compares hosts without regard to case; for example, "HELPER.example" matches
     * "helper.example". A URL with no host, such as "about:blank", gives null here and returns
     * false.
     */
    private boolean isHelperUrl(String url) {
        String host = Uri.parse(url).getHost();
        String helperHost = Uri.parse(App.helperUrl).getHost();
        return host != null && host.equalsIgnoreCase(helperHost);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so cookies set by the page do not survive
        // leaving and returning to the screen.
        clearCookies(this);
    }
}
