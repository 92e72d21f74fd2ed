/*
 * Makes the gender boxes exclusive in one direction: ticking 男 clears 女. Unticking 男 leaves 女 as
 * it is.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Gender boxes of AddPatientActivity: ticking 男 unticks 女.
 */
public class ManCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final AddPatientActivity activity;

    public ManCheckListener(AddPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.woman.setChecked(false);
        }
    }
}
