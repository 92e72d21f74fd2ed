package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

/**
 * Toolbar back button of {@link NewsActivity}: closes the screen.
 */
public class NewsBackListener implements View.OnClickListener {
    private final NewsActivity activity;

    public NewsBackListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
