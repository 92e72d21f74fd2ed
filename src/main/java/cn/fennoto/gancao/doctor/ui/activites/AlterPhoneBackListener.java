/*
 * Click handler that closes the Activity it holds, typed as plain Activity.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.app.Activity;
import android.view.View;

/**
 * Toolbar back button of AlterPhoneActivity: closes the screen.
 */
public class AlterPhoneBackListener implements View.OnClickListener {
    private final Activity activity;

    public AlterPhoneBackListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // finish is the only call made, and no result is set, so a caller started for a result
        // sees RESULT_CANCELED.
        activity.finish();
    }
}
