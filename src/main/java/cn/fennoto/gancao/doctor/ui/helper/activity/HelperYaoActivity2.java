/*
 * Shows a paged list of comments for one item, whose id comes from the intent under Keys.idKey, in
 * a RecyclerView with two inflated header views and a text footer. PaginationHelper routes
 * pull-down to refreshList and load-more to loadMore. It also reports whether the list is at its
 * top, so the invis view can be shown or hidden. ForumPresenter is built with this activity as its
 * DataView, and setData takes an AnswerDetail and, by loadState, replaces or appends comments in
 * the shared items list. Loading starts in onResume and restarts from page 0 on each resume.
 */
package cn.fennoto.gancao.doctor.ui.helper.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.WideService;
import cn.fennoto.gancao.doctor.presenter.impl.ForumPresenter;
import cn.fennoto.gancao.doctor.models.entity.AnswerDetail;
import cn.fennoto.gancao.doctor.ui.adapter.BaseRecyclerAdapter;
import cn.fennoto.gancao.doctor.ui.adapter.ViewHolder;
import cn.fennoto.gancao.doctor.ui.adapter.WrapperAdapter;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.healthycommunity.pagination.PaginationHelper;
import cn.fennoto.gancao.doctor.ui.helper.person.PersonDao;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

public class HelperYaoActivity2 extends SwipeBackActivity implements DataView<Object> {
    // 参数
    public static final String EXTRA_KEYWORD = "kw"; // 搜索关键词

