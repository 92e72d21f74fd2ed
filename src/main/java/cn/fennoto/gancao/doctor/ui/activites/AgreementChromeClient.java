/*
 * Ties the agreement WebView's load progress to the activity's loading dialog. Progress below 100
 * shows the dialog, and 100 dismisses it.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows {@link AgreementActivity}'s loading dialog while the agreement page loads.
 */
public class AgreementChromeClient extends WebChromeClient {
    private final AgreementActivity activity;

    public AgreementChromeClient(AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress < 100) {
            // The dialog is not shown on a screen that is finishing. The isShowing check stops a
            // repeat show on every progress step.
            if (!activity.isFinishing() && !activity.loadingDialog.isShowing()) activity.loadingDialog.show();
        } else if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
