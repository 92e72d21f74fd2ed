/*
 * Shows a web page in a WebView, titled and addressed by the "title" and "url" intent extras. The
 * loaded address adds the stored user token to the given url, so the page is opened for the
 * current user, with JavaScript, zoom and no caching.
 */
package cn.fennoto.gancao.doctor.ui.activites.gaofangjie;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.util.NavigationHelper;
import cn.fennoto.gancao.doctor.util.SharedPrefs;

public class PasteActivity extends SwipeBackActivity {
    private WebView webView;
    private String title;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_paste);
        // Both extras are required. With no extras at all, bundle is null and these reads throw.
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("title");
        url = bundle.getString("url");
        Log.d("press", url);
        NavigationHelper.getInstance().initTitleBar(this, title, R.mipmap.back, new PasteBackListener(this));
        initWebView();
    }

    private void initWebView() {
        webView = (WebView) findViewById(R.id.pasteWebview);
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); //设置 缓存模式
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        webView.setWebChromeClient(new WebChromeClient());
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new PasteWebViewClient(this));
        // The token is appended as a path segment. For example, url "p" with token "t" loads
        // "p/index/t".
        final String newURL = url + "/index/" + SharedPrefs.getUserToken(App.context);
        webView.loadUrl(newURL);
    }
}
