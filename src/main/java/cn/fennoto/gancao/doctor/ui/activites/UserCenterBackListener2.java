package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

/**
 * Toolbar back button of {@link UserCenterActivity2}: closes the screen.
 */
public class UserCenterBackListener2 implements View.OnClickListener {
    private final UserCenterActivity2 activity;

    public UserCenterBackListener2(UserCenterActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
