package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

/**
 * Toolbar back button of AgreementActivity: closes the screen (its onDestroy drops the saved
 * login when the agreement box is not ticked).
 */
public class AgreementBackListener implements View.OnClickListener {
    private final AgreementActivity activity;

    public AgreementBackListener(AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
