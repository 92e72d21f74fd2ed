package cn.fennoto.gancao.doctor.ui.communityservice;

import android.view.View;

/**
 * Back button of CommunityPreviewActivity: acts as the back key.
 */
public class TitleBarBackListener implements View.OnClickListener {
    private final CommunityPreviewActivity activity;

    public TitleBarBackListener(CommunityPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
