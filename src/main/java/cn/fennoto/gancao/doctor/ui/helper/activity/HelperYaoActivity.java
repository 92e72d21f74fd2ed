/*
 * Shows a paged list of herb search results for a keyword passed in the intent, with
 * pull-to-refresh and load-more driven by RefreshListHelper. Requests go through
 * SearchPresenterImpl, which is built with this activity as its DataView. setData takes a result
 * page, while showLoading and hideLoading drive the footer and the refresh spinner. loadState
 * records whether the pending request is a refresh or a load-more, and setData uses it to replace
 * or append the shared items list the adapter displays. The first load happens in onResume, not
 * onCreate, and tapping a row records it in history and opens its detail screen.
 */
package cn.fennoto.gancao.doctor.ui.helper.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.SearchPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.SearchPresenterImpl;
import cn.fennoto.gancao.doctor.models.entity.SearchYao;
import cn.fennoto.gancao.doctor.ui.adapter.BaseRecyclerAdapter;
import cn.fennoto.gancao.doctor.ui.adapter.OnItemClickListener;
import cn.fennoto.gancao.doctor.ui.adapter.ViewHolder;
import cn.fennoto.gancao.doctor.ui.adapter.WrapperAdapter;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.helper.person.PersonDao;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.RefreshListHelper;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

public class HelperYaoActivity extends SwipeBackActivity implements DataView<Object> {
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
     * Static, so it is shared by every instance of this class; refreshList sets it true, and
     * stopLoadMore or showFooterNoMore set it false during a load-more.
     */
    private static boolean hasMore = true;
    /**
     * The same list instance is handed to the adapter, so setData changes what is shown by
     * mutating it and then notifying the wrapper.
     */
    private List<SearchYao.Data> items;
    private BaseRecyclerAdapter<SearchYao.Data> adapter;
    private LinearLayoutManager layoutManager;
    private WrapperAdapter headerAdapter;//  RecycleView 添加header 和 footer 必须的
    private TextView footerView;
    private PersonDao historyRecorder;
    private SearchPresenter searchPresenter;
    private static final int STATE_REFRESH = 0;             // 下拉刷新
    private static final int STATE_LOAD_MORE = 1;           // 加载更多
    /**
     * Holds STATE_REFRESH or STATE_LOAD_MORE for the latest request; the footer methods act only
     * in the load-more state.
     */
    private int loadState;                                  // 加载状态
    private String keyword = "";
    /**
     * Zero-based page index sent with each request; refresh resets it to 0, and each allowed
     * load-more raises it by one before requesting.
     */
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recyclerview);
        ButterKnife.bind(this);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "药材", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        items = new ArrayList<>();
        historyRecorder = new PersonDao(this);
        searchPresenter = new SearchPresenterImpl(this);
        keyword = getIntent().getStringExtra(EXTRA_KEYWORD);

        // Must precede initEvent, which adds footerView to the wrapper and sets its visibility; a
        // null footer there would throw.
        initFooter();
        initEvent();
    }

    @Override
    protected void initEvent() {
        //创建默认的线性LayoutManager
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new BaseRecyclerAdapter<SearchYao.Data>(this, R.layout.item_helper_yao, items) {
            @Override
            public void convert(ViewHolder holder, SearchYao.Data data, int position) throws NoSuchFieldException {
                holder.setText(R.id.tv_name, data.getName());
                holder.setText(R.id.tv_xingwei, data.getXingwei());
                holder.loadImage(R.id.iv, App.imageUrl + data.getIcon());
                holder.setVisible(R.id.iv_star, false);
            }

        };

        adapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Reads the clicked row from items by position and passes its name, id and full
                // image path to both the history record and the detail screen.
                String name = items.get(position).getName();
                String id = String.valueOf(String.valueOf(items.get(position).getId()));
                String path = App.imageUrl + items.get(position).getPath();
                // History entries from this screen are stored with type Keys.defaultOne and an
                // empty category.
                int type = Keys.defaultOne;
                String category = "";

                historyRecorder.insertPerson(name, id, path, type, category);

                Intent intent = new Intent(HelperYaoActivity.this, YaoDetailActivity.class);
                intent.putExtra(Keys.idKey, id);
                intent.putExtra(Keys.nameKey, name);
                intent.putExtra(Keys.typeKey, Keys.pendingCount);
                intent.putExtra("path", path);
                intent.putExtra("py", items.get(position).getDbpy());
                intent.putExtra("alias", items.get(position).getAlias_name());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

        //给RecycleView 添加footer
        headerAdapter = new WrapperAdapter<SearchYao.Data>(adapter);

        // The callbacks route pull-down into refreshList and load-more into loadMore, and
        // load-more is skipped once hasMore is false. Example: after a refresh page is 0, so the
        // first load-more requests page 1.
        new RefreshListHelper<SearchYao.Data>(this, swipeRefresh, recyclerView,
                layoutManager, headerAdapter, new RefreshListHelper.RefreshCallback() {
            @Override
            public void onRefresh() {
                refreshList();
            }

            @Override
            public void onLoadMore() {
                if (hasMore) {
                    page++;
                    loadMore(page);
                }
            }
        });

        // 添加RecyclerView tfoot
        headerAdapter.addFooterView(footerView);
        footerView.setVisibility(View.GONE);
        // The RecyclerView gets the wrapper rather than the inner adapter so the footer is shown,
        // and setData notifies the wrapper for the same reason.
        recyclerView.setAdapter(headerAdapter);
    }

    @Override
    public void setData(Object object) {
        if (object instanceof SearchYao) {
            SearchYao result = (SearchYao) object;

            // A null or empty page leaves items unchanged; stopLoadMore then ends paging only if
            // this was a load-more.
            if (result.getData() != null && result.getData().size() > 0) {
                switch (loadState) {
                    case STATE_REFRESH:
                        // A refresh replaces the list, and a load-more appends to it. Example: ten
                        // rows followed by a load-more of four gives fourteen.
                        items.clear();
                        items.addAll(result.getData());
                        break;
                    case STATE_LOAD_MORE:
                        items.addAll(result.getData());
                        break;
                }
                headerAdapter.notifyDataSetChanged();
            } else {
                stopLoadMore();
            }
        }
    }

    private void refreshList() {
        // Resetting hasMore lets load-more run again after an earlier page came back empty.
        hasMore = true;
        footerView.setVisibility(View.GONE);
        loadState = STATE_REFRESH;
        page = 0;
        requestPage(page);
    }

    @Override
    public void showLoading() {
        showFooterLoading();
    }

    @Override
    public void hideLoading() {
        // Stops the pull-down spinner whichever kind of load finished; the footer is hidden only
        // for a load-more.
        if (swipeRefresh.isRefreshing()){
            swipeRefresh.setRefreshing(false);
        }

        hideFooter();
    }

    /**
     * 显示正在加载
     */
    public void showFooterLoading() {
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
        // The footer is made visible first; showFooterLoading sets its text only once loadState is
        // STATE_LOAD_MORE, which the next line sets.
        footerView.setVisibility(View.VISIBLE);
        loadState = STATE_LOAD_MORE;
        requestPage(page);
    }

    private void requestPage(int page) {
        // The page size is fixed at ten, and both numbers are sent as strings along with the
        // keyword.
        searchPresenter.searchYao(keyword, "10", String.valueOf(page));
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
        // Runs on first show and on every return to the screen, so coming back from the detail
        // screen reloads page 0 and replaces the list.
        refreshList();
    }

}
