package cn.fennoto.gancao.doctor.ui.activites;

import android.content.Context;

import java.util.List;

import cn.fennoto.gancao.doctor.models.entity.TMHistory;

/**
 * Rows of SearchActivity's results, drawn like the treatment history rows.
 */
public class SearchResultAdapter extends TreatmentItemAdapter {
    public SearchResultAdapter(Context context, SearchActivity owner, List<TMHistory.Data> items) {
        super(context, owner, items);
    }
}
