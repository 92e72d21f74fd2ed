/*
 * Shows a web page inside a dialog fragment. The view is inflated from a layout holding a WebView,
 * which is configured and pointed at a fixed explanation URL as soon as the view is created. The
 * dialog itself is built by the DialogFragment default.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;

public class ExplainDialogFragment extends DialogFragment {

    public static final String EXPLAIN_URL = "https://dev.herbclinic.example/index.php/explain_decoc";

    /**
     * Set in onCreateView before initWebView runs, because initWebView reads it.
     */
    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.activity_medicine_dilog, container, false);
        webView = (WebView) view.findViewById(R.id.webview);

        initWebView();
        return view;
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Every load bypasses the cache, so the page is fetched fresh each time the dialog opens.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        // Passes App.headers as extra HTTP headers on this request.
        webView.loadUrl(EXPLAIN_URL, App.headers);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }
}
