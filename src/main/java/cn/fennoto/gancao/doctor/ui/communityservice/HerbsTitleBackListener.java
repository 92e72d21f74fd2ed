/*
 * Calls only finish() on the held activity and sets no result on this path before the screen
 * closes.
 */
package cn.fennoto.gancao.doctor.ui.communityservice;

import android.view.View;

/**
 * Back button of CommunityHerbsActivity: closes the screen.
 */
public class HerbsTitleBackListener implements View.OnClickListener {
    private final CommunityHerbsActivity activity;

    public HerbsTitleBackListener(CommunityHerbsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
