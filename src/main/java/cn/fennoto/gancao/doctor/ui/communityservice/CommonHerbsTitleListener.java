/*
 * Finishes the held activity on any click on the view it is set on, without saving anything first.
 */
package cn.fennoto.gancao.doctor.ui.communityservice;

import android.view.View;

/**
 * Back button of CommunityCommonHerbsActivity: closes the screen.
 */
public class CommonHerbsTitleListener implements View.OnClickListener {
    private final CommunityCommonHerbsActivity activity;

    public CommonHerbsTitleListener(CommunityCommonHerbsActivity activity) {
        // The listener holds the screen as long as the view keeps it.
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
