package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;
import android.widget.AdapterView;

/**
 * Picking a way of taking the decoction from the popup of DecoctMethodActivity: it fills the
 * input; the last entry ("其它") empties it for typing by hand.
 */
public class DosageItemClickListener implements AdapterView.OnItemClickListener {
    private final DecoctMethodActivity activity;

    public DosageItemClickListener(DecoctMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == activity.dosageList.size() - 1) {
            activity.et_input.setText("");
            activity.et_input.requestFocus();
        } else {
            activity.et_input.setText(activity.dosageList.get(position));
            activity.et_input.setSelection(activity.et_input.getText().length());
        }
        activity.popupWindow.dismiss();
    }
}
