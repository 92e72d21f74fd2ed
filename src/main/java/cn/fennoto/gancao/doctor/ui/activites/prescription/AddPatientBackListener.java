package cn.fennoto.gancao.doctor.ui.activites.prescription;

import android.view.View;

/**
 * Toolbar back button of the patient step: closes it.
 */
public class AddPatientBackListener implements View.OnClickListener {
    private final AddPatientActivity activity;

    public AddPatientBackListener(AddPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
