/*
 * Dialog button handler that only dismisses its dialog.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.DialogInterface;

/**
 * "Cancel" of the save-as-common-prescription dialog in AddMedicineActivity.
 */
public class CancelAddCommonListener implements DialogInterface.OnClickListener {
    private final AddMedicineActivity activity;

    public CancelAddCommonListener(AddMedicineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog closes without saving anything and without changing the activity's rows.
        dialog.dismiss();
    }
}
