package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

/**
 * Toolbar back button of AddMedicineActivity: closes the herb list.
 */
public class BackClickListener3 implements View.OnClickListener {
    private final AddMedicineActivity activity;

    public BackClickListener3(AddMedicineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
