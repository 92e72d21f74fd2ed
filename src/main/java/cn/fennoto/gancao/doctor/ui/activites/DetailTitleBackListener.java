package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

/**
 * Toolbar back button of PhotoPrescriptDetailActivity: closes the detail screen.
 */
public class DetailTitleBackListener implements View.OnClickListener {
    private final PhotoPrescriptDetailActivity activity;

    public DetailTitleBackListener(PhotoPrescriptDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
