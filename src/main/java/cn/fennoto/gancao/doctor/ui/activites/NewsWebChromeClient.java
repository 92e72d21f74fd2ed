/*
 * Drives the news screen's loading dialog from page progress. The dialog is shown while progress
 * is below 100 and dismissed at 100.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows {@link NewsActivity}'s loading dialog while the page loads.
 */
public class NewsWebChromeClient extends WebChromeClient {
    private final NewsActivity activity;

    public NewsWebChromeClient(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress < 100) {
            // A finishing activity never shows the dialog. The isShowing checks prevent showing it
            // twice or dismissing it when it is hidden.
            if (!activity.isFinishing() && !activity.progressDialog.isShowing()) activity.progressDialog.show();
        } else if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
