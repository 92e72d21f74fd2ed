/*
 * Finishes the held activity on any click on the view it is set on; nothing is saved before
 * closing.
 */
package cn.fennoto.gancao.doctor.ui.communityservice;

import android.view.View;

/**
 * Back button of CommunityAdviseDetail: closes the screen.
 */
public class BackListener implements View.OnClickListener {
    private final CommunityAdviseDetail activity;

    public BackListener(CommunityAdviseDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
