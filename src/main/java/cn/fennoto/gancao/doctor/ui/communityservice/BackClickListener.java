package cn.fennoto.gancao.doctor.ui.communityservice;

import android.view.View;

/**
 * Back button of CommunityTreatmentActivity: the typed draft is kept, then the screen closes.
 */
public class BackClickListener implements View.OnClickListener {
    private final CommunityTreatmentActivity activity;

    public BackClickListener(CommunityTreatmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveDraft();
        activity.finish();
    }
}
