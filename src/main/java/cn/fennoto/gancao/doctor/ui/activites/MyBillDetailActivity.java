/*
 * Lists one month's income and expense entries, with paging and pull-to-refresh. Year and month
 * come from the launching intent; when both are positive, initResId requests page 0 straight away.
 * Through the PageListener, ListLoadMoreHelper then asks for later pages or for a reset to page 0.
 * Each response is passed with the adapter and the details list to refreshHelper.onDataLoaded, and
 * the empty-state view is then shown or hidden according to the list's size.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.BillContract;
import cn.fennoto.gancao.doctor.presenter.impl.BillPresenter;
import cn.fennoto.gancao.doctor.models.entity.MyBill;
import cn.fennoto.gancao.doctor.models.entity.MyBillDetail;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.common.BaseListAdapter;
import cn.fennoto.gancao.doctor.ui.common.ViewFinder;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.UserPrefs;
import cn.fennoto.gancao.doctor.utils.ListLoadMoreHelper;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

public class MyBillDetailActivity extends SwipeBackActivity implements DataView {

    public static final String EXTRA_YEAR = "year";
    public static final String EXTRA_MONTH = "month";
    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    @Bind(R.id.listView)
    ListView mListView;
    @Bind(R.id.ll_data_empty)
    LinearLayout llNull;

    private int year;
    private int month;

    private BillContract presenter;
    private BaseListAdapter<MyBillDetail.DataEntity> detailAdapter;
    private List<MyBillDetail.DataEntity> details;
    private ListLoadMoreHelper refreshHelper;

    @Override
    public void setData(Object t) {//数据展示
        showBill((MyBill) t);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onlylistview_canpull);
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);
        // month is read here because the toolbar title needs it; year is read later, in initResId.
        month = getIntent().getIntExtra(EXTRA_MONTH, 0);
        // For month 3 the title reads "3月收支".
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, month + "月收支", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // initResId can start the first request before initEvent creates details and
        // detailAdapter, both of which the response callback reads.
        initResId();
        initEvent();
    }

    @Override
    protected void initResId() {
        refreshHelper = new ListLoadMoreHelper(this);
        presenter = new BillPresenter(this);
        year = getIntent().getIntExtra(EXTRA_YEAR, 0);
        // A missing extra defaults to 0, so no request is made unless both year and month were
        // supplied.
        if (year > 0 && month > 0) {
            loadPage(0);
        }
    }

    @Override
    protected void initEvent() {
        refreshHelper.attach(mSwipeRefresh, mListView, new ListLoadMoreHelper.PageListener() {
            @Override
            public void resetPage(int page) {
                // resetPage ignores its page argument; it empties details and always reloads page
                // 0.
                if (details != null) {
                    details.clear();
                }
                loadPage(0);
            }

            @Override
            public void loadNextPage(int page) {
                loadPage(page);
            }

        });
        details = new ArrayList<>();
        detailAdapter = new BaseListAdapter<MyBillDetail.DataEntity>(this, details, R.layout.item_mybill_detail) {
            @Override
            protected void bindItem(ViewFinder vf, MyBillDetail.DataEntity entity) {
                vf.findTextView(R.id.tvTitle).setText(entity.getType_title());
                // The sign is prefixed to the amount as given, so "+" and "12.00" show as
                // "+12.00".
                vf.findTextView(R.id.tvMoney).setText(entity.getSignal()+entity.getMoney());
                if (!TextUtils.isEmpty(entity.getDescription())) {
                    vf.findTextView(R.id.tvDescription).setText(entity.getDescription());
                    vf.findTextView(R.id.tvDescription).setVisibility(View.VISIBLE);
                } else {
                    vf.findTextView(R.id.tvDescription).setVisibility(View.GONE);
                }
                // time_pay is read as epoch seconds in a string and multiplied by 1000 for Date;
                // "86400" gives 86400000 ms, which formats as 1970-01-02 in UTC. A non-numeric
                // value throws NumberFormatException.
                String date = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(Long.parseLong(entity.getTime_pay())*1000));
                vf.findTextView(R.id.tvTime).setText(date);
            }

            @Override
            protected void bindPosition(ViewFinder vf, int position) {

            }
        };
        mListView.setAdapter(detailAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//列表监听
            }

        });
    }

    /**
     * Requests ten entries of the given page for the stored user id, year and month, all sent as
     * strings.
     */
    private void loadPage(int page) {

        presenter.loadBillDetail(UserPrefs.getUserId(this), "10", String.valueOf(page), String.valueOf(year), String.valueOf(month), new BillPresenter.BillDetailCallback() {
            @Override
            public void onBillDetailReceived(MyBillDetail billDetail) {
                refreshHelper.onDataLoaded(detailAdapter, details, billDetail.getData());
                if (details != null && details.size() > 0) {
                    // INVISIBLE hides the empty view but keeps its space in the layout.
                    llNull.setVisibility(View.INVISIBLE);
                } else {

                    llNull.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Stops the pull-to-refresh spinner if it is running, then dismisses the inherited mDialog.
     */
    @Override
    public void hideLoading() {
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);//停止转圈
        }
        mDialog.dismiss();
    }

    public void showBill(MyBill bill) {
    }

}
