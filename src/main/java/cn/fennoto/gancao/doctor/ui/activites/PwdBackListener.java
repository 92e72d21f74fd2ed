package cn.fennoto.gancao.doctor.ui.activites;

import android.app.Activity;
import android.view.View;

/**
 * Toolbar back button of PwdActivity: closes the screen.
 */
public class PwdBackListener implements View.OnClickListener {
    private final Activity activity;

    public PwdBackListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
