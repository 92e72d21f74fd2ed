/*
 * Click handler that finishes the AddPatientActivity it was built with.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

/**
 * Toolbar back button of ui.activites.AddPatientActivity: closes the screen.
 */
public class AddPatientBackListener implements View.OnClickListener {
    private final AddPatientActivity activity;

    public AddPatientBackListener(AddPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No result is set here, so a caller waiting for one gets RESULT_CANCELED.
        activity.finish();
    }
}
