/*
 * Click handler that finishes the Activity it holds, typed as plain Activity.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.app.Activity;
import android.view.View;

/**
 * Toolbar back button of BindEmailActivity: closes the screen.
 */
public class BindEmailBackListener implements View.OnClickListener {
    private final Activity activity;

    public BindEmailBackListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing is saved or returned here, so a caller started for a result gets
        // RESULT_CANCELED.
        activity.finish();
    }
}
