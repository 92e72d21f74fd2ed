/*
 * Keeps the fee and free boxes exclusive. When the fee box becomes ticked, the free box is cleared
 * and the amount row appears.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Fee boxes of AddPatientActivity: "fee" unticks "free" and shows the amount.
 */
public class FeeCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final AddPatientActivity activity;

    public FeeCheckListener(AddPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unticking does nothing here, so the amount row stays visible until the free box is
        // ticked.
        if (isChecked) {
            activity.mFree.setChecked(false);
            activity.llMoney.setVisibility(View.VISIBLE);
        }
    }
}
