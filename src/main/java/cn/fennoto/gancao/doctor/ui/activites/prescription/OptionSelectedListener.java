package cn.fennoto.gancao.doctor.ui.activites.prescription;

import android.view.View;
import android.widget.AdapterView;

/**
 * Spinner listener that OpenPrescriptionActivity keeps but attaches to no spinner; a selection
 * changes nothing.
 */
public class OptionSelectedListener implements AdapterView.OnItemSelectedListener {
    private final OpenPrescriptionActivity activity;

    public OptionSelectedListener(OpenPrescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
