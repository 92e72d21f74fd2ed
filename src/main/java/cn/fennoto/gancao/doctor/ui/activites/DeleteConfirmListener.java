/*
 * Confirms a photo deletion by passing the slot index fixed at construction to removePhoto, then
 * closing the dialog.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.DialogInterface;

/**
 * "OK" of the delete-photo dialog in PhotoPrescriptActivity: empties the long-pressed slot.
 */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    private final PhotoPrescriptActivity activity;
    private final int index;

    public DeleteConfirmListener(PhotoPrescriptActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The index was captured when the dialog was built, so the photo removed is the one
        // long-pressed then.
        activity.removePhoto(index);
        dialog.dismiss();
    }
}
