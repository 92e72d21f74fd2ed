package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;
import android.widget.AdapterView;

/**
 * Row tap in TreatmentHistoryActivity: a photo prescription (is_pre "1") opens its photo detail, any other record the treatment detail.
 */
public class ItemClickListener implements AdapterView.OnItemClickListener {
    private final TreatmentHistoryActivity activity;

    public ItemClickListener(TreatmentHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if ("1".equals(activity.treatments.get(position).getIs_pre())) {
            activity.openPhotoPrescriptDetail(position);
        } else {
            activity.openTreatmentDetail(position);
        }
    }
}
