/*
 * Connects a SwipeRefreshLayout and a RecyclerView to a RefreshCallback. A pull-down calls
 * onRefresh6, and scrolling to the last item calls onLoadMore. Paging state lives in the
 * EndlessScrollListener, which allows another load only after the adapter's item count grows.
 */
package cn.fennoto.gancao.doctor.utils;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.fennoto.gancao.doctor.R;

public class RefreshListHelper<T> {
    private int page;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    RefreshCallback listener;
    private LinearLayoutManager layoutManager;
    boolean loading;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;


    public RefreshListHelper(Context context, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView,
                             LinearLayoutManager linearLayoutManager, RecyclerView.Adapter<RecyclerView.ViewHolder> list, RefreshCallback refreshCallback) {
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.layoutManager = linearLayoutManager;
        this.adapter = list;
        this.listener = refreshCallback;

        // refreshLayout may be null, but recyclerView is used below without a check.
        if (refreshLayout != null) {
            refreshLayout.setColorSchemeResources(R.color.blue, R.color.red, R.color.blue);
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {

                    listener.onRefresh6();
                }
            });
        }

        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void loadNextPage(int page) {
                listener.onLoadMore();
            }
        });
    }

    /**
     * Item counts come from the layout manager passed in, which should be the one attached to the
     * scrolled view.
     */
    public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

        private int previousTotal = 0;                          //上一总数
        private boolean isLoading = true;                       //正在加载状态
        private int nextPage = 1;
        int visibleCount;
        int totalCount, firstVisible;
        private LinearLayoutManager layoutManager;

        public EndlessScrollListener(LinearLayoutManager layoutManager) {
            this.layoutManager = layoutManager;
        }

        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            super.onScrolled(view, dx, dy);

            visibleCount = view.getChildCount();//获取可见的view个数
            totalCount = layoutManager.getItemCount();
            firstVisible = layoutManager.findFirstVisibleItemPosition();

            // A load counts as finished once the item count exceeds the count seen at the last
            // load. Because isLoading starts true, the first scroll over any items records the
            // total and unlocks loading.
            if (isLoading) {
                if (totalCount > previousTotal) {
                    isLoading = false;
                    previousTotal = totalCount;
                }
            }

            // Fires when the last item is visible. Example: 20 items, 8 children and first visible
            // 12 give 20 - 8 = 12 <= 12, so a load starts, and none follows until the count passes
            // 20.
            if (!isLoading && (totalCount - visibleCount) <= firstVisible) {
                loadNextPage(nextPage);
                isLoading = true;
            }
        }

        public abstract void loadNextPage(int page);
    }

    public interface RefreshCallback {
        /**
         * Swipe refresh goes through here. The default forwards to onRefresh, so implementers can
         * override either one.
         */
        default void onRefresh6() {
            onRefresh();
        }

        default void onRefresh() {
        }

        void onLoadMore();
    }
}
