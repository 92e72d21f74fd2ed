/*
 * Shows a server web page about materials that are hard to grind into powder, under a toolbar
 * whose back icon calls onBackPressed. The page is fetched without cache, with the app's shared
 * headers.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

/**
 *
 *
 * 难打粉药材说明
 *
 */

public class DifficultyActivity extends SwipeBackActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_difficulty);

        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(DifficultyActivity.this,"难打粉药材说明",R.mipmap.back,view -> this.onBackPressed());

        initWebView();
    }

    private void initWebView() {

        webView = findViewById(R.id.webview);
        webView.setWebChromeClient(new WebChromeClient());
        // With a WebViewClient set, links the page opens load inside this WebView and not in an
        // outside browser.
        webView.setWebViewClient(new WebViewClient());

        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        // Fetches from the network every time, so the page shows what the server has now.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);

        String url = App.baseUrl + "recipe/difficult_powder_materials";
        // The headers go with this first request only. Pages reached later from links do not carry
        // them.
        webView.loadUrl(url, App.headers);
    }
}
