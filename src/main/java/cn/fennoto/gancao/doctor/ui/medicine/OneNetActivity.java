/*
 * Shows a bank pay page in a WebView. The page address and the toolbar title come from the intent
 * extras "extra_url" and "extra_title". Every link the page follows passes through one
 * WebViewClient, and a link to the success address ends the whole flow from inside that client.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.AppConfig;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.utils.DensityUtils;
import cn.fennoto.gancao.doctor.utils.PayPresenter;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

/**
 * 一网通支付: shows the bank pay page that PayPresenter got for the order ("extra_url") under
 * "extra_title". When the page moves on to the pay-success address the payment is finished the
 * same way as an Alipay success.
 */
public class OneNetActivity extends SwipeBackActivity {

    @Bind(R.id.webview)
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onlywebview);
        ButterKnife.bind(this);
        // The back arrow goes through onBackPressed, so it leaves the page the same way as the
        // system back key.
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, getIntent().getStringExtra("extra_title"), R.mipmap.back,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
        DensityUtils.configureWebView(webview);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // This is a prefix test, so a success address that carries any query string after
                // it still matches.
                if (url.startsWith(AppConfig.WXPAY_PAYSUC_URL)) {
                    PayPresenter.finishPaySuccess();
                    finish();
                } else {
                    view.loadUrl(url);
                }
                // Returning true for every URL keeps all navigation inside this WebView: any page
                // other than the success address is loaded here again rather than being handed to
                // the system.
                return true;
            }
        });
        webview.loadUrl(getIntent().getStringExtra("extra_url"));
    }
}
