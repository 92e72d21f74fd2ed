package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

/**
 * Close button over the pay QR code of TreatmentHistoryActivity: slides the code away.
 */
public class CloseClickListener implements View.OnClickListener {
    private final TreatmentHistoryActivity activity;

    public CloseClickListener(TreatmentHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.slideOutWebView();
    }
}
