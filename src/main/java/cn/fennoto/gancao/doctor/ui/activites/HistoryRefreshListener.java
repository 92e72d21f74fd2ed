package cn.fennoto.gancao.doctor.ui.activites;

import cn.fennoto.gancao.doctor.utils.ListLoadMoreHelper;

/**
 * Pull-to-refresh and paging of AnswerHistoryActivity: a refresh replaces the rows with page 0
 * (mode 1), a further page is appended (mode 2).
 */
public class HistoryRefreshListener implements ListLoadMoreHelper.PageListener {
    private final AnswerHistoryActivity activity;

    public HistoryRefreshListener(AnswerHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(int page) {
        activity.pageMode = 1;
        activity.pageIndex = 0;
        activity.loadPage(0);
    }

    @Override
    public void onLoadMore(int page) {
        activity.pageMode = 2;
        activity.pageIndex = page;
        activity.loadPage(page);
    }
}
