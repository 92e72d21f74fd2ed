/*
 * Shows the delivery tracking page for one order in a WebView. onCreate reads the order_id extra,
 * sets the title bar and calls initWebView, which enables JavaScript, zoom and wide-page layout,
 * then loads the tracking address with the order id appended.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.utils.NavigationHelper;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;

public class LookUpTransportActivity extends SwipeBackActivity {

    private WebView webView;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_paste);
        // getStringExtra returns null when the starting intent carries no order_id.
        orderId = getIntent().getStringExtra("order_id");
        NavigationHelper.getInstance().initTitleBar(this, "查看物流结果", R.mipmap.back,new LookUpBackListener(this));
        initWebView();
    }

    private void initWebView() {
        webView = (WebView) findViewById(R.id.pasteWebview);
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        //设置webView属性，能够执行Javascript脚本
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // LOAD_NO_CACHE fetches the page from the network on every load, so each visit shows
        // current tracking data rather than a stored copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        webView.setWebChromeClient(new WebChromeClient());

        settings.setUseWideViewPort(true);
        // SINGLE_COLUMN lays the page content out in one column fitted to the view width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        String url = "http://herbal-doctor.example/nu_delivery/index/"+ orderId;
        webView.loadUrl(url);
    }

}
