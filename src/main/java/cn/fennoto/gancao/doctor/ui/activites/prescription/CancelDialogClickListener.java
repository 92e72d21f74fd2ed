/*
 * Closes the name-the-prescription dialog without saving, leaving the activity's herb rows as they
 * were.
 */
package cn.fennoto.gancao.doctor.ui.activites.prescription;

import android.content.DialogInterface;

/**
 * "Cancel" of the name-the-prescription dialog in OpenPrescriptionActivity.
 */
public class CancelDialogClickListener implements DialogInterface.OnClickListener {
    private final OpenPrescriptionActivity activity;

    public CancelDialogClickListener(OpenPrescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
