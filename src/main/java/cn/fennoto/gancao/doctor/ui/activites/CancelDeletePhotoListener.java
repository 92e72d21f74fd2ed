package cn.fennoto.gancao.doctor.ui.activites;

import android.content.DialogInterface;

/**
 * "取消" of UploadInfoActivity2's delete dialog: closes the dialog and keeps the photo.
 */
public class CancelDeletePhotoListener implements DialogInterface.OnClickListener {
    private final UploadInfoActivity2 activity;

    public CancelDeletePhotoListener(UploadInfoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
