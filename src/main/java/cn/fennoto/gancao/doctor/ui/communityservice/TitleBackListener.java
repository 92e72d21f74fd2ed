package cn.fennoto.gancao.doctor.ui.communityservice;

import android.view.View;

/**
 * Back button of CommunityDecoctMethodActivity: the settings are kept, then the screen closes.
 */
public class TitleBackListener implements View.OnClickListener {
    private final CommunityDecoctMethodActivity activity;

    public TitleBackListener(CommunityDecoctMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveSettings();
        activity.finish();
    }
}
