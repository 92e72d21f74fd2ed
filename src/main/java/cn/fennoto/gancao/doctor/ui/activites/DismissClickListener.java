/*
 * Closes the notice dialog when its button is pressed. It does nothing else, so the herb rows
 * already on the screen are left as they were.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.DialogInterface;

/**
 * "OK" of the already-added-herbs notice in AddMedicineActivity.
 */
public class DismissClickListener implements DialogInterface.OnClickListener {
    private final AddMedicineActivity activity;

    public DismissClickListener(AddMedicineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
