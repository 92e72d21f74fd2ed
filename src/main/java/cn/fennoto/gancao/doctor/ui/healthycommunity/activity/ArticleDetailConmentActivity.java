/*
 * Lists the comments of one article with pull-to-refresh and paged loading, and opens the
 * add-comment screen. The article id comes from the "tid" extra. On every resume refreshComments
 * resets to page 0, and RefreshListHelper calls onRefresh6 or onLoadMore, which set loadMode and
 * page before requestComments. The presenter answers with a full ArticalDetail through setData,
 * which uses loadMode to replace or append comments and keeps the article pid for the comment
 * button. showLoading and hideLoading drive a footer hint only in load-more mode, and an empty
 * later page turns paging off until the next refresh.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.WideService;
import cn.fennoto.gancao.doctor.presenter.impl.ForumPresenter;
import cn.fennoto.gancao.doctor.models.entity.ArticalDetail;
import cn.fennoto.gancao.doctor.ui.activites.LoginActivity;
import cn.fennoto.gancao.doctor.ui.adapter.WrapperAdapter;
import cn.fennoto.gancao.doctor.ui.adapter.ViewHolder;
import cn.fennoto.gancao.doctor.ui.adapter.BaseRecyclerAdapter;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.RefreshListHelper;
import cn.fennoto.gancao.doctor.utils.UserPrefs;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章详情--评论列表
 *
 */

public class ArticleDetailConmentActivity extends SwipeBackActivity implements View.OnClickListener, DataView<Object> {


    /**
     * Static, so it is shared by every instance of this activity and outlives each one.
     * refreshComments sets it back to true, and stopLoadMore clears it.
     */
    private static boolean canLoadMore = true;

    //模式--刷新
    private static final int MODE_REFRESH = 0;

    //模式--加载更多
    private static final int MODE_LOAD_MORE = 1;

    //加载模式
    private int loadMode;

    // True from refreshComments until its response or hideLoading arrives.
    private boolean refreshPending;

    //评论列表
    @Bind(R.id.id_recyclerview)
    RecyclerView recyclerView;

    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    //评论
    @Bind(R.id.ll_comment)
    LinearLayout ll_comment;

    //空页面
    @Bind(R.id.ll_data_empty)
    LinearLayout ll_data_empty;

    //适配器
    private BaseRecyclerAdapter<ArticalDetail.Data.Comment_list> adapter;
    /**
     * The same list object is given to the adapter, so changing it and then notifying
     * wrapperAdapter updates the rows.
     */
    private List<ArticalDetail.Data.Comment_list> comments;
    private LinearLayoutManager layoutManager;

    //评论服务
    private WideService presenter;

    /**
     * Zero-based. setData checks for 0 to decide between showing the empty page and stopping
     * load-more.
     */
    private int page = 0;

    private String lastCommentId = "0";

    private String lastReplyId = "0";

    //文章ID
    private String tid;

    //文章PID
    private String pid;

    /**
     * Matches the "tid" extra that ArticleDetailActivity puts when it opens this screen.
     */
    public static final String KEY_TID = "tid";

    /**
     * Wraps adapter so hintView can be added as a footer. Change notifications must go through
     * this wrapper.
     */
    private WrapperAdapter wrapperAdapter;

