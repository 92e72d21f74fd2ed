/*
 * Handles the server's check of the herb list. Status 3 moves straight on. Status 4 first asks the
 * doctor to confirm in a dialog. Any other status leaves the screen as it is. Errors are shown on
 * AddMedicineActivity.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import cn.fennoto.gancao.doctor.models.Callback;
import cn.fennoto.gancao.doctor.models.entity.Prescriptions;

/**
 * Check of the herb list sent by AddMedicineActivity: add_status 3 goes on to the decoction step,
 * 4 first shows the incompatibility warning and goes on only when confirmed.
 */
public class SubmitCallback implements Callback<Prescriptions> {
    private final AddMedicineActivity activity;

    public SubmitCallback(AddMedicineActivity activity) {
        this.activity = activity;
    }

    /**
     * data is final so the positive button's listener can still read it after this method returns.
     */
    @Override
    public void onSuccess(final Prescriptions data) {
        // Moving on means opening the decoction step with the returned alert and finishing this
        // screen, so back does not return to the herb list.
        if (data.getAdd_status() == 3) {
            activity.openDecoctMethod(data.getAlert());
            activity.finish();
        } else if (data.getAdd_status() == 4) {
            // The dialog's message is the alert's herb text. 取消 only closes the dialog and keeps
            // the herb list open for editing.
            new AlertDialog.Builder(activity).setTitle("配伍禁忌").setMessage(data.getAlert().getHerb())
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.openDecoctMethod(data.getAlert());
                            activity.finish();
                        }
                    }).show();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Only the exception message is shown, and Throwable.getMessage may return null.
        activity.showError(e.getMessage());
    }
}
