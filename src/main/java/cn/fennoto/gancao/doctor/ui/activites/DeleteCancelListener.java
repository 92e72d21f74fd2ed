package cn.fennoto.gancao.doctor.ui.activites;

import android.content.DialogInterface;

/**
 * "Cancel" of the delete-photo dialog in PhotoPrescriptActivity: keeps the photo.
 */
public class DeleteCancelListener implements DialogInterface.OnClickListener {
    private final PhotoPrescriptActivity activity;

    public DeleteCancelListener(PhotoPrescriptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
