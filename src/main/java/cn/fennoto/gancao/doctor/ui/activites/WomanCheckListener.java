/*
 * Keeps the two gender boxes exclusive from the 女 side.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Gender boxes of AddPatientActivity: ticking 女 unticks 男.
 */
public class WomanCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final AddPatientActivity activity;

    public WomanCheckListener(AddPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unticking 女 leaves 男 as it is, so both boxes can end up unticked.
        if (isChecked) {
            activity.man.setChecked(false);
        }
    }
}
