/*
 * Click handler that finishes the CommonHerbsActivity it was built with.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

/**
 * Toolbar back button of CommonHerbsActivity: closes the screen.
 */
public class CommonHerbsBackListener implements View.OnClickListener {
    private final CommonHerbsActivity activity;

    public CommonHerbsBackListener(CommonHerbsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No result is set, so a caller started for a result receives RESULT_CANCELED.
        activity.finish();
    }
}
