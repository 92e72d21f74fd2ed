package cn.fennoto.gancao.doctor.ui.communityservice;

import android.content.DialogInterface;

/**
 * "确定" of the delete-photo dialog of CommunityTreatmentActivity: removes the photo of that slot.
 */
public class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    private final CommunityTreatmentActivity activity;
    private final int index;

    public ConfirmDeleteListener(CommunityTreatmentActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.removePhoto(index);
    }
}
