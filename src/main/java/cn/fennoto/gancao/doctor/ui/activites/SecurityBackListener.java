/*
 * Ends the given screen with finish when the toolbar back icon is tapped, without going through
 * onBackPressed.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.app.Activity;
import android.view.View;

/**
 * Toolbar back button of SecurityActivity: closes the screen.
 */
public class SecurityBackListener implements View.OnClickListener {
    /**
     * Typed as a plain Activity, so any screen can use it.
     */
    private final Activity activity;

    public SecurityBackListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
