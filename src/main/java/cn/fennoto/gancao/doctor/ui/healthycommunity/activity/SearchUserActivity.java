/*
 * Lists forum users who match a keyword from the launching intent, in a paged pull-to-refresh
 * list. The flow matches the content search: ListLoadMoreHelper callbacks clear dataList or pick a
 * page, requestData asks ForumPresenter for users, and setData gets the results back and has the
 * helper append them to the list the adapter shows. Each row has a checkbox whose state comes from
 * the item's is_listen value. Toggling it calls one of two presenter methods with the row's did
 * and uid. Tapping a row opens that user's home page.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.BBSUser;
import cn.fennoto.gancao.doctor.presenter.WideService;
import cn.fennoto.gancao.doctor.presenter.impl.ForumPresenter;
import cn.fennoto.gancao.doctor.ui.common.BaseListAdapter;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.common.ViewFinder;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ImageLoader;
import cn.fennoto.gancao.doctor.utils.ListLoadMoreHelper;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchUserActivity extends SwipeBackActivity implements DataView<Object> {

    private String keyword;
    private ListLoadMoreHelper refreshHelper;
    private BaseListAdapter<BBSUser.DataEntity> adapter;
    /**
     * The adapter, the checkbox listeners and the click handler all index this one list by
     * position.
     */
    private List<BBSUser.DataEntity> dataList;
    private int page;
    /**
     * Assigned after setupList; checkbox and paging callbacks read it only when they fire.
     */
    private WideService presenter;

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    @Bind(R.id.ll_data_empty)
    LinearLayout ll_data_empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.only_listview);
        ButterKnife.bind(this);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "相关用户",
                R.mipmap.back,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
        // Null if the extra is absent; used unchanged in every request.
        keyword = getIntent().getStringExtra(Keys.keyword);
        setupList();
        presenter = new ForumPresenter(this);
    }

    private void setupList() {
        dataList = new ArrayList<>();
        refreshHelper = new ListLoadMoreHelper(this);
        adapter = new BaseListAdapter<BBSUser.DataEntity>(this, dataList, R.layout.item_bbs_user) {
            @Override
            protected void bindItem(ViewFinder viewFinder, BBSUser.DataEntity m) {
                ImageLoader.display(m.getPhoto(), viewFinder.findImageView(R.id.imgPortrait));
                viewFinder.findTextView(R.id.tvName).setText(m.getNickname());
                viewFinder.findTextView(R.id.tvContent).setText(m.getBrief());
                // TextUtils.isEmpty treats null and "" alike, so the level badge is hidden in both
                // cases. The explicit GONE also clears a badge left visible on a reused row.
                if (!TextUtils.isEmpty(m.getCaste_title())) {
                    viewFinder.findTextView(R.id.tvLevel).setVisibility(View.VISIBLE);
                    viewFinder.findTextView(R.id.tvLevel).setText(m.getCaste_title());
                } else {
                    viewFinder.findTextView(R.id.tvLevel).setVisibility(View.GONE);
                }
                // Only an is_listen value of 1 counts as followed; every other value unchecks the
                // box.
                // The listener left on a reused row is removed first so setChecked sends nothing;
                // bindPosition attaches the listener for the current position.
                viewFinder.findCheckBox(R.id.cb).setOnCheckedChangeListener(null);
                if (m.getIs_listen() == 1) {
                    viewFinder.findCheckBox(R.id.cb).setChecked(true);
                } else {
                    viewFinder.findCheckBox(R.id.cb).setChecked(false);
                }

            }

            @Override
            protected void bindPosition(final ViewFinder viewFinder, final int position) {
                // The position is captured when the row is bound, but dataList is read only when
                // the box is toggled. Checking calls loadBbsIndex and unchecking calls
                // loadBbsIndexPage, each with that item's did and uid.
                viewFinder.findCheckBox(R.id.cb).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            presenter.loadBbsIndex(dataList.get(position).getDid(), dataList.get(position).getUid());
                        } else {
                            presenter.loadBbsIndexPage(dataList.get(position).getDid(), dataList.get(position).getUid());
                        }
                    }
                });
            }
        };

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SearchUserActivity.this, OthersHomePageActivity.class);
                // The extras use the literal keys "did" and "uid", not Keys constants, so the home
                // page screen must read these exact names.
                intent.putExtra("did", dataList.get(position).getDid());
                intent.putExtra("uid", dataList.get(position).getUid());
                startActivity(intent);
            }
        });
        refreshHelper.attach(mSwipeRefresh, listView, new ListLoadMoreHelper.PageListener() {
            @Override
            public void resetPage(int i) {
                // The page number passed in is not used; clearing first means reload's page 0
                // results start an empty list.
                if (dataList != null) {
                    dataList.clear();
                }
                reload();
            }

            @Override
            public void loadNextPage(int i) {
                // The helper's page number is passed straight through as the requested page.
                loadPage(i);
            }
        });

    }

    private void loadPage(int i) {
        page = i;
        requestData(page);
    }

    private void reload() {
        page = 0;
        requestData(page);
    }

    // Requests ten users for the given page.
    private void requestData(int i) {
        // Page 1, for example, is sent as "1" with the keyword and a page size of "10".
        presenter.loadBbsUser(keyword, "10", String.valueOf(i));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading starts here, not in onCreate, and repeats on each return to this screen. A
        // follow change made on another screen can therefore show up in the checkboxes.
        refreshHelper.startRefresh();
    }

    @Override
    public void setData(Object o) {
        // Results of any other type are dropped.
        if (o instanceof BBSUser) {
            BBSUser user = (BBSUser) o;
            // The empty layout is shown only when there is no data on page 0; on later pages the
            // list stays visible. In both cases the data is then passed to appendData.
            if (user.getData() == null && refreshHelper.getPage() == 0) {
                mSwipeRefresh.setVisibility(View.GONE);
                ll_data_empty.setVisibility(View.VISIBLE);
            } else {
                mSwipeRefresh.setVisibility(View.VISIBLE);
                ll_data_empty.setVisibility(View.GONE);
            }
            refreshHelper.appendData(adapter, dataList, user.getData());
        }
    }
}
