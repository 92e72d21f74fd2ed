package cn.fennoto.gancao.doctor.ui.activites;

import android.content.DialogInterface;

/**
 * "OK" of the clear-all dialog in AddMedicineActivity: drops every row, the duplicate list and the
 * count together.
 */
public class ClearConfirmListener implements DialogInterface.OnClickListener {
    private final AddMedicineActivity activity;

    public ClearConfirmListener(AddMedicineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.selectedPrescriptions.clear();
        activity.mContainer.removeAllViews();
        activity.herbCount = 0;
        activity.updateMedicineCount();
    }
}
