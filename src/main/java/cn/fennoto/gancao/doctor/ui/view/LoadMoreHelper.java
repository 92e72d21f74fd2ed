/*
 * Drives pull-to-refresh and paging for a ListView inside a SwipeRefreshLayout. setup wires the
 * refresh gesture and a scroll listener; refresh and loadNextPage ask the PageListener for page 0
 * or the next page, and the caller hands each result back through onDataLoaded. loadState links
 * these steps: NORMAL replaces the rows, LOADING appends, and an empty result moves to NO_MORE,
 * which stops paging until refresh. onDataLoaded also manages a footer row showing load status.
 * setup must run first, because the other methods use the list, the layout and the listener it
 * stores.
 */
package cn.fennoto.gancao.doctor.ui.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.utils.ListLoadMoreHelper;

import java.util.List;

public class LoadMoreHelper {
    public interface OnLoadMoreListener {
        void onLoadPage(int mPage);

        void onRefreshPage(int mPage);
    }

    //正常
    public static final int STATE_NORMAL = 0;
    //正在加载更多
    public static final int STATE_LOADING = 1;
    //没有更多
    public static final int STATE_NO_MORE = 2;
    //加载失败
    public static final int STATE_ERROR = 3;


    /**
     * Scroll paging starts only once the held list has at least this many rows; the footer check
     * in onDataLoaded compares against the literal 10.
     */
    public int pageSize = 10;   //默认一页10条
    private int loadState = 0; //加载更多的状态
    /**
     * Zero-based page number; refresh and showLoadFailed reset it to 0, and loadNextPage
     * increments it before requesting.
     */
    private int pageIndex = 0;    //当前页
    private int touchSlop;      //判断滑动的最小距离

    private float downX;
    private float downY;

    private ListView listView;
    private SwipeRefreshLayout refreshLayout;

    private View footerView;
    private TextView footerText;
    private ListLoadMoreHelper.PageListener pageListener;
    /**
     * The list last passed to onDataLoaded; it stays null until then, which keeps scroll paging
     * off.
     */
    private List dataList;
    private boolean autoLoad = true;
    /**
     * Because this field is static, setShowFooter and each constructor call change it for every
     * LoadMoreHelper at once.
     */
    private static boolean showFooter = true;// 显示加载更多状态文字栏
    private int extraCount;

    public LoadMoreHelper(Context mContext) {
        this.showFooter = true;
        // Inflated without a parent; only onDataLoaded attaches it to the list.
        footerView = LayoutInflater.from(mContext).inflate(R.layout.view_load_more, null);
        footerText = (TextView) footerView.findViewById(R.id.tvLoad);
    }

    public View getFooterView() {
        return footerView;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setShowFooter(boolean showFooter) {
        LoadMoreHelper.showFooter = showFooter;
    }

    public int getLoadState() {
        return loadState;
    }

    public void setLoadState(int mLoadState) {
        loadState = mLoadState;
    }

    public static final int[] DEFAULT_COLORS = {
            R.color.main_color2,
            R.color.red,
            R.color.blue
    };

    /**
     * 注入ListView，依赖于SwipeRefreshLayout实现上下拉刷新
     *
     * @param mActivity      Activity，用于获取判断滑动的最小距离
     * @param refreshView    SwipeRefreshLayout控件
     * @param listView       ListView控件
     * @param onLoadListener 监听接口
     * @param colors         指定SwipeRefreshLayout的颜色，如果使用默认颜色，可以不传
     */
    public void setup(final Activity mActivity, SwipeRefreshLayout refreshView, ListView listView,
                      final ListLoadMoreHelper.PageListener onLoadListener, int... colors) {
        // Returns early and leaves every field unset.
        if (refreshView == null || listView == null) {
            return;
        }
        this.refreshLayout = refreshView;
        this.listView = listView;
        this.pageListener = onLoadListener;

        // Varargs arrive as an empty array when no colors are passed, so the length check picks
        // DEFAULT_COLORS.
        if (colors == null || colors.length <= 0) {
            colors = DEFAULT_COLORS;
        }
        this.refreshLayout.setColorSchemeResources(colors);
        this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        //判断滑动的最小距离
        touchSlop = ViewConfiguration.get(mActivity).getScaledTouchSlop();

        this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //上拉加载更多
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Pages only when the list is idle at its last row and no load is running or
                    // finished. getCount() counts the footer, so 10 rows plus a footer give 11,
                    // and the footer row must be visible.
                    if (loadState != STATE_NO_MORE && loadState != STATE_LOADING
                            && view.getLastVisiblePosition() == view.getCount() - 1) {
                        if (dataList != null && dataList.size() >= pageSize) {
                            loadNextPage();
                        }

                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }


        });

    }

    /**
     * The swipe gesture also calls this. It clears the state so the next onDataLoaded replaces the
     * rows, requests page 0 through resetPage, and drops the footer.
     */
    public void refresh() {
        loadState = STATE_NORMAL;
        pageIndex = 0;
        pageListener.resetPage(pageIndex);
        if (listView.getFooterViewsCount() > 0) {
            listView.removeFooterView(footerView);
        }
    }

    /**
     * Like NORMAL, ERROR still replaces the rows on the next non-empty result; the footer text is
     * cleared, but the footer itself stays.
     */
    public void showLoadFailed() {
        loadState = STATE_ERROR;
        pageIndex = 0;
        pageListener.resetPage(pageIndex);
        footerText.setText("");
    }

    /**
     * Sets LOADING before the request, so scroll events cannot start another page until
     * onDataLoaded appends and returns to NORMAL.
     */
    private void loadNextPage() {
        loadState = STATE_LOADING;
        pageIndex += 1;
        pageListener.loadNextPage(pageIndex);
    }

    /**
     * oldData is the adapter's backing list and is changed in place. A null adapter or list skips
     * everything, including stopping the refresh spinner.
     */
    public <T> void onDataLoaded(BaseAdapter adapter, List<T> oldData, List<T> newData) {
        if (adapter == null || oldData == null) {
            return;
        }
        if (newData != null && newData.size() != 0) {
            switch (loadState) {
                case STATE_NORMAL:
                    oldData.clear();
                    oldData.addAll(newData);
                    break;
                case STATE_LOADING:
                    oldData.addAll(newData);
                    loadState = STATE_NORMAL;
                    break;
                case STATE_NO_MORE:
                    oldData.clear();
                    oldData.addAll(newData);
                    break;
                case STATE_ERROR:
                    oldData.clear();
                    oldData.addAll(newData);
                    break;
            }
        } else {
            // A null or empty page ends paging while oldData keeps its rows, so an empty refresh
            // result leaves the old rows visible.
            loadState = STATE_NO_MORE;
        }
        dataList = oldData;
        if (showFooter) {
            // With 10 or more rows, the footer is added once; with fewer, it is removed.
            if (dataList.size() >= 10) {
                if (listView.getFooterViewsCount() == 0) {
                    listView.addFooterView(footerView, null, false);
                }
                if (loadState == STATE_NO_MORE) {
                    footerText.setText("没有更多...");
                } else {
                    footerText.setText("正在加载...");
                    // While not NO_MORE and the footer is shown, each result of 10 or more rows at
                    // once requests the next page, so pages load in a chain until one comes back
                    // empty.
                    loadNextPage();  //自动加载
                }
            } else {
                if (listView.getFooterViewsCount() > 0) {
                    listView.removeFooterView(footerView);
                }
            }
        }
        adapter.notifyDataSetChanged();
        // Stops the swipe spinner after any handled result, whether it came from refresh or from
        // paging.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

}
