/*
 * Finishes its activity on any click on the view it is set on; nothing is saved first.
 */
package cn.fennoto.gancao.doctor.ui.communityservice;

import android.view.View;

/**
 * Back button of CommunityAllHerbsActivity: closes the screen.
 */
public class AllHerbsTitleListener implements View.OnClickListener {
    private final CommunityAllHerbsActivity activity;

    public AllHerbsTitleListener(CommunityAllHerbsActivity activity) {
        // The listener holds the screen as long as the view keeps it.
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
