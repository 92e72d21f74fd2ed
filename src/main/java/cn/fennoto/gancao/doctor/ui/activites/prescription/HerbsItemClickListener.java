/*
 * Turns a tapped herb suggestion into a new herb row of OpenPrescriptionActivity, looking up the
 * full search result by the suggestion's title.
 */
package cn.fennoto.gancao.doctor.ui.activites.prescription;

import android.view.View;
import android.widget.AdapterView;

import cn.fennoto.gancao.doctor.models.entity.HerbsSearch;
import cn.fennoto.gancao.doctor.models.entity.Prescription;

/**
 * A picked suggestion in OpenPrescriptionActivity becomes a herb row (title, id, unit, suggested
 * weight) and the box is emptied.
 */
public class HerbsItemClickListener implements AdapterView.OnItemClickListener {
    private final OpenPrescriptionActivity activity;

    public HerbsItemClickListener(OpenPrescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String title = (String) parent.getItemAtPosition(position);
        // The shown title is trimmed before the lookup, so searchResults must hold each suggestion
        // under its trimmed title.
        HerbsSearch.Data data = activity.searchResults.get(title.trim());
        Prescription herb = new Prescription();
        herb.setT(data.getTitle());
        herb.setId(data.getId());
        herb.setU(data.getUnite());
        activity.addHerbRow(data.getTitle(), data.getKey(), herb);
        // Clearing the box ends this pick; a blank box sends no new search.
        activity.mInputHerbs.setText("");
    }
}
