package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

/**
 * "Disagree" button of AgreementActivity: leaves the screen without signing; onDestroy then drops
 * the saved login because the agreement box is not ticked.
 */
public class CancelClickListener implements View.OnClickListener {
    private final AgreementActivity activity;

    public CancelClickListener(AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.agreementBox.setChecked(false);
        activity.finish();
    }
}
