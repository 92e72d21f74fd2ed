package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;
import android.widget.AdapterView;

/**
 * Row tap on the results of a typed search: opens that record.
 */
public class ResultItemClickListener implements AdapterView.OnItemClickListener {
    private final SearchActivity activity;

    public ResultItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.openDetail(position);
    }
}
