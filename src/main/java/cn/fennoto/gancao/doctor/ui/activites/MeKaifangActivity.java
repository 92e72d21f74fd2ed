/*
 * Lists the signed-in user's paid prescription orders in a pull-to-refresh list with paging.
 * onCreate builds the paging helper and the presenter, then wires up the adapter and the list;
 * onResume reloads page 0 every time the screen returns. Each request goes to TMHistoryPresenter,
 * which answers through setData. showHistory then toggles the empty view and hands the page to
 * ListLoadMoreHelper to merge into orders. Tapping a row opens MeKaifangDetaillActivity for that
 * order.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.impl.TMHistoryPresenter;
import cn.fennoto.gancao.doctor.presenter.OrderPresenter;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.ui.adapter.MeKaifangAdapter;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.UserPrefs;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.ListLoadMoreHelper;

import java.util.ArrayList;
import java.util.List;

public class MeKaifangActivity extends SwipeBackActivity implements DataView {
    @Bind(R.id.listView)
    ListView mListView;
    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    @Bind(R.id.ll_data_empty)
    LinearLayout llNull;

    /**
     * The last page number requested; it is -1 until the first load.
     */
    private int page = -1;
    private OrderPresenter presenter;
    private ListLoadMoreHelper pageHelper;

    private MeKaifangAdapter adapter;
    /**
     * Shared by the adapter and the paging helper; rows map one to one onto its entries.
     */
    private List<TMHistory.Data> orders;

    public static final String FROM_KEY = "from";
    public static final String PAID_STATUS = "PAID";


    @Override
    public void setData(Object data) {
        showHistory((TMHistory) data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_kaifang);
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "建议方", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // initResId must run before initEvent, because initEvent attaches pageHelper and would
        // fail on a null helper.
        initResId();
        initEvent();
    }

    @Override
    protected void initResId() {
        pageHelper = new ListLoadMoreHelper(this);
        presenter = new TMHistoryPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Because the reload happens here, returning from the detail screen refreshes the first
        // page.
        loadFirstPage();
    }

    @Override
    protected void initEvent() {
        orders = new ArrayList<>();
        adapter = new MeKaifangAdapter(this, orders);
        mListView.setAdapter(adapter);

        pageHelper.attach(mSwipeRefresh, mListView, new ListLoadMoreHelper.PageListener() {
            @Override
            public void resetPage(int page) {
                // A pull-to-refresh empties the list before asking for page 0 again.
                if (orders != null) orders.clear();
                loadFirstPage();
            }

            @Override
            public void loadNextPage(int page) {
                loadPage(page);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openDetail(position);
            }
        });
    }

    private void openDetail(int position) {

        Intent intent = new Intent(this, MeKaifangDetaillActivity.class);
        // The adapter is built on this same list, so the clicked position indexes it directly.
        intent.putExtra(Keys.orderId,orders.get(position).getPay_orderid());
        intent.putExtra(Keys.statusPay,orders.get(position).getStatus_pay());
        startActivity(intent);
    }

    private void loadFirstPage() {
        page = 0;
        requestOrders(page);
    }

    private void loadPage(int page) {
        this.page = page;
        requestOrders(this.page);
    }

    private void requestOrders(int page) {
        // Only the page number changes between calls. Status PAID, the user id from UserPrefs and
        // the other fixed arguments are passed the same way every time.
        presenter.saveHistory(PAID_STATUS, null, UserPrefs.getUserId(this), "10", page + "", "time_pay", "desc", "1", null, null, null);
    }

    @Override
    public void hideLoading() {
        // Stops the pull-to-refresh spinner and closes the inherited progress dialog, whichever is
        // showing.
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);

        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void showHistory(TMHistory data) {
        //显示无数据，不分页
        if (data.getData() == null && pageHelper.getPage() == 0) {
            mSwipeRefresh.setVisibility(View.GONE);
            llNull.setVisibility(View.VISIBLE);
        } else {
            mSwipeRefresh.setVisibility(View.VISIBLE);
            llNull.setVisibility(View.GONE);
        }
        pageHelper.onDataLoaded(adapter, orders, data.getData());
    }
}
