/*
 * Click handler that finishes the Activity passed to its constructor.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.app.Activity;
import android.view.View;

/**
 * Toolbar back button of AlterPwdActivity2: closes the screen.
 */
public class AlterPwdBackListener implements View.OnClickListener {
    private final Activity activity;

    public AlterPwdBackListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closing this way sets no result, so a caller waiting for one sees RESULT_CANCELED.
        activity.finish();
    }
}
