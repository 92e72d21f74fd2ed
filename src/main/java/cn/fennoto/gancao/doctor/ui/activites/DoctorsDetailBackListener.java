package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

/**
 * Toolbar back button of {@link DoctorsDetailActivity}: closes the screen.
 */
public class DoctorsDetailBackListener implements View.OnClickListener {
    private final DoctorsDetailActivity activity;

    public DoctorsDetailBackListener(DoctorsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
