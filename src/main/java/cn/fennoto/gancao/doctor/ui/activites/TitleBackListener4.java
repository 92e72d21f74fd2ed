/*
 * Ends TreatmentDetailActivity with finish when the toolbar back icon is tapped, without going
 * through onBackPressed.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

/**
 * Toolbar back button of TreatmentDetailActivity: closes the detail.
 */
public class TitleBackListener4 implements View.OnClickListener {
    /**
     * Held for the listener's lifetime; a click simply finishes it.
     */
    private final TreatmentDetailActivity activity;

    public TitleBackListener4(TreatmentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
