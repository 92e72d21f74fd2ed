/*
 * Drives paged loading for a ListView inside a SwipeRefreshLayout. setup wires pull-to-refresh to
 * refresh() and adds a scroll listener that calls loadMore() when scrolling stops on the last row.
 * Both pass a page number to the PageListener, and the caller then hands the fetched page to
 * onDataLoaded, which replaces or appends items according to state and updates the footer. LOADING
 * blocks a second loadMore until onDataLoaded sets NORMAL again. setup, or one of its aliases,
 * must bind the views first, since refresh, showEmpty, startRefresh and onDataLoaded use them.
 */
package cn.fennoto.gancao.doctor.utils;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;

import java.util.List;

/**
 * list下拉刷新，上拉加载辅助类
 */
@SuppressWarnings("rawtypes")
public class ListLoadMoreHelper {

    /**
     * Per helper, so setShowFooter on one does not change the others.
     */
    private boolean showFooter = true;

    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView listView;
    private PageListener pageListener;

    /**
     * The list last given to onDataLoaded. It stays null until then, so scrolling loads nothing
     * before the first result.
     */
    private List dataList;

    private View footerView;
    private TextView footerText;

    /**
     * Callers override either resetPage/loadNextPage or onRefresh/onLoadMore. By default the first
     * pair forwards to the second, and the second does nothing.
     */
    public interface PageListener {
        default void resetPage(int page) {
            onRefresh(page);
        }

        default void loadNextPage(int page) {
            onLoadMore(page);
        }

        default void onRefresh(int page) {
        }

        default void onLoadMore(int page) {
        }
    }

    public static final int[] REFRESH_COLORS = new int[]{R.color.main_color2, R.color.red, R.color.blue};

    /**
     * The scroll listener does not load more while the list holds fewer items than this. With 10,
     * a first page of 7 items ends paging.
     */
    public int pageSize = 10;

    public View getFooterView() {
        return footerView;
    }

    /**
     * 加载更多视图
     */
    public ListLoadMoreHelper(Context context) {
        showFooter = true;
        footerView = LayoutInflater.from(context).inflate(R.layout.view_load_more, null);
        footerText = (TextView) footerView.findViewById(R.id.tvLoad);
    }

    public static final int STATE_NORMAL = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_NO_MORE = 2;
    public static final int STATE_EMPTY = 3;

    private int state = STATE_NORMAL;
    private int page = 0;

    public int getPage() {
        return page;
    }

