package cn.fennoto.gancao.doctor.ui.communityservice;

import android.view.View;

import cn.fennoto.gancao.doctor.models.entity.Prescription;

/**
 * Remove button of a herb row of CommunityHerbsActivity: the row and its herb leave the list.
 */
public class RemoveRowListener implements View.OnClickListener {
    private final CommunityHerbsActivity activity;
    private final View row;

    public RemoveRowListener(CommunityHerbsActivity activity, View row) {
        this.activity = activity;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        activity.herbsContainer.removeView(row);
        activity.prescriptions.remove((Prescription) row.getTag());
    }
}
