/*
 * Turns a tapped suggestion into a Prescription built from the matching search result. If the herb
 * is new, it goes both into the activity's prescriptions list and, as a row, into the activity's
 * container.
 */
package cn.fennoto.gancao.doctor.ui.communityservice;

import android.view.View;
import android.widget.AdapterView;

import cn.fennoto.gancao.doctor.models.entity.HerbsSearch;
import cn.fennoto.gancao.doctor.models.entity.Prescription;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

/**
 * Picking a suggested herb on CommunityHerbsActivity adds it as a row, unless it is listed already.
 */
public class HerbsItemClickListener implements AdapterView.OnItemClickListener {
    private final CommunityHerbsActivity activity;

    public HerbsItemClickListener(CommunityHerbsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String title = (String) parent.getItemAtPosition(position);
        HerbsSearch.Data data = activity.searchResults.get(title.trim());
        Prescription herb = new Prescription();
        herb.setT(data.getTitle());
        herb.setId(data.getId());
        herb.setU(data.getUnite());
        // Duplicate detection uses Prescription's equals, so what counts as already listed depends
        // on the fields it compares.
        if (activity.prescriptions.contains(herb)) {
            ToastUtils.show(activity, "该药已存在，不再重复添加");
        } else {
            activity.prescriptions.add(herb);
            activity.addHerbRow(data.getTitle(), data.getKey(), herb);
            activity.herbsInput.setText("");
        }
        // Runs on both branches and moves the caret to the end of whatever text remains in the
        // herb box.
        activity.herbsInput.setSelection(activity.herbsInput.getText().length());
    }
}
