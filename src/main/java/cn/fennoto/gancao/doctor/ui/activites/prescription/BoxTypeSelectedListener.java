package cn.fennoto.gancao.doctor.ui.activites.prescription;

import android.view.View;
import android.widget.AdapterView;

/**
 * Pack type spinner of a cream prescription in OpenPrescriptionActivity: every pack holds one
 * dose, so the count stays 1 whichever pack is picked.
 */
public class BoxTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    private final OpenPrescriptionActivity activity;

    public BoxTypeSelectedListener(OpenPrescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.mNumber.setText("1");
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
