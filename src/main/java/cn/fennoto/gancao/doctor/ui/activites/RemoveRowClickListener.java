package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

import cn.fennoto.gancao.doctor.models.entity.Prescription;

/**
 * Remove button of one herb row in AddMedicineActivity: the row, its herb in the duplicate list
 * and one from the count go together.
 */
public class RemoveRowClickListener implements View.OnClickListener {
    private final AddMedicineActivity activity;
    private final View row;

    public RemoveRowClickListener(AddMedicineActivity activity, View row) {
        this.activity = activity;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        activity.mContainer.removeView(row);
        activity.selectedPrescriptions.remove((Prescription) row.getTag());
        activity.herbCount--;
        activity.updateMedicineCount();
    }
}
