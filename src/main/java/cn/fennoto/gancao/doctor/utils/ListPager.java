/*
 * Drives paged loading for a ListView inside a SwipeRefreshLayout. A pull-down calls refresh,
 * which resets to page 0, and an idle scroll that reaches the last row calls loadNextPage. Both
 * only notify the PageListener; the caller fetches the data and must hand the result back through
 * finishLoad. finishLoad merges it into the adapter's list, picks the next state and shows or
 * hides the footer. These paths share the fields state, page and loading, and bind must run before
 * any of them because it supplies the views and listener they use.
 */
package cn.fennoto.gancao.doctor.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
 * AbsListView 分页帮助类
 */
public class ListPager {
    public static final int[] REFRESH_COLORS = new int[]{R.color.main_color2, R.color.red, R.color
            .blue};
    public static int MSG_SEARCH = 1;
    public static String SEARCH_NAME_KEY = "search_name";
    public static String SEARCH_PAGE_KEY = "search_page";
    public static final int STATE_REFRESH = 0;// 下拉刷新
    public static final int STATE_LOAD_MORE = 1;// 加载更多
    public static final int STATE_NO_MORE = 2;// 没有更多
    /**
     * Held per ListPager; each constructor sets it to true.
     */
    private boolean footerEnabled = true;
    /**
     * True from loadNextPage until finishLoad, which stops the scroll listener from requesting a
     * second page while one is pending.
     */
    private boolean loading = false;
    /**
     * Runs on the looper of the thread that constructs the ListPager. A MSG_SEARCH message
     * replaces keyword and page from its Bundle before calling onSearch, so it needs bind to have
     * set listener.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SEARCH) {
                Bundle bundle = msg.getData();
                keyword = bundle.getString(SEARCH_NAME_KEY);
                page = bundle.getInt(SEARCH_PAGE_KEY);
                listener.onSearch(keyword);
            }
        }
    };
    private SwipeRefreshLayout refreshLayout;
    private List data;
    private ListView listView;
    private PageListener listener;
    private View footerView;
    private TextView footerText;
    private int state = STATE_REFRESH;
    private int page = 0;// 默认加载第0页
    private String keyword = "";

    public ListPager(Context ctx) {
        footerEnabled = true;
        // The footer is inflated once and then reused; later code only adds and removes it and
        // never recreates it.
        footerView = LayoutInflater.from(ctx).inflate(R.layout.view_load_more, null);
        footerText = (TextView) footerView.findViewById(R.id.tvLoad);
    }

    public int getPage() {
        return page;
    }

    public void setFooterEnabled(boolean footerEnabled) {
        this.footerEnabled = footerEnabled;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * 下拉刷新，重置页码
     */
    public void refresh() {
        state = STATE_REFRESH;
        // Clearing loading here means a pending next-page request no longer blocks scrolling after
        // the reset.
        loading = false;
        page = 0;
        listener.onPageReset(page);

        // remove footer view
        if (listView.getFooterViewsCount() > 0) {
            listView.removeFooterView(footerView);
        }
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        state = STATE_LOAD_MORE;
        loading = true;
        // page is incremented before the callback, so the first load-more after a refresh asks for
        // page 1.
        page++;
        listener.onLoadPage(page);
    }

    /**
     * 结束刷新，根据数据判断页面状态
     *
     * @param adapter ListView Adapter
     * @param data
     * @param viewData
     */
    public <T> void finishLoad(BaseAdapter adapter, List<T> data, List<T> viewData) {
        loading = false;

        if (adapter == null || data == null) {
            return;
        }

        // An empty result ends paging. On a refresh it also empties the shown list, while on
        // load-more the existing rows stay.
        if (viewData == null || viewData.size() == 0) {
            if (state == STATE_REFRESH) {
                data.clear();
            }
            state = STATE_NO_MORE;
        } else {
            // In STATE_NO_MORE, non-empty data matches no case and the list is left as it is.
            switch (state) {
                case STATE_REFRESH:
                    data.clear();
                    data.addAll(viewData);
                    break;
                case STATE_LOAD_MORE:
                    data.addAll(viewData);
                    break;
            }
        }
        this.data = data;

        if (footerEnabled) {
            // A footer appears only once ten or more rows are held. For example, 10 rows followed
            // by an empty load-more show the footer text 没有更多..., while 7 rows remove the footer.
            if (data.size() >= 10) {
                // 数据满一页，显示尾部
                if (listView.getFooterViewsCount() == 0) {
                    // Passing false makes the footer unselectable.
                    listView.addFooterView(footerView, null, false);
                }
                if (state == STATE_NO_MORE) {
                    footerText.setText("没有更多...");
                } else {
                    footerText.setText("正在加载...");
                }
            } else {
                // 数据未满一页
                if (listView.getFooterViewsCount() > 0) {
                    listView.removeFooterView(footerView);
                }
            }
        }

        adapter.notifyDataSetChanged();

        // Stops the pull-down spinner, whichever kind of load just finished.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * 绑定加载事件
     *
     * @param refreshLayout 下拉刷新控件
     * @param listView       控件绑定ListView
     * @param listener       ListView加载监听
     * @param colorResIds    加载进度颜色（默认刷新颜色数组）
     */
    public void bind(SwipeRefreshLayout refreshLayout, ListView listView,
                     PageListener listener, int... colorResIds) {
        // With a null view the call returns before storing anything.
        if (refreshLayout == null || listView == null) {
            return;
        }

        this.refreshLayout = refreshLayout;
        this.listView = listView;
        this.listener = listener;

        // 下拉刷新
        if (colorResIds != null && colorResIds.length > 0) {
            this.refreshLayout.setColorSchemeResources(colorResIds);
        } else {
            this.refreshLayout.setColorSchemeResources(REFRESH_COLORS);
        }
        this.refreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refresh();
                    }
                });


        // 加载更多
        this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 滑动状态变化
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // 空闲状态
                    if (state != STATE_NO_MORE && !loading &&
                            view.getLastVisiblePosition() == (view.getCount() - 1)) {
                        loadNextPage();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int
                    visibleItemCount, int totalItemCount) {
                // 滑动中
            }
        });

    }

    /**
     * 页面刷新监听
     */
    public interface PageListener {
        void onPageReset(int page);

        void onSearch(String name);

        void onLoadPage(int page);
    }

}
