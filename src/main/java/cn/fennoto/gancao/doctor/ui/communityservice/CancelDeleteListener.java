package cn.fennoto.gancao.doctor.ui.communityservice;

import android.content.DialogInterface;

/**
 * "取消" of the delete-photo dialog of CommunityTreatmentActivity: closes the dialog.
 */
public class CancelDeleteListener implements DialogInterface.OnClickListener {
    private final CommunityTreatmentActivity activity;

    public CancelDeleteListener(CommunityTreatmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
