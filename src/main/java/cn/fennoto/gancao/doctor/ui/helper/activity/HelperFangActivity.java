/*
 * Lists search results for a keyword taken from the intent, ten per page, with pull-to-refresh and
 * load-more paging. RefreshListHelper calls back into refreshData or onLoadMore, and these set
 * loadMode and page before asking the search presenter for a page. The presenter answers through
 * setData and the loading callbacks, which use loadMode to decide whether to replace or append
 * items and how to show the footer. Tapping a result stores it in the search history and opens the
 * detail screen, and each resume reloads the list from page 0.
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
import cn.fennoto.gancao.doctor.models.entity.SearchFang;
import cn.fennoto.gancao.doctor.ui.adapter.BaseRecyclerAdapter;
import cn.fennoto.gancao.doctor.ui.adapter.OnItemClickListener;
import cn.fennoto.gancao.doctor.ui.adapter.ViewHolder;
import cn.fennoto.gancao.doctor.ui.adapter.WrapperAdapter;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.helper.person.PersonDao;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.RefreshListHelper;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

public class HelperFangActivity extends SwipeBackActivity implements DataView<Object> {

    public static final String EXTRA_KEYWORD = "kw";
    /**
     * Search keyword, read from the kw extra and passed unchanged with every page request.
     */
    private String keyword;

    private BaseRecyclerAdapter<SearchFang.Data> adapter;
    /**
     * Backing list shared with the adapter; setData changes it in place and then notifies the
     * wrapper.
     */
    private List<SearchFang.Data> items;
    /**
     * 页码
     */
    private int page = 0;
    /**
     * 下拉刷新
     */
    private static final int MODE_REFRESH = 0;
    /**
     * 加载更多
     */
    private static final int MODE_LOAD_MORE = 1;
    /**
     * 是否更多
     */
    private static boolean hasMore = true;
    /**
     * 这一次的刷新模式
     */
    private int loadMode;
    @Bind(R.id.id_recyclerview)
    RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    @Bind(R.id.empty)
    RelativeLayout empty;
    @Bind(R.id.empty_img)
    ImageView empty_img;
    @Bind(R.id.empty_txt)
    TextView empty_txt;
    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    private SearchPresenter searchPresenter;

    private TextView footerView; // 脚部view
    /**
     * Wraps the item adapter so the footer text view can follow the items; data-change
     * notifications go to this wrapper.
     */
    private WrapperAdapter adapterWrapper;

    /**
     * Records tapped results in the search history.
     */
    private PersonDao historyRecorder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recyclerview);
        ButterKnife.bind(this);

        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "方剂", R.mipmap.back, v -> onBackPressed());

        items = new ArrayList<>();
        historyRecorder = new PersonDao(this);
        // initFooter must run before initEvent, because initEvent adds footerView to the wrapper.
        // The presenter is created only at the end of initEvent, and the first request comes later
        // from onResume.
        keyword = getIntent().getStringExtra("kw");
        initFooter();
        initEvent();
    }

    @Override
    protected void initEvent() {
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BaseRecyclerAdapter<SearchFang.Data>(this, R.layout.item_helper_fang, items) {
            @Override
            public void convert(ViewHolder holder, SearchFang.Data data, int position) throws NoSuchFieldException {
                holder.setText(R.id.tv_name, data.getName());
                holder.setText(R.id.tv_book_name, data.getBook_name());
                holder.setVisible(R.id.iv_star, false);
            }
        };
        adapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int position) {
                // 存储姓名搜索记录
                String name = items.get(position).getName();// 姓名
                // Values for the history record and the detail screen: the id as a string, the
                // image path prefixed with App.imageUrl, and Keys.defaultOne as the type.
                String id = String.valueOf(items.get(position).getId());// id
                String path = App.imageUrl + items.get(position).getPath();
                int type = Keys.defaultOne;//类型
                String bookName = items.get(position).getBook_name();
                historyRecorder.insertPerson(name, id, path, type, bookName);

                Intent intent = new Intent(HelperFangActivity.this, YaoDetailActivity.class);
                intent.putExtra("alias", items.get(position).getBook_name());
                intent.putExtra("path", path);
                intent.putExtra(Keys.idKey, id);
                intent.putExtra(Keys.nameKey, name);
                intent.putExtra(Keys.typeKey, Keys.defaultOne);
                intent.putExtra(Keys.bookName, bookName);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int position) {
                return false;
            }
        });
        adapterWrapper = new WrapperAdapter<>(adapter);
        // The helper drives swipeRefresh and detects the end of the list, and reports both through
        // this callback.
        new RefreshListHelper<>(this, swipeRefresh, recyclerView, layoutManager
                , adapterWrapper
                , new RefreshListHelper.RefreshCallback() {
            @Override
            public void onRefresh6() {
                refreshData();
            }

            @Override
            public void onLoadMore() {
                // hasMore is static, so one value is shared by every instance of this activity.
                // Once a load-more page comes back empty it stays false until refreshData resets
                // it, and further scrolling requests nothing.
                if (hasMore) {
                    page++;
                    loadPage(page);
                }
            }
        });
        adapterWrapper.addFooterView(footerView);
        // The footer starts hidden and is shown only for load-more requests.
        footerView.setVisibility(View.GONE);
        recyclerView.setAdapter(adapterWrapper);
        searchPresenter = new SearchPresenterImpl(this);
    }

    /**
     * 下拉刷新
     */
    private void refreshData() {
        // Resets the paging state before requesting page 0. loadMode must be set before the
        // request so that setData treats the response as a replacement.
        hasMore = true;
        footerView.setVisibility(View.GONE);
        loadMode = MODE_REFRESH;
        page = 0;
        requestPage(page);
    }

    /**
     * 绑定数据
     */
    @Override
    public void setData(Object data) {
        // Responses of any other type are ignored.
        if (data instanceof SearchFang) {
            SearchFang fangResponse = (SearchFang) data;
            // Non-empty data replaces the list in refresh mode and is appended in load-more mode.
            // Example: if page 0 returns 10 items and page 1 returns 4, the list holds 14; an
            // empty page 2 then goes to showFooterEnd instead.
            if (fangResponse.getData() != null && fangResponse.getData().size() > 0) {
                switch (loadMode) {
                    case MODE_REFRESH:
                        items.clear();
                        items.addAll(fangResponse.getData());
                        break;
                    case MODE_LOAD_MORE:
                        items.addAll(fangResponse.getData());
                        break;
                }
                adapterWrapper.notifyDataSetChanged();
            } else {
                // In refresh mode showFooterEnd changes nothing, so an empty first page leaves any
                // earlier items on screen and hasMore still true.
                showFooterEnd();
            }
        }
    }

    @Override
    public void showLoading() {
        showFooterLoading();
    }

    @Override
    public void hideLoading() {
        // Stops the pull-to-refresh spinner when this load came from a pull.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        hideFooterLoading();
    }


    /***************
     * 脚部footer文本显示和隐藏
     *************/

    /**
     * 脚部显示加载中
     */
    public void showFooterLoading() {
        // Footer changes happen only in load-more mode, so refresh requests never show or hide the
        // footer here.
        if (loadMode == MODE_LOAD_MORE && footerView != null) {
            footerView.setVisibility(View.VISIBLE);
            footerView.setText("正在加载...");
        }
    }

    /**
     * 脚部隐藏加载中
     */
    public void hideFooterLoading() {
        if (loadMode == MODE_LOAD_MORE && footerView != null) {
            footerView.setVisibility(View.GONE);
        }
    }

    /**
     * 脚部显示没有更多
     */
    public void showFooterNoMore() {
        // Besides setting the text, clears hasMore so onLoadMore stops requesting pages.
        if (loadMode == MODE_LOAD_MORE && footerView != null) {
            footerView.setVisibility(View.VISIBLE);
            footerView.setText("没有更多...");
            hasMore = false;
        }
    }


    /**
     * Hides the footer and clears hasMore when a load-more page comes back empty; in refresh mode
     * it changes nothing.
     */
    public void showFooterEnd() {
        if (loadMode == MODE_LOAD_MORE && footerView != null) {
            footerView.setVisibility(View.GONE);
            hasMore = false;
        }
    }

    /**
     * 分页切换
     */
    private void loadPage(int p) {
        // Shows the footer before switching to load-more mode, so showFooterLoading then only
        // needs to set its text.
        footerView.setVisibility(View.VISIBLE);
        loadMode = MODE_LOAD_MORE;
        requestPage(p);
    }

    private void requestPage(int p) {
        // The page size is fixed at "10", and both the size and the page number go to the
        // presenter as strings.
        searchPresenter.searchFang(keyword, "10", String.valueOf(p));
    }

    public void initFooter() {
        footerView = new TextView(this);
        footerView.setTextColor(Color.parseColor("#7C4527"));
        footerView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        footerView.setPadding(30, 30, 30, 30);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 0 on every resume, including the first one after onCreate, so
        // returning from the detail screen fetches the list again.
        refreshData();
    }
}
