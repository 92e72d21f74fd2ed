/*
 * Keeps the free and fee boxes exclusive. When the free box becomes ticked, the fee box is cleared
 * and the amount row is hidden.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Fee boxes of AddPatientActivity: "free" unticks "fee" and hides the amount.
 */
public class FreeCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final AddPatientActivity activity;

    public FreeCheckListener(AddPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unticking does nothing here, so the amount row stays hidden until the fee box is ticked.
        if (isChecked) {
            activity.mFee.setChecked(false);
            activity.llMoney.setVisibility(View.GONE);
        }
    }
}
