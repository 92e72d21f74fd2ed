/*
 * Closes the screen it was built with when the toolbar back view is tapped; the two constructors
 * only let either screen be passed in.
 */
package cn.fennoto.gancao.doctor.ui.activites.prescription;

import android.app.Activity;
import android.view.View;

/**
 * Toolbar back button of OpenPrescriptionActivity and TreatmentDetailActivity: closes the screen.
 */
public class BackClickListener implements View.OnClickListener {
    /**
     * Held as the common Activity type so both constructors can share this one field.
     */
    private final Activity activity;

    public BackClickListener(OpenPrescriptionActivity activity) {
        this.activity = activity;
    }

    public BackClickListener(TreatmentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
