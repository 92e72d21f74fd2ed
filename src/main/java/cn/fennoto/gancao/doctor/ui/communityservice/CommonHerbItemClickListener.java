package cn.fennoto.gancao.doctor.ui.communityservice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.fennoto.gancao.doctor.models.entity.Prescription;
import cn.fennoto.gancao.doctor.models.entity.Prescriptions;
import cn.fennoto.gancao.doctor.ui.activites.HerbsActivity;

import java.util.ArrayList;

/**
 * A tap on a common prescription: with the "flag" extra it opens for editing (HerbsActivity with
 * its title, id and herbs), as in ui.prescript.CommonHerbsActivity; otherwise its herbs go back to
 * the caller under "list".
 */
public class CommonHerbItemClickListener implements AdapterView.OnItemClickListener {
    private final CommunityCommonHerbsActivity activity;

    public CommonHerbItemClickListener(CommunityCommonHerbsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Prescriptions.Data prescription = activity.prescriptions.get(position);
        ArrayList<Prescription> herbs = new ArrayList<>();
        if (prescription.getContent() != null) {
            herbs.addAll(prescription.getContent());
        }
        if (!activity.flag) {
            activity.setResult(Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("list", herbs));
            activity.finish();
        } else {
            activity.startActivity(new Intent(activity, HerbsActivity.class)
                    .putExtra("title", prescription.getTitle())
                    .putExtra("id", prescription.getId())
                    .putParcelableArrayListExtra("list", herbs));
        }
    }
}
