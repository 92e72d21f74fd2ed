/*
 * Opens the chosen prescription source for a result, then closes the source dialog.
 */
package cn.fennoto.gancao.doctor.ui.activites.prescription;

import android.content.DialogInterface;
import android.content.Intent;

import cn.fennoto.gancao.doctor.ui.activites.AllHerbsActivity;
import cn.fennoto.gancao.doctor.ui.activites.CommonHerbsActivity;

/**
 * Source dialog of OpenPrescriptionActivity: "我的药方" opens the common prescriptions, "药方大全"
 * all prescriptions; the herbs picked there come back under "list".
 */
public class PrescriptionMenuClickListener implements DialogInterface.OnClickListener {
    private final OpenPrescriptionActivity activity;
    private final String[] items;

    public PrescriptionMenuClickListener(OpenPrescriptionActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the first entry opens the common list; any other index opens the full list.
        if (which == 0) {
            // Request codes 1 and 2 let the activity's result handler tell the two sources apart.
            activity.startActivityForResult(new Intent(activity, CommonHerbsActivity.class), 1);
        } else {
            activity.startActivityForResult(new Intent(activity, AllHerbsActivity.class), 2);
        }
        // The dialog is dismissed only after the chosen screen has been started.
        dialog.dismiss();
    }
}
