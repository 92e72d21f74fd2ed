/*
 * Click handler that finishes the CommunityServiceActivity it was built with.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

/**
 * Toolbar back button of CommunityServiceActivity: closes the screen.
 */
public class CommunityServiceBackListener implements View.OnClickListener {
    private final CommunityServiceActivity activity;

    public CommunityServiceBackListener(CommunityServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No result is set, so a caller that started this screen for a result receives
        // RESULT_CANCELED.
        activity.finish();
    }
}
