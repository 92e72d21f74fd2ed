/*
 * Click handler that finishes the Activity it was built with. The field is typed as plain
 * Activity, so any screen could use it.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.app.Activity;
import android.view.View;

/**
 * Toolbar back button of AlterEmailActivity: closes the screen.
 */
public class AlterEmailBackListener implements View.OnClickListener {
    private final Activity activity;

    public AlterEmailBackListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No result is set, so a caller started for a result gets RESULT_CANCELED.
        activity.finish();
    }
}