    /**
     * 是否显示加载更多的底部视图
     */
    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * 初始化
     */
    public void setup(SwipeRefreshLayout swipeRefreshLayout, ListView listView, PageListener pageListener, int... colors) {
        // Nothing is stored when either view is null, so the helper stays unbound.
        if (swipeRefreshLayout == null || listView == null) {
            return;
        }
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.listView = listView;
        this.pageListener = pageListener;
        // The alias methods pass no colors, which arrives as an empty array and selects
        // REFRESH_COLORS.
        if (colors != null && colors.length > 0) {
            this.swipeRefreshLayout.setColorSchemeResources(colors);
        } else {
            this.swipeRefreshLayout.setColorSchemeResources(REFRESH_COLORS);
        }
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 滑动停止在最后一个Item，且还有更多数据时，自动加载下一页
                if (scrollState == SCROLL_STATE_IDLE && state != STATE_NO_MORE && state != STATE_LOADING && view.getLastVisiblePosition() == view.getCount() - 1 &&
                        dataList != null &&
                        dataList.size() >= pageSize) {
                    // Example with pageSize 10: a first page of 10 and then a page of 4 give a
                    // size of 14, which still passes, so the next idle stop at the bottom asks for
                    // page 2. Loading stops once an empty page sets NO_MORE.
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void refresh() {
        state = STATE_NORMAL;
        page = 0;
        // page is 0 before the callback, and NORMAL makes the next onDataLoaded replace the list.
        pageListener.resetPage(page);
        if (listView.getFooterViewsCount() > 0) {
            listView.removeFooterView(footerView);
        }
    }

    public void showEmpty() {
        // EMPTY also makes the next non-empty result replace the list. The footer text is blanked,
        // but the footer itself stays attached.
        state = STATE_EMPTY;
        page = 0;
        pageListener.resetPage(page);
        footerText.setText("");
    }

    private void loadMore() {
        state = STATE_LOADING;
        // Incremented before the callback, so the first load after a refresh asks for page 1.
        page++;
        pageListener.loadNextPage(page);
    }

    public <T> void onDataLoaded(BaseAdapter adapter, List<T> dataList, List<T> data) {
        if (adapter == null || dataList == null) {
            return;
        }

        if (data == null || data.size() == 0) {
            // An empty page while loading more keeps the items already shown, while an empty
            // refresh clears them. Either way, NO_MORE then stops scroll loading.
            if (state != STATE_LOADING) {
                dataList.clear();
            }
            state = STATE_NO_MORE;
        } else {
            // NORMAL, NO_MORE and EMPTY replace the list and keep their state. Only LOADING
            // appends and goes back to NORMAL.
            switch (state) {
                // 刷新
                case STATE_NORMAL:
                    dataList.clear();
                    dataList.addAll(data);
                    break;
                // 加载更多
                case STATE_LOADING:
                    dataList.addAll(data);
                    state = STATE_NORMAL;
                    break;
                // 没有更多
                case STATE_NO_MORE:
                    dataList.clear();
                    dataList.addAll(data);
                    break;
                // 数据为空
                case STATE_EMPTY:
                    dataList.clear();
                    dataList.addAll(data);
                    break;
            }
        }

        this.dataList = dataList;

        if (showFooter) {
            // The footer threshold is the literal 10, not pageSize; a shorter list has its footer
            // removed.
            if (this.dataList.size() >= 10) {
                if (listView.getFooterViewsCount() == 0) {
                    // Added only when absent; isSelectable false keeps the footer row from being
                    // selected.
                    listView.addFooterView(footerView, null, false);
                }
                if (state == STATE_NO_MORE) {
                    footerText.setText("没有更多...");
                } else {
                    // 不管是否显示，都需要加此文字
                    footerText.setText("正在加载...");
                }
            } else {
                if (listView.getFooterViewsCount() > 0) {
                    listView.removeFooterView(footerView);
                }
            }
        }

        // The state returns to NORMAL after an append, so the scroll listener can load more pages.
        adapter.notifyDataSetChanged();
        // 刷新完成
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Same as setup with the default colors; bindViews, init, setupPaging and setupRefresh do the
     * same.
     */
    public void attach(SwipeRefreshLayout swipeRefreshLayout, ListView listView, PageListener pageListener) {
        setup(swipeRefreshLayout, listView, pageListener);
    }

    public void bindViews(SwipeRefreshLayout swipeRefreshLayout, ListView listView, PageListener pageListener) {
        setup(swipeRefreshLayout, listView, pageListener);
    }

    public void init(SwipeRefreshLayout swipeRefreshLayout, ListView listView, PageListener pageListener) {
        setup(swipeRefreshLayout, listView, pageListener);
    }

    public void setupPaging(SwipeRefreshLayout swipeRefreshLayout, ListView listView, PageListener pageListener) {
        setup(swipeRefreshLayout, listView, pageListener);
    }

    public void setupRefresh(SwipeRefreshLayout swipeRefreshLayout, ListView listView, PageListener pageListener) {
        setup(swipeRefreshLayout, listView, pageListener);
    }

    /**
     * Back to the first page without asking the listener for data (the caller has just loaded it).
     */
    public void reset() {
        state = STATE_NORMAL;
        page = 0;
    }

    public void startRefresh() {
        // Shows the spinner by hand and then calls refresh, because setRefreshing(true) does not
        // fire the refresh listener.
        swipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    /**
     * Forwards to onDataLoaded, so whether items are appended depends on state, not on this name.
     */
    public <T> void appendData(BaseAdapter adapter, List<T> dataList, List<T> data) {
        onDataLoaded(adapter, dataList, data);
    }
}
