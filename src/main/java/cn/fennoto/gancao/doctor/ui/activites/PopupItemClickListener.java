package cn.fennoto.gancao.doctor.ui.activites;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Toolbar list of AddMedicineActivity: "常用药方" opens the common prescriptions, "药方大全" all
 * prescriptions; the herbs picked there come back to onActivityResult under "list".
 */
public class PopupItemClickListener implements AdapterView.OnItemClickListener {
    private final AddMedicineActivity activity;

    public PopupItemClickListener(AddMedicineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            activity.startActivityForResult(new Intent(activity, CommonHerbsActivity.class), 1);
        } else {
            activity.startActivityForResult(new Intent(activity, AllHerbsActivity.class), 2);
        }
    }
}
