/*
 * Shows a web page after payment. onCreate registers the activity in both of the App's lists,
 * configures the WebView, loads a URL built from a base address plus an intent extra, and then
 * intercepts navigation. Every link stays inside this WebView, except the appBack URL, which calls
 * finishMainActivities on the App.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.AppConfig;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.utils.DensityUtils;

/**
 * 支付完成后显示的页面
 */
public class PayDoneActivity extends SwipeBackActivity {

    private String payResultPath;

    @Bind(R.id.webview)
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onlywebview_new);
        ButterKnife.bind(this);
        App.getInstance().addMainActivity(this);
        App.getInstance().addActivity(this);
        // The extra is read as a String and appended without encoding, so it must already be valid
        // URL text.
        payResultPath = getIntent().getStringExtra(Keys.EXTRA_SOURCE);
        DensityUtils.configureWebView(webview);
        // The order id extra is appended directly to the base URL; a missing extra gives the text
        // "null".
        webview.loadUrl(AppConfig.WXPAY_PAYSUC_URL + payResultPath);
        // Returning true for every URL means no link is handed to another app. Ordinary links are
        // loaded again by hand here, and the appBack URL loads nothing.
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if ("gancao://appBack".equals(url)) {
                    App.getInstance().finishMainActivities();
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }
}
