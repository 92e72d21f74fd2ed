package cn.fennoto.gancao.doctor.ui.activites;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links of the news page inside {@link NewsActivity}'s WebView and closes its loading
 * dialog when a page has finished.
 */
public class NewsWebViewClient extends WebViewClient {
    private final NewsActivity activity;

    public NewsWebViewClient(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (activity.progressDialog.isShowing()) activity.progressDialog.dismiss();
    }
}