    @Bind(R.id.id_recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.empty)
    RelativeLayout empty;
    @Bind(R.id.empty_img)
    ImageView empty_img;
    @Bind(R.id.empty_txt)
    TextView empty_txt;
    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Static, so every instance of this activity shares it; refreshList resets it to true, and
     * stopLoadMore or showFooterNoMore clear it during a load-more.
     */
    private static boolean hasMore = true;
    private List<AnswerDetail.DataEntity.CommentListEntity> items;
    private BaseRecyclerAdapter<AnswerDetail.DataEntity.CommentListEntity> adapter;
    private LinearLayoutManager layoutManager;
    private WrapperAdapter headerAdapter;//  RecycleView 添加header 和 footer 必须的
    private TextView footerView;
    private PersonDao historyRecorder;
    private WideService commentPresenter;
    @Bind(R.id.invis)
    RelativeLayout invis;
    private static final int STATE_REFRESH = 0;             // 下拉刷新
    private static final int STATE_LOAD_MORE = 1;           // 加载更多
    private int loadState;                                  // 加载状态
    private String keyword = "大";
    private int page = 0;
    /**
     * Id of the item whose comments are requested; it is read once in onCreate and sent with every
     * page request.
     */
    private String itemId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recyclerview2);
        ButterKnife.bind(this);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "药材", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        itemId = getIntent().getStringExtra(Keys.idKey);
        items = new ArrayList<>();
        historyRecorder = new PersonDao(this);
        commentPresenter = new ForumPresenter(this);
        keyword = getIntent().getStringExtra(EXTRA_KEYWORD);

        // initFooter must run first, because initEvent adds footerView to the wrapper and changes
        // its visibility.
        initFooter();
        initEvent();
    }

    @Override
    protected void initEvent() {
        //创建默认的线性LayoutManager
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new BaseRecyclerAdapter<AnswerDetail.DataEntity.CommentListEntity>(this, R.layout.item_bbs_comment, items) {
            @Override
            public void convert(ViewHolder helper, AnswerDetail.DataEntity.CommentListEntity itemzg, int position) throws NoSuchFieldException {
            }

        };

        //给RecycleView 添加头view
        headerAdapter = new WrapperAdapter<>(adapter);
        // Besides refresh and load-more, this helper reports top and not-top positions, and invis
        // is visible only while the list is scrolled away from the top. Example: after a refresh
        // page is 0, so the first allowed load-more asks for page 1.
        new PaginationHelper<AnswerDetail.DataEntity.CommentListEntity>(this, swipeRefresh, recyclerView,
                layoutManager, headerAdapter, new PaginationHelper.PaginationListener() {
            @Override
            public void onRefresh2() {
                refreshList();
            }

            @Override
            public void onLoadMore() {
                if (hasMore) {
                    page++;
                    loadMore(page);
                }
            }

            @Override
            public void onNotAtTop() {
                invis.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAtTop() {
                invis.setVisibility(View.GONE);
            }
        });

        // Headers are added in order, so stick_header sits above stick_action, both come before
        // the comment rows, and the footer follows the rows.
        View stick_header = View.inflate(this, R.layout.stick_header, null);
        headerAdapter.addHeaderView(stick_header);
        View stick_action = View.inflate(this, R.layout.stick_action, null);
        headerAdapter.addHeaderView(stick_action);
        // 添加RecyclerView thead && tfoot
        headerAdapter.addFooterView(footerView);
        footerView.setVisibility(View.GONE);
        recyclerView.setAdapter(headerAdapter);
    }

    @Override
    public void setData(Object object) {
        if (object instanceof AnswerDetail) {
            AnswerDetail result = (AnswerDetail) object;

            // Any non-null list counts as data, even an empty one: it clears items on refresh or
            // appends nothing on load-more, and hasMore stays true. Only a null list reaches
            // stopLoadMore.
            if (result.getData().getComment_list() != null) {
                switch (loadState) {
                    case STATE_REFRESH:
                        items.clear();
                        items.addAll(result.getData().getComment_list());
                        break;
                    case STATE_LOAD_MORE:
                        items.addAll(result.getData().getComment_list());
                        break;
                }
                headerAdapter.notifyDataSetChanged();
            } else {
                stopLoadMore();
            }
        }
    }

    private void refreshList() {
        // Resets paging so load-more works again after an earlier page ended it.
        hasMore = true;
        footerView.setVisibility(View.GONE);
        loadState = STATE_REFRESH;
        page = 0;
        requestComments(page);
    }

    @Override
    public void showLoading() {
        showFooterLoading();
    }

    @Override
    public void hideLoading() {
        // Stops the pull-down spinner for either kind of load; hideFooter acts only in the
        // load-more state.
        if (swipeRefresh.isRefreshing()){
            swipeRefresh.setRefreshing(false);
        }

        hideFooter();
    }

    /**
     * 显示正在加载
     */
    public void showFooterLoading() {
        // Guarded by loadState, so during a refresh the footer stays hidden and only the spinner
        // shows.
        if (loadState == STATE_LOAD_MORE && footerView != null) {
            footerView.setVisibility(View.VISIBLE);
            footerView.setText("正在加载...");
        }
    }

    /**
     * 隐藏底部加载提示
     */
    public void hideFooter() {
        if (loadState == STATE_LOAD_MORE && footerView != null) {
            footerView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示没有更多
     */
    public void showFooterNoMore() {
        if (loadState == STATE_LOAD_MORE && footerView != null) {
            footerView.setVisibility(View.VISIBLE);
            footerView.setText("没有更多...");
            hasMore = false;
        }
    }

    /**
     * 停止加载
     */
    public void stopLoadMore() {
        if (loadState == STATE_LOAD_MORE && footerView != null) {
            footerView.setVisibility(View.GONE);
            hasMore = false;
        }
    }

    /**
     * 加载更多数据
     */
    private void loadMore(int page) {
        // The footer becomes visible before loadState changes; showFooterLoading fills in its text
        // only once it sees STATE_LOAD_MORE.
        footerView.setVisibility(View.VISIBLE);
        loadState = STATE_LOAD_MORE;
        requestComments(page);
    }

    private void requestComments(int page) {
        // The page index is sent as a string together with itemId; no page size is passed here.
        commentPresenter.loadAnswerDetail(itemId, String.valueOf(page));
    }

    /**
     * 初始化底部显示
     */
    public void initFooter() {
        footerView = new TextView(this);
        footerView.setTextColor(Color.parseColor("#7C4527"));
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(30, 30, 30, 30);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(params);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on each return, reloading page 0 and replacing whatever comments
        // were listed.
        refreshList();
    }

}
