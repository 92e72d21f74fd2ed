package cn.fennoto.gancao.doctor.ui.activites.prescription;

import android.view.View;
import android.widget.AdapterView;

/**
 * A dosage picked in OpenPrescriptionActivity's dropdown goes into the decoction box; the last
 * entry ("其它(请手工录入)") empties the box for typing instead.
 */
public class DosageItemClickListener implements AdapterView.OnItemClickListener {
    private final OpenPrescriptionActivity activity;

    public DosageItemClickListener(OpenPrescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == activity.dosageList.size() - 1) {
            activity.et_input.setText("");
            activity.et_input.requestFocus();
        } else {
            activity.et_input.setText(activity.dosageList.get(position));
        }
        if (activity.herbsPopup != null) {
            activity.herbsPopup.dismiss();
        }
    }
}
