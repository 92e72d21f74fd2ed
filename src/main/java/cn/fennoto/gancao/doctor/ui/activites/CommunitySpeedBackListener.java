/*
 * Closes the quick-answer list screen when its toolbar back button is tapped, by calling finish on
 * the screen it was given.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

/**
 * Toolbar back button of CommunitySpeedActivity: closes the screen.
 */
public class CommunitySpeedBackListener implements View.OnClickListener {
    private final CommunitySpeedActivity activity;

    public CommunitySpeedBackListener(CommunitySpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
