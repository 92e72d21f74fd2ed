/*
 * List adapter for TMHistory.Data rows. The base adapter supplies the row view from the layout id,
 * and TreatmentItemAdapter.bindRow fills it.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.ui.common.BaseListAdapter;

/**
 * Rows of AnswerHistoryActivity, drawn like the treatment history rows.
 */
public class AnswerHistoryAdapter extends BaseListAdapter<TMHistory.Data> {
    public AnswerHistoryAdapter(Context context, AnswerHistoryActivity owner, List<TMHistory.Data> items, int layoutId) {
        super(context, items, layoutId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row may be a recycled convertView, so bindRow has to set every field on each call or
        // the row shows the previous item's data.
        View row = super.getView(position, convertView, parent);
        TreatmentItemAdapter.bindRow(row, getItem(position));
        return row;
    }
}
