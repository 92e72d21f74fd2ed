/*
 * Turns a tapped herb suggestion into a prescription row. The suggestion text is looked up in the
 * activity's title map and copied into a new Prescription. That entry is checked against the
 * selected list, then added to it and drawn.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;
import android.widget.AdapterView;

import cn.fennoto.gancao.doctor.models.entity.HerbsSearch;
import cn.fennoto.gancao.doctor.models.entity.Prescription;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

/**
 * A picked suggestion in AddMedicineActivity becomes a row (title, id, unit, suggested weight)
 * unless the herb is listed already; the box is emptied afterwards.
 */
public class HerbItemClickListener implements AdapterView.OnItemClickListener {
    private final AddMedicineActivity activity;

    public HerbItemClickListener(AddMedicineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String title = (String) parent.getItemAtPosition(position);
        HerbsSearch.Data data = activity.herbsByTitle.get(title.trim());
        Prescription herb = new Prescription();
        herb.setT(data.getTitle());
        herb.setId(data.getId());
        herb.setU(data.getUnite());
        // contains relies on Prescription's equals to spot an herb already listed. On a duplicate
        // the box keeps its text and the cursor moves to its end.
        if (activity.selectedPrescriptions.contains(herb)) {
            ToastUtils.show(activity, "该药已存在，不再重复添加");
            activity.mInputHerbs.setSelection(activity.mInputHerbs.getText().length());
            return;
        }
        activity.selectedPrescriptions.add(herb);
        activity.addHerbRow(data.getTitle(), data.getKey(), herb);
        // Emptying the box triggers the herb text watcher with blank text, which sends no search.
        activity.mInputHerbs.setText("");
    }
}
