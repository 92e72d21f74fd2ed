/*
 * Turns a tap on a sorted list entry into an activity result. The entry's name looks up a
 * prescription in the activity's prescriptionsByTitle map, and that prescription's content is
 * copied into a new list, which is returned before the screen closes.
 */
package cn.fennoto.gancao.doctor.ui.communityservice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.fennoto.gancao.doctor.models.entity.Prescription;
import cn.fennoto.gancao.doctor.models.entity.Prescriptions;
import cn.fennoto.gancao.doctor.models.entity.SortModel;

import java.util.ArrayList;

/**
 * A tap on a prescription returns its herbs to the caller under "list" and closes the screen.
 */
public class HerbItemClickListener implements AdapterView.OnItemClickListener {
    private final CommunityAllHerbsActivity activity;

    public HerbItemClickListener(CommunityAllHerbsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SortModel model = (SortModel) parent.getItemAtPosition(position);
        // A name with no matching prescription, or a prescription without content, still yields
        // RESULT_OK, with an empty list.
        Prescriptions.Data prescription = activity.prescriptionsByTitle.get(model.getName());
        ArrayList<Prescription> herbs = new ArrayList<>();
        if (prescription != null && prescription.getContent() != null) {
            herbs.addAll(prescription.getContent());
        }
        activity.setResult(Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("list", herbs));
        activity.finish();
    }
}
