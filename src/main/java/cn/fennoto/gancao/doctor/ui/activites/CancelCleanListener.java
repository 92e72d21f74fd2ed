package cn.fennoto.gancao.doctor.ui.activites;

import android.content.DialogInterface;

/**
 * "Cancel" of the clear-all dialog in AddMedicineActivity: keeps the rows.
 */
public class CancelCleanListener implements DialogInterface.OnClickListener {
    private final AddMedicineActivity activity;

    public CancelCleanListener(AddMedicineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
