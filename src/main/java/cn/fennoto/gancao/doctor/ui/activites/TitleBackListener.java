/*
 * Ends PhotoPrescriptActivity with finish when the toolbar back icon is tapped, without going
 * through onBackPressed.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

/**
 * Toolbar back button of PhotoPrescriptActivity: closes the screen.
 */
public class TitleBackListener implements View.OnClickListener {
    /**
     * Held for the listener's lifetime; a click simply finishes it.
     */
    private final PhotoPrescriptActivity activity;

    public TitleBackListener(PhotoPrescriptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
