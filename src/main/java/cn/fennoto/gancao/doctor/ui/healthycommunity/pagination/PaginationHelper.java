/*
 * Connects a SwipeRefreshLayout and a RecyclerView to a PaginationListener. A pull calls
 * onRefresh2, and scrolling reports load-more and top-of-list events. onScrolled stores the first
 * and last visible positions from the LinearLayoutManager, and onScrollStateChanged uses the
 * stored last position when scrolling stops. The layout manager passed in must be the one the
 * RecyclerView lays out with; otherwise the positions do not match the list.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.pagination;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.fennoto.gancao.doctor.R;

/**
 * 分页帮助类：下拉刷新，滚动到底部时加载更多
 */
public class PaginationHelper<T> {
	private RecyclerView mRecyclerView;
	private SwipeRefreshLayout mSwipeRefreshLayout;
	private PaginationListener mListener;
    private LinearLayoutManager mLayoutManager;
	private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private int lastVisiblePosition;
    boolean enabled;
    private int firstVisiblePosition;

    public PaginationHelper(Context context, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView,
                            LinearLayoutManager layoutManager, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter,
                            PaginationListener listener) {
        this.mRecyclerView = recyclerView;
        this.mSwipeRefreshLayout = swipeRefreshLayout;
        this.mLayoutManager = layoutManager;
        this.adapter = adapter;
        this.mListener = listener;
        // A null SwipeRefreshLayout is allowed; only scroll events are then reported.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeResources(R.color.blue, R.color.red, R.color.blue);//设置进度条颜色
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mListener.onRefresh2();
                }
            });
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Fires when scrolling comes to rest with the last item in view. Example: with 20
                // items and last visible position 19, 19 + 1 equals 20, so onLoadMore runs. Until
                // the first onScrolled the stored position is 0, which matches only a one-item
                // list.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && (lastVisiblePosition + 1) == mLayoutManager.getItemCount()) {
                    // 通知最底部了
                    mListener.onLoadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = mLayoutManager.findLastVisibleItemPosition();
                firstVisiblePosition = mLayoutManager.findFirstVisibleItemPosition();
                // Runs on every scroll step, so the listener gets repeated calls. A first visible
                // position of 0, or -1 when nothing is shown, counts as at top.
                if (firstVisiblePosition >= 1) {
                    // 通知不在顶部了
                    mListener.onNotAtTop();
                } else {
                    // 通知在顶部了
                    mListener.onAtTop();
                }
            }
        });
    }

    public interface PaginationListener {
        // 刷新
        void onRefresh2();

        // 加载更多
        void onLoadMore();

        // 不在顶部
        void onNotAtTop();

        // 在顶部
        void onAtTop();
    }
}
