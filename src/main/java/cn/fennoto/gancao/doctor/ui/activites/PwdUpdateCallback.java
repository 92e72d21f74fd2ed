package cn.fennoto.gancao.doctor.ui.activites;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.utils.LoginHelper;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

/**
 * Called once PwdActivity has logged in again with the new password: opens MainActivity and
 * closes the screen.
 */
public class PwdUpdateCallback implements LoginHelper.LoginCallback {
    private final PwdActivity activity;

    public PwdUpdateCallback(PwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginComplete() {
        ToolbarHelper.getInstance().startActivity(activity, MainActivity.class);
        activity.overridePendingTransition(0, R.anim.base_slide_right_out);
        activity.finish();
    }
}
