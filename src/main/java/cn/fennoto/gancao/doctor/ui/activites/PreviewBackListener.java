package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

/**
 * Toolbar back button of PreviewActivity: goes back to the decoction step.
 */
public class PreviewBackListener implements View.OnClickListener {
    private final PreviewActivity activity;

    public PreviewBackListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