    private TextView hintView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artical_detail_comment);
        ButterKnife.bind(this);

        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "评论列表", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //获取文章Id，获取评论列表
        tid = getIntent().getStringExtra(KEY_TID);

        presenter = new ForumPresenter(this);

        // initList runs first because it creates hintView, which the footer and the load-more
        // methods need.
        initList();
        initEvent();
    }

    @Override
    protected void initEvent() {
        ll_comment.setOnClickListener(this);
    }

    private void initList() {
        // hintView must exist before it is added as a footer later in this method.
        createHintView();

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        comments = new ArrayList<>();
        //评论适配器
        adapter = new BaseRecyclerAdapter<ArticalDetail.Data.Comment_list>(this, R.layout.item_artical_detail_comment, comments) {
            @Override
            public void convert(ViewHolder holder, ArticalDetail.Data.Comment_list comment, int position) throws NoSuchFieldException {

                // The last row passes false to setInvisible for R.id.view and every other row
                // passes true.
                if (position == comments.size() - 1) {
                    holder.setInvisible(R.id.view, false);
                } else {
                    holder.setInvisible(R.id.view, true);
                }

                //0--表示是用户评论，显示用户头像，昵称，
                if (!"0".equals(comment.getDid())) {
                    holder.loadImage(R.id.post_avatar, App.uploadUrl + comment.getDoctor_photo());
                    holder.setText(R.id.post_nickname, comment.getDoctor_nickname());
                    holder.setText(R.id.tv_caste_title, comment.getDoctor_caste_title());
                    holder.setVisible(R.id.tv_caste_title, true);
                }
                else
                    {
                    holder.loadImage(R.id.post_avatar, App.uploadUrl + comment.getUser_photo());
                    holder.setText(R.id.post_nickname, comment.getUser_nickname());
                        holder.setVisible(R.id.tv_caste_title, false);
                }
                holder.setText(R.id.tv_comment, comment.getMessage());
                // timeline is in seconds and is multiplied by 1000 for milliseconds. A non-numeric
                // value throws NumberFormatException.
                holder.setText(R.id.tvTime, DateUtil.formatDate("yyyy-MM-dd", Long.parseLong(comment.getTimeline()) * 1000));
                holder.setOnClickListener(R.id.tv_replay, v -> {
                    //被互评人ID
                    String did = "0".equals(comment.getDid()) ? comment.getUid() : comment.getDid();

                    String types = "0".equals(comment.getDid()) ? "用户" : "医生";

                    Intent intent = new Intent(ArticleDetailConmentActivity.this, AddCommentActivity.class);
                    intent.putExtra("PID", comment.getPid());
                    intent.putExtra("DID_AT", comment.getDid_at());
                    intent.putExtra("UID_AT", comment.getUid_at());

                    intent.putExtra(Keys.tip, tid);
                    intent.putExtra(Keys.typeKey, types);
                    intent.putExtra(Keys.idKey, did);
                    intent.putExtra("name", "0".equals(comment.getDid()) ? comment.getUser_nickname() : comment.getDoctor_nickname());
                    ArticleDetailConmentActivity.this.startActivity(intent);
                });

            }
        };
        wrapperAdapter = new WrapperAdapter(adapter);

        new RefreshListHelper(this, swipeRefresh, recyclerView, layoutManager, wrapperAdapter, new RefreshListHelper.RefreshCallback() {
            @Override
            public void onRefresh6() {
                refreshComments();
            }

            @Override
            public void onLoadMore() {
                // Paging stops once an empty page has cleared canLoadMore. Until then page keeps
                // growing with each load-more.
                if (canLoadMore && !refreshPending) {
                    ++page;
                    loadPage(page);
                }
            }
        });
        wrapperAdapter.addFooterView(hintView);
        // The footer starts hidden, and loadPage and showLoadingHint make it visible.
        hintView.setVisibility(View.GONE);

        recyclerView.setAdapter(wrapperAdapter);

    }

    //刷新文章评论列表
    private void refreshComments() {
        // Reset before the request so that an earlier end-of-list does not block paging after the
        // refresh.
        canLoadMore = true;
        hintView.setVisibility(View.GONE);
        loadMode = MODE_REFRESH;
        refreshPending = true;

        // Page 0 together with MODE_REFRESH makes setData replace the list instead of appending to
        // it.
        page = 0;
        requestComments(page);

    }

    @Override
    public void showLoading() {
        showLoadingHint();
    }

    @Override
    public void hideLoading() {
        // Stops the pull-to-refresh spinner, whichever mode started the load.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        refreshPending = false;
        hideLoadingHint();
    }

    //显示加载提示
    public void showLoadingHint() {
        // Only load-more uses the footer text. A refresh shows progress through the swipe spinner.
        if (loadMode == MODE_LOAD_MORE && hintView != null) {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText("正在加载...");
        }
    }

    //隐藏加载提示
    public void hideLoadingHint() {
        if (loadMode == MODE_LOAD_MORE && hintView != null) {
            hintView.setVisibility(View.GONE);
        }
    }

    //停止加载更多
    public void stopLoadMore() {
        if (loadMode == MODE_LOAD_MORE && hintView != null) {

            hintView.setVisibility(View.GONE);

            // Stays false until refreshComments runs, so onLoadMore sends no more requests.
            canLoadMore = false;

        }
    }

    //加载更多评论
    private void loadPage(int page) {
        // The footer shows at once, before the presenter calls showLoading.
        hintView.setVisibility(View.VISIBLE);
        loadMode = MODE_LOAD_MORE;
        requestComments(page);
    }

    private void requestComments(int nextPage) {
        // Sends the page number and "50" as strings. ArticleDetailActivity makes the same call
        // with "0" and "0".
        presenter.loadArticleDetail(tid, String.valueOf(nextPage), "50");
    }

    //提示文字
    public void createHintView() {
        hintView = new TextView(this);
        hintView.setTextColor(Color.parseColor("#7C4527"));
        hintView.setGravity(Gravity.CENTER);
        hintView.setPadding(30, 30, 30, 30);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hintView.setLayoutParams(lp);
    }


    @Override
    public void setData(Object o) {
        if (o instanceof ArticalDetail) {
            ArticalDetail detail = (ArticalDetail) o;
            refreshPending = false;

            if (detail.getData().getArticle() != null) {
                // Kept for the comment button, which sends it as "PID". It stays null until a
                // response with an article arrives.
                pid = detail.getData().getArticle().getPid();
            }

            // A non-empty list adds or replaces rows. An empty or missing list falls to the page
            // checks below.
            if (detail.getData().getComment_list() != null && detail.getData().getComment_list().size()>0) {
                switch (loadMode) {
                    case MODE_REFRESH:
                        // A refresh replaces all rows, so the list never shows stale comments next
                        // to page 0.
                        comments.clear();
                        comments.addAll(detail.getData().getComment_list());
                        break;
                    case MODE_LOAD_MORE:
                        comments.addAll(detail.getData().getComment_list());
                        break;

                    default:
                        break;
                }
                // The wrapper is notified, not the inner adapter, so the footer position stays in
                // step with the rows.
                wrapperAdapter.notifyDataSetChanged();
                ll_data_empty.setVisibility(View.GONE);
            }
            else if(page == 0)
            {
                // An empty first page clears the rows and shows the empty layout.
                comments.clear();
                wrapperAdapter.notifyDataSetChanged();
                ll_data_empty.setVisibility(View.VISIBLE);
            }
            else
                {
                    ll_data_empty.setVisibility(View.GONE);
                // For example, if page 3 comes back empty, the footer is hidden and canLoadMore
                // turns false with page left at 3 until the next refresh.
                stopLoadMore();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume makes a comment posted in AddCommentActivity appear on
        // return.
        refreshComments();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_comment:

                // Same login check as the article screen: an empty "id" in the "user" store opens
                // login and nothing else.
                UserPrefs.prefsName = "user";
                if(UserPrefs.getValue(this, "id", "").equals(""))
                {
                    ToolbarHelper.getInstance().startActivity(this, LoginActivity.class);
                    return ;
                }

                Intent it = new Intent(this, AddCommentActivity.class);
                // This is a top-level comment on the article, so no DID_AT or UID_AT is sent,
                // unlike a reply from a row.
                it.putExtra("PID", pid);
                it.putExtra(Keys.tip, tid);
                startActivity(it);
                break;

        }
    }
}
