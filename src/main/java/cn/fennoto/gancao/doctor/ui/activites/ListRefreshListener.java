package cn.fennoto.gancao.doctor.ui.activites;

import cn.fennoto.gancao.doctor.utils.ListLoadMoreHelper;

/**
 * Pull-to-refresh and paging of TreatmentHistoryActivity: a refresh reloads from the first
 * record, a page loads from its offset.
 */
public class ListRefreshListener implements ListLoadMoreHelper.PageListener {
    private final TreatmentHistoryActivity activity;

    public ListRefreshListener(TreatmentHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(int page) {
        activity.treatments.clear();
        activity.loadHistory(0);
    }

    @Override
    public void onLoadMore(int page) {
        activity.loadHistory(page);
    }
}
