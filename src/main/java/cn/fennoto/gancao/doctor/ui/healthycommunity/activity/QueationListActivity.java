/*
 * Shows a paged list of community questions with pull-to-refresh and load-more, and opens the
 * detail screen for a tapped question. onCreate runs initEvent, which makes the footer and the
 * ForumPresenter, before initList, which builds the adapters and hands scrolling and refreshing to
 * a RefreshListHelper. Each request goes through requestPage after refreshFirstPage or loadMore
 * has set mode, page and the footer, and setData reads mode to replace or extend the shared
 * questions list. hasMore stops load-more once a later page comes back empty and is reset by every
 * refresh, which also runs on each onResume.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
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
import cn.fennoto.gancao.doctor.models.entity.HealthyQuestionList;
import cn.fennoto.gancao.doctor.ui.adapter.BaseRecyclerAdapter;
import cn.fennoto.gancao.doctor.ui.adapter.OnItemClickListener;
import cn.fennoto.gancao.doctor.ui.adapter.ViewHolder;
import cn.fennoto.gancao.doctor.ui.adapter.WrapperAdapter;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.RefreshListHelper;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

public class QueationListActivity extends SwipeBackActivity implements DataView<Object> {


    @Bind(R.id.id_recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.empty)
    RelativeLayout empty;
    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    private static final int MODE_REFRESH = 0;
    private static final int MODE_LOAD_MORE = 1;
    /**
     * Static, so the flag is shared by all instances of this screen; refreshFirstPage sets it true
     * and showNoMore sets it false.
     */
    private static boolean hasMore = true;

    private WideService presenter;
    private BaseRecyclerAdapter<HealthyQuestionList.Data> questionAdapter;
    private List<HealthyQuestionList.Data> questions;
    /**
     * Index of the last page requested; raised before each load-more request and not lowered when
     * that page comes back empty.
     */
    private int page = 0;
    private LinearLayoutManager layoutManager;
    /**
     * MODE_REFRESH or MODE_LOAD_MORE, set just before each request and read when its result or
     * loading state arrives.
     */
    private int mode;
    private WrapperAdapter wrapperAdapter;
    private TextView footerText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recyclerview);
        ButterKnife.bind(this);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "问题", R.mipmap.back,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }

                });
        // initEvent must run before initList: it creates footerText, which initList adds to the
        // wrapper and hides, and the presenter every request uses.
        initEvent();
        initList();
    }

    private void initList() {
        questions = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        questionAdapter = new BaseRecyclerAdapter<HealthyQuestionList.Data>(this, R.layout.item_healthy_queation, questions) {
            @Override
            public void convert(ViewHolder holder, HealthyQuestionList.Data data, int position) throws NoSuchFieldException {
                holder.setText(R.id.tv_answer, data.getTitle());
                holder.setText(R.id.tv_listentimes,data.getListentimes());
                holder.setText(R.id.tv_replies, data.getReplies());


            }
        };
        questionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }

            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                // position is used as an index into questions, and only the question id is passed
                // to the detail screen.
                String id = questions.get(position).getId();
                String listen = questions.get(position).getListentimes();
                String replies = questions.get(position).getReplies();
                Intent intent = new Intent(QueationListActivity.this, QueationDetailActivity.class);
                intent.putExtra(Keys.idKey, id);
                startActivity(intent);

            }
        });
        // questionAdapter is wrapped so a footer can be added; change notifications go to
        // wrapperAdapter, the adapter set on the RecyclerView.
        wrapperAdapter = new WrapperAdapter<>(questionAdapter);
        new RefreshListHelper<>(this, swipeRefresh, recyclerView, layoutManager, wrapperAdapter, new RefreshListHelper.RefreshCallback() {
            @Override
            public void onRefresh6() {
                refreshFirstPage();
            }

            @Override
            public void onLoadMore() {
                if (QueationListActivity.hasMore && !swipeRefresh.isRefreshing()) {
                    // page is advanced before the request, e.g. from 0 to 1 on the first
                    // load-more; if page 1 is empty, setData calls showNoMore, which clears
                    // hasMore so later scrolls send nothing until the next refresh.
                    page++;
                    loadMore(page);
                }
            }
        });
        wrapperAdapter.addFooterView(footerText);
        footerText.setVisibility(View.GONE);
        recyclerView.setAdapter(wrapperAdapter);

    }

    @Override
    protected void initEvent() {
        initFooter();
        presenter = new ForumPresenter(this);
    }

    @Override
    public void setData(Object data) {
        if (data instanceof HealthyQuestionList) {
            HealthyQuestionList questionList = (HealthyQuestionList) data;
            if (questionList.getData() != null && questionList.getData().size() > 0) {
                // mode chooses between replacing the list and appending to it. A load-more does
                // not start while a pull-to-refresh is running.
                empty.setVisibility(View.GONE);
                switch (mode) {
                    case MODE_REFRESH:
                        questions.clear();
                        questions.addAll(questionList.getData());
                        break;
                    case MODE_LOAD_MORE:
                        questions.addAll(questionList.getData());
                        break;
                }
                wrapperAdapter.notifyDataSetChanged();
            } else {
                // An empty page 0 shows the empty view; a later page with data hides it again.
                if (page == 0) {
                    empty.setVisibility(View.VISIBLE);

                } else {
                    showNoMore();
                }
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshFirstPage();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void showLoading() {
        showFooterLoading();
    }

    @Override
    public void hideLoading() {
        // Stops the pull-to-refresh spinner if it is running and, in load-more mode, hides the
        // loading footer.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        hideFooterLoading();

    }

    /**
     * The footer's loading text is shown only for load-more requests; a refresh leaves the footer
     * alone.
     */
    public void showFooterLoading() {
        if (mode == MODE_LOAD_MORE) {
            if (footerText == null)
                return;
            footerText.setVisibility(View.VISIBLE);
            footerText.setText("正在加载...");

        }
    }

    public void hideFooterLoading() {
        if (mode == MODE_LOAD_MORE) {
            if (footerText == null)
                return;
            footerText.setVisibility(View.GONE);
        }
    }

    /**
     * Resets paging for a full reload: hasMore true, footer hidden, MODE_REFRESH and page 0, so
     * the result replaces the list.
     */
    private void refreshFirstPage() {
        hasMore = true;
        footerText.setVisibility(View.GONE);
        mode = MODE_REFRESH;
        page = 0;
        requestPage(page);
    }

    private void loadMore(int pageNumber) {
        // Shows the footer and switches to MODE_LOAD_MORE, so the result is appended and the
        // footer texts apply.
        footerText.setVisibility(View.VISIBLE);
        mode = MODE_LOAD_MORE;
        requestPage(pageNumber);
    }

    private void requestPage(int pageNumber) {
        presenter.loadQuestionList(String.valueOf(pageNumber));
    }

    public void initFooter() {
        footerText = new TextView(this);
        footerText.setTextColor(Color.parseColor("#7C4527"));
        footerText.setGravity(Gravity.CENTER);
        // setPadding takes pixels, so the footer's spacing looks smaller on denser screens.
        footerText.setPadding(30, 30, 30, 30);
        LinearLayout.LayoutParams lpFooter = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerText.setLayoutParams(lpFooter);
    }

    /**
     * Only in load-more mode does this mark the end of the list: it shows the no-more text and
     * clears hasMore, which keeps onLoadMore from requesting until refreshFirstPage resets it.
     */
    public void showNoMore() {
        if (mode == MODE_LOAD_MORE) {
            if (footerText == null)
                return;
            footerText.setVisibility(View.VISIBLE);
            footerText.setText("没有更多...");
            hasMore = false;
        }
    }


}
