/*
 * Ends TreatmentHistoryActivity with finish when the toolbar back icon is tapped, without going
 * through onBackPressed.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

/**
 * Toolbar back button of TreatmentHistoryActivity: closes the list.
 */
public class ToolbarBackListener implements View.OnClickListener {
    /**
     * Held for the listener's lifetime; a click simply finishes it.
     */
    private final TreatmentHistoryActivity activity;

    public ToolbarBackListener(TreatmentHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
