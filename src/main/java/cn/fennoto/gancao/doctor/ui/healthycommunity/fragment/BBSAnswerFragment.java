/*
 * Shows the user's forum answers as a paged list with pull-to-refresh and load-more. onCreateView
 * inflates the layout once and builds the list, adapter and ForumPresenter. Each onResume calls
 * reload, which requests page 0 in refresh state. The DataView callbacks showLoading, hideLoading
 * and setData act on the results, and showNoMore ends paging. The state field is set just before
 * each request, and it decides whether setData replaces or appends rows and whether the loading
 * header changes.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.WideService;
import cn.fennoto.gancao.doctor.presenter.impl.ForumPresenter;
import cn.fennoto.gancao.doctor.models.entity.MyCollect;
import cn.fennoto.gancao.doctor.ui.adapter.BaseRecyclerAdapter;
import cn.fennoto.gancao.doctor.ui.adapter.OnItemClickListener;
import cn.fennoto.gancao.doctor.ui.adapter.ViewHolder;
import cn.fennoto.gancao.doctor.ui.adapter.WrapperAdapter;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.healthycommunity.activity.AnswerDetailActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.RefreshListHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区 - 我的 - 我的回答
 */
public class BBSAnswerFragment extends BaseFragment implements DataView<Object>{
    @Bind(R.id.id_recyclerview)
    RecyclerView recyclerView;
    private WrapperAdapter wrapperAdapter;
    private View rootView;
    private boolean viewCreated;
    private LinearLayoutManager layoutManager;
    private BaseRecyclerAdapter<MyCollect.DataEntity> adapter;
    private List<MyCollect.DataEntity> items;
    /**
     * Static, so one flag is shared by every BBSAnswerFragment instance. reload sets it to true,
     * showNoMore sets it to false, and onLoadMore requests a page only while it is true.
     */
    private static boolean hasMore = true;
    private static final int STATE_REFRESH = 0;// 下拉刷新
    private static final int STATE_LOAD_MORE = 1;// 加载更多
    /**
     * Written by reload and loadMore before each request. setData and the loading-text methods
     * read it to tell a refresh from a load more.
     */
    private int state;// 刷新状态
    private TextView loadingView;// 提示信息选项

    /**
     * Page last requested. reload resets it to 0 and each load more adds one first, so requests go
     * 0, 1, 2 and on.
     */
    private int page = 0;

