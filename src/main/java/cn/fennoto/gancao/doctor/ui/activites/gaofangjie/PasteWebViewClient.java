package cn.fennoto.gancao.doctor.ui.activites.gaofangjie;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links of the page shown by {@link PasteActivity} inside its own WebView.
 */
public class PasteWebViewClient extends WebViewClient {
    private final PasteActivity activity;

    public PasteWebViewClient(PasteActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
