package cn.fennoto.gancao.doctor.ui.activites;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links of the agreement page inside {@link AgreementActivity}'s WebView and closes its
 * loading dialog when a page has finished.
 */
public class AgreementWebViewClient extends WebViewClient {
    private final AgreementActivity activity;

    public AgreementWebViewClient(AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (activity.loadingDialog.isShowing()) activity.loadingDialog.dismiss();
    }
}
