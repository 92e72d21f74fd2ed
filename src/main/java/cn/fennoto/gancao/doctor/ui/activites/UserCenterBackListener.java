package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

/**
 * Toolbar back button of {@link UserCenterActivity}: closes the screen.
 */
public class UserCenterBackListener implements View.OnClickListener {
    private final UserCenterActivity activity;

    public UserCenterBackListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
