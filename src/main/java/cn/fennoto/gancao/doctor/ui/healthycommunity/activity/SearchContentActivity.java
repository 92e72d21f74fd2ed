/*
 * Shows forum content matching a keyword from the launching intent, page by page in a
 * pull-to-refresh list. ListLoadMoreHelper drives the paging: its reset callback empties dataList
 * and requests page 0, and its next-page callback requests the page it is given. Each request goes
 * through the ForumPresenter, and results come back through setData. setData switches between the
 * list and the empty layout, then hands the items to the helper to append into dataList, the same
 * list the adapter renders. Tapping a row opens the question or article detail screen, chosen by
 * the item's type.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.BBSContent;
import cn.fennoto.gancao.doctor.presenter.WideService;
import cn.fennoto.gancao.doctor.presenter.impl.ForumPresenter;
import cn.fennoto.gancao.doctor.ui.common.BaseListAdapter;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.common.ViewFinder;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ListLoadMoreHelper;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchContentActivity extends SwipeBackActivity implements DataView<Object> {

    private String keyword;
    private ListLoadMoreHelper refreshHelper;
    private BaseListAdapter<BBSContent.DataEntity> adapter;
    /**
     * The same list instance is given to the adapter and to appendData, and the click handler
     * indexes it by row position, so it must stay in step with the rows shown.
     */
    private List<BBSContent.DataEntity> dataList;
    /**
     * Last page number requested; setData checks the helper's page, not this field.
     */
    private int page;
    /**
     * Set at the end of onCreate, after setupList; the list callbacks read this field only when
     * they fire, so it is in place before the first refresh in onResume.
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
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "相关内容",
                R.mipmap.back,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
        // Null when the intent has no keyword extra; it is passed unchanged into every request.
        keyword = getIntent().getStringExtra(Keys.keyword);
        setupList();
        presenter = new ForumPresenter(this);
    }

    /**
     * Must run after ButterKnife.bind, because it uses listView and mSwipeRefresh.
     */
    private void setupList() {
        dataList = new ArrayList<>();
        refreshHelper = new ListLoadMoreHelper(this);
        adapter = new BaseListAdapter<BBSContent.DataEntity>(this, dataList, R.layout.item_bbs_search_content) {
            @Override
            protected void bindPosition(ViewFinder viewFinder, int position) {

            }

            @Override
            protected void bindItem(ViewFinder viewFinder, BBSContent.DataEntity m) {
                viewFinder.findTextView(R.id.tvTitle).setText("            " + m.getTitle());
                viewFinder.findTextView(R.id.tvPraiseCount).setText(m.getSupport());
                viewFinder.findTextView(R.id.tvCommentCount).setText(m.getComment());
                // Type "1" marks a question; any other value, including null, is labelled as an
                // article.
                if ("1".equals(m.getType())) {
                    viewFinder.findTextView(R.id.tvTag).setText("问题");
                } else {
                    viewFinder.findTextView(R.id.tvTag).setText("文章");
                }

            }
        };

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the same type rule as the row label, so a row tagged as a question opens
                // the question screen. Both screens receive the item's tid under Keys.idKey.
                if ("1".equals(dataList.get(position).getType())) {
                    Intent intent = new Intent(SearchContentActivity.this, QueationDetailActivity.class);
                    intent.putExtra(Keys.idKey, dataList.get(position).getTid());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(SearchContentActivity.this, ArticleDetailActivity.class);
                    intent.putExtra(Keys.idKey, dataList.get(position).getTid());
                    startActivity(intent);
                }

            }
        });
        refreshHelper.attach(mSwipeRefresh, listView, new ListLoadMoreHelper.PageListener() {
            @Override
            public void resetPage(int i) {
                // The page argument is ignored; the list is emptied before page 0 is requested so
                // fresh results do not follow stale ones.
                if (dataList != null) {
                    dataList.clear();
                }
                reload();
            }

            @Override
            public void loadNextPage(int i) {
                // Forwards the helper's page number unchanged, so page 2 is requested as "2".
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

    // Requests ten items for the given page.
    private void requestData(int i) {
        // The page number becomes a string, so page 0 is sent as "0" along with the keyword and
        // the fixed size "10".
        presenter.loadBbsContent(keyword, "10", String.valueOf(i));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and again after returning from a detail screen. onCreate sends no
        // request itself, so loading starts from this refresh.
        refreshHelper.startRefresh();
    }

    @Override
    public void setData(Object o) {
        // Any result that is not a BBSContent is ignored.
        if (o instanceof BBSContent) {
            BBSContent user = (BBSContent) o;
            // The empty layout appears only when the data is null on page 0. A null result on a
            // later page keeps the list visible with the rows already loaded.
            if (user.getData() == null && refreshHelper.getPage() == 0) {
                ll_data_empty.setVisibility(View.VISIBLE);
                mSwipeRefresh.setVisibility(View.GONE);
            } else {
                mSwipeRefresh.setVisibility(View.VISIBLE);
                ll_data_empty.setVisibility(View.GONE);
            }
            refreshHelper.appendData(adapter, dataList, user.getData());
        }
    }
}
