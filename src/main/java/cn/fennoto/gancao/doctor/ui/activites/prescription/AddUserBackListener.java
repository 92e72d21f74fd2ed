package cn.fennoto.gancao.doctor.ui.activites.prescription;

import android.view.View;

/**
 * Toolbar back button of the phone step: closes it.
 */
public class AddUserBackListener implements View.OnClickListener {
    private final AddUserActivity activity;

    public AddUserBackListener(AddUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
