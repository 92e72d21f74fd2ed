package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

/**
 * Toolbar back button of LookUpTransportActivity: closes the delivery page.
 */
public class LookUpBackListener implements View.OnClickListener {
    private final LookUpTransportActivity activity;

    public LookUpBackListener(LookUpTransportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