    @Bind(R.id.empty)
    RelativeLayout empty;
    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    private WideService presenter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // On a later call the view built earlier is reused. It is detached from its old parent,
        // since Android will not add a view that still has one. Binding again fills the view
        // fields that the binder's unbind sets to null.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            ButterKnife.bind(this, rootView);
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // First call: the layout is inflated without attaching it, and the list and presenter
            // are built before onResume can request data.
            rootView = inflater.inflate(R.layout.recyclerview_healthy, container, false);
            ButterKnife.bind(this, rootView);
            setupRecycler();
            setupPresenter();
            viewCreated = true;
            loadData();
        }

        return rootView;
    }

    private void setupRecycler() {
        items = new ArrayList<>();
        // loadingView must exist here because it is added as the list header further down.
        initLoadingView();
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BaseRecyclerAdapter<MyCollect.DataEntity>(getActivity(), R.layout.item_bbs_my_answer, items) {
            @Override
            public void convert(ViewHolder holder, MyCollect.DataEntity bean, int position) throws NoSuchFieldException {
                holder.setText(R.id.tvTitle, bean.getThread_title());
                holder.setText(R.id.tvContent, bean.getPost_message());
                holder.setText(R.id.tvPraiseCount, bean.getPost_support());
                holder.setText(R.id.tvCommentCount, bean.getPost_comment());
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                // 跳转到回答详情
                Intent intent = new Intent(getActivity(), AnswerDetailActivity.class);
                intent.putExtra(Keys.idKey, items.get(position).getPid());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });
        // The wrapper holds the loading header and is the adapter the RecyclerView gets, so later
        // changes are notified on it.
        wrapperAdapter = new WrapperAdapter<>(adapter);
        new RefreshListHelper<>(getActivity(), swipeRefresh, recyclerView, layoutManager, wrapperAdapter, new RefreshListHelper.RefreshCallback() {
            @Override
            public void onRefresh6() {
                reload();
            }

            @Override
            public void onLoadMore() {
                // After showNoMore clears hasMore, nothing is requested and page stays unchanged.
                // Example: after pages 0 and 1 have loaded, the next load more sets page to 2 and
                // requests "2".
                if (hasMore) {
                    page++;
                    loadMore(page);
                }
            }
        });
        // The header starts hidden; loadMore and showLoadingText make it visible.
        wrapperAdapter.addHeaderView(loadingView);// 加入提示信息项头
        loadingView.setVisibility(View.GONE);
        recyclerView.setAdapter(wrapperAdapter);
    }

    @Override
    protected void loadData() {
    }

    private void setupPresenter() {
        presenter = new ForumPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 首页重新加载
        toolbar.setVisibility(View.GONE);
        // Every resume restarts from page 0, including the first one right after onCreateView.
        reload();
    }

    @Override
    public void showLoading() {
        showLoadingText();// 提示信息
    }

    @Override
    public void hideLoading() {
        // The pull spinner is stopped only if it is running; the header text is hidden only during
        // a load more.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        hideLoadingText();// 提示信息
    }

    // 显示提示信息
    public void showLoadingText() {
        // During a refresh this does nothing; the header text changes only while paging.
        if (state == STATE_LOAD_MORE) {
            if (loadingView == null) {
                return;
            }
            loadingView.setVisibility(View.VISIBLE);
            loadingView.setText("正在加载...");
        }
    }

    // 隐藏提示信息
    public void hideLoadingText() {
        if (state == STATE_LOAD_MORE) {
            if (loadingView == null) {
                return;
            }
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Order matters here. hasMore is reset so paging works again after a no-more message. state is
     * set before the request so that setData clears the list instead of appending.
     */
    private void reload() {
        hasMore = true;
        loadingView.setVisibility(View.GONE);
        state = STATE_REFRESH;
        page = 0;
        requestPage(page);
    }

    private void loadMore(int page) {
        loadingView.setVisibility(View.VISIBLE);
        state = STATE_LOAD_MORE;
        requestPage(page);
    }

    // 页请求
    private void requestPage(int page) {
        presenter.loadMyCollects(String.valueOf(page), "1");
    }

    // 初始化提示信息view
    public void initLoadingView() {
        loadingView = new TextView(getActivity());
        loadingView.setTextColor(Color.parseColor("#7C4527"));
        loadingView.setGravity(Gravity.CENTER);
        loadingView.setPadding(30, 30, 30, 30);
        LinearLayout.LayoutParams width = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        loadingView.setLayoutParams(width);
    }

    /**
     * Acts only during a load more. It shows the no-more text in the header and clears hasMore, so
     * further scrolling requests nothing until the next reload.
     */
    public void showNoMore() {
        if (state == STATE_LOAD_MORE) {
            if (loadingView == null) {
                return;
            }
            loadingView.setVisibility(View.VISIBLE);
            loadingView.setText("没有更多...");
            hasMore = false;
        }
    }

    @Override
    public void setData(Object data) {
        // Data of any other type is ignored, and the adapter is not notified.
        if (data instanceof MyCollect) {
            MyCollect bean = (MyCollect) data;
            if (bean.getData() != null) {
                // A refresh replaces the whole list; during load more the page just fetched is
                // appended after the earlier rows.
                if (state != STATE_LOAD_MORE) {
                    items.clear();
                }
                items.addAll(bean.getData());
                empty.setVisibility(View.GONE);
                swipeRefresh.setVisibility(View.VISIBLE);
            } else {
                // Null data on a refresh swaps the list for the empty layout; later data shows
                // the list again.
                if (state != STATE_LOAD_MORE) {// 如果在上拉加载却没有加载到数据，就不显示空布局
                    empty.setVisibility(View.VISIBLE);
                    swipeRefresh.setVisibility(View.GONE);
                }
            }
            // Runs in both branches, so a load more that returns no data still notifies the
            // adapter while the rows stay as they were.
            wrapperAdapter.notifyDataSetChanged();
        }
    }
}
