/*
 * Shows a paged list of questions in a pull-to-refresh RecyclerView and opens a question's detail
 * screen when a row is tapped. A pull runs refresh and a load-more runs loadMore; each records
 * loadState and page before requestData asks ForumPresenter, which is built with this fragment as
 * its DataView, for that page. setData then uses loadState to decide whether the returned rows
 * replace dataList or extend it. The footer TextView in the WrapperAdapter shows loading or
 * end-of-list text only in load-more state. The root view is built once and reused, and every
 * onResume reloads from page 0.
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
import cn.fennoto.gancao.doctor.models.entity.MyQuestion;
import cn.fennoto.gancao.doctor.ui.adapter.BaseRecyclerAdapter;
import cn.fennoto.gancao.doctor.ui.adapter.OnItemClickListener;
import cn.fennoto.gancao.doctor.ui.adapter.ViewHolder;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.healthycommunity.activity.QueationDetailActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.RefreshListHelper;
import cn.fennoto.gancao.doctor.ui.adapter.WrapperAdapter;

import java.util.ArrayList;
import java.util.List;

public class BBSQuestionFragment extends BaseFragment implements DataView<Object> {

    /**
     * This flag is static, so it is shared by every BBSQuestionFragment. refresh sets it true and
     * showNoMore sets it false; while it is false, a load-more request is not sent.
     */
    private static boolean hasMore = true;
    @Bind(R.id.id_recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.empty)
    RelativeLayout empty;
    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    private boolean isPrepared;
    private WideService presenter;
    private BaseRecyclerAdapter<MyQuestion.DataEntity> adapter;
    private List<MyQuestion.DataEntity> dataList;
    private LinearLayoutManager layoutManager;
    private WrapperAdapter wrapperAdapter;

    private TextView footerView;

    /**
     * Page index sent to the presenter. refresh resets it to 0, and each accepted load-more adds
     * one before the request, so the first load-more asks for page 1 and the next for page 2.
     */
    private int page = 0;
    private static final int STATE_REFRESH = 0, STATE_LOAD_MORE = 1;
    /**
     * Holds STATE_REFRESH or STATE_LOAD_MORE. It is set by the request started last and read when
     * a loading callback or response arrives; the footer methods and setData branch on it.
     */
    private int loadState;

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A later call reuses the view built before. The view is detached from its old parent,
        // since an Android view can have only one parent, and ButterKnife binds the fields to it
        // again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            ButterKnife.bind(this, rootView);
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // The first call binds the fields before initView, because initView uses recyclerView
            // and swipeRefresh straight away.
            rootView = inflater.inflate(R.layout.recyclerview_healthy, container, false);
            ButterKnife.bind(this, rootView);
            initView();
            initPresenter();
            isPrepared = true;
            lazyLoad();
        }
        return rootView;
    }

    private void initView() {
        dataList = new ArrayList<>();
        initFooterView();
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BaseRecyclerAdapter<MyQuestion.DataEntity>(getActivity(), R.layout.item_bbs_question, dataList) {
            @Override
            public void convert(ViewHolder holder, final MyQuestion.DataEntity item, final int position) throws NoSuchFieldException {
                holder.setText(R.id.tvContent, item.getTitle());
                holder.setText(R.id.tvAttention, item.getListentimes());
                holder.setText(R.id.tvAnswer, item.getReplies());
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(ViewGroup parent, View view, Object t, int position) {
                Intent intent = new Intent(getActivity(), QueationDetailActivity.class);
                // position indexes dataList directly. The tapped question's tid goes to the detail
                // screen under Keys.idKey.
                intent.putExtra(Keys.idKey, dataList.get(position).getTid());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object t, int position) {
                return false;
            }
        });
        wrapperAdapter = new WrapperAdapter<>(adapter);
        // A pull runs refresh. A load-more increments page only while hasMore is set, so once
        // showNoMore has run, further load-more calls do nothing until the next refresh.
        new RefreshListHelper<>(getActivity(), swipeRefresh, recyclerView, layoutManager, wrapperAdapter, new RefreshListHelper.RefreshCallback() {
            @Override
            public void onRefresh6() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                if (hasMore) {
                    page++;
                    loadMore(page);
                }
            }
        });
        // The footer is attached once and starts hidden; loadMore and showFooterLoading make it
        // visible.
        wrapperAdapter.addFooterView(footerView);
        footerView.setVisibility(View.GONE);
        recyclerView.setAdapter(wrapperAdapter);
    }

    private void initPresenter() {
        presenter = new ForumPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume hides the toolbar and reloads page 0, so the rows are replaced when that
        // response arrives.
        toolbar.setVisibility(View.GONE);
        refresh();
    }


    @Override
    protected void lazyLoad() {

    }

    @Override
    public void showLoading() {
        showFooterLoading();
    }

    @Override
    public void hideLoading() {
        // Stops the pull spinner if it is showing. The footer is hidden only in load-more state,
        // so the end of a refresh leaves the footer alone.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        hideFooterLoading();
    }

    public void showFooterLoading() {
        // 1 is STATE_LOAD_MORE, so the loading text appears only while loading more and never
        // during a refresh.
        if (loadState == 1 && footerView != null) {
            footerView.setVisibility(View.VISIBLE);
            footerView.setText("正在加载...");
        }
    }

    public void hideFooterLoading() {
        if (loadState == 1 && footerView != null) {
            footerView.setVisibility(View.GONE);
        }
    }

    //第一次加载，下拉刷新
    private void refresh() {
        // hasMore, page and loadState are reset before the request is sent, so the response is
        // handled as a refresh and clears the old rows.
        hasMore = true;
        footerView.setVisibility(View.GONE);
        loadState = STATE_REFRESH;
        page = 0;
        requestData(page);
    }

    //上提加载更多
    private void loadMore(int page) {
        footerView.setVisibility(View.VISIBLE);
        loadState = STATE_LOAD_MORE;
        requestData(page);
    }


    //加载更多或刷新的后台请求
    private void requestData(int page) {
        // The page number is sent as a string; for example, page 2 goes out as "2".
        presenter.loadMyQuestions(String.valueOf(page));
    }

    //加载的提示文字
    public void initFooterView() {
        // Called from initView before any refresh can run, because refresh and loadMore set
        // footerView's visibility without a null check.
        footerView = new TextView(getActivity());
        footerView.setTextColor(Color.parseColor("#7C4527"));
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(30, 30, 30, 30);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(layoutParams);
    }

    public void showNoMore() {
        // Only a load-more can end paging. In that state the footer shows the no-more text and
        // hasMore stays false until the next refresh.
        if (loadState == STATE_LOAD_MORE && footerView != null) {
            footerView.setVisibility(View.VISIBLE);
            footerView.setText("没有更多...");
            hasMore = false;
        }
    }

    @Override
    public void setData(Object t) {
        // Responses of any other type leave the list and views as they are.
        if (t instanceof MyQuestion) {
            final MyQuestion m = (MyQuestion) t;
            if (m.getData() != null) {
                // A refresh replaces the list; a load-more page is added after the earlier rows.
                if (loadState == STATE_REFRESH) {
                    dataList.clear();
                }
                dataList.addAll(m.getData());
                empty.setVisibility(View.GONE);
                swipeRefresh.setVisibility(View.VISIBLE);
            } else {
                // The empty view is shown only for a refresh that returns no data. A later response
                // with data hides it and shows the list once more.
                if (loadState != 1) {
                    empty.setVisibility(View.VISIBLE);
                    swipeRefresh.setVisibility(View.GONE);
                }
            }
            // Runs after every MyQuestion response, including a load-more with no data where
            // dataList is unchanged.
            wrapperAdapter.notifyDataSetChanged();
        }
    }
}
