package cn.fennoto.gancao.doctor.ui.activites.prescription;

import android.view.View;

/**
 * Remove button of one herb row in OpenPrescriptionActivity: takes the row out.
 */
public class RemoveHerbClickListener implements View.OnClickListener {
    private final OpenPrescriptionActivity activity;
    private final View row;

    public RemoveHerbClickListener(OpenPrescriptionActivity activity, View row) {
        this.activity = activity;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        activity.mContainer.removeView(row);
    }
}
