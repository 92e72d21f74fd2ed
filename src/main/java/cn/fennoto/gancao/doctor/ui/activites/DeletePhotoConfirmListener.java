/*
 * Clears one uploaded credential photo when the delete dialog is confirmed. The long-pressed
 * view's id picks which stored upload key is reset to "0". That view then shows the camera
 * placeholder again.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.prefs.DoctorUploadPrefs;

/**
 * "确定" of UploadInfoActivity2's delete dialog: forgets the uploaded key of the long-pressed
 * photo ("0" = not uploaded) and shows the camera placeholder in its place.
 */
public class DeletePhotoConfirmListener implements DialogInterface.OnClickListener {
    private final UploadInfoActivity2 activity;
    private final View view;

    public DeletePhotoConfirmListener(UploadInfoActivity2 activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Each of the six image ids maps to its own prefs setter, and the view id decides which
        // one is reset.
        switch (view.getId()) {
            case R.id.imgGP:
                DoctorUploadPrefs.setGpKey(activity, "0");
                break;
            case R.id.imgZCZS:
                DoctorUploadPrefs.setZczsKey(activity, "0");
                break;
            case R.id.imgZYZCZ1:
                DoctorUploadPrefs.setZyzc1Key(activity, "0");
                break;
            case R.id.imgZYZCZ2:
                DoctorUploadPrefs.setZyzc2Key(activity, "0");
                break;
            case R.id.imgYSZGZ1:
                DoctorUploadPrefs.setYszg1Key(activity, "0");
                break;
            case R.id.imgYSZGZ2:
                DoctorUploadPrefs.setYszg2Key(activity, "0");
                break;
            // An unknown id returns before the image changes, so no key is reset and the picture
            // stays.
            default:
                return;
        }
        ((ImageView) view).setImageResource(R.mipmap.camera);
    }
}
