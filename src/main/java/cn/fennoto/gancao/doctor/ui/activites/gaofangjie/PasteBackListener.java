package cn.fennoto.gancao.doctor.ui.activites.gaofangjie;

import android.view.View;

/**
 * Toolbar back button of {@link PasteActivity}: closes the screen.
 */
public class PasteBackListener implements View.OnClickListener {
    private final PasteActivity activity;

    public PasteBackListener(PasteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
