/*
 * Shows the doctor's invitation list with pull-to-refresh and paged load-more, binding each row by
 * its audit status. onCreate builds the views, the presenter, the adapter chain and the footer,
 * and every onResume reloads from page 0. Requests go through the presenter, which reports back
 * through the DataView methods: setData passes the result to bindDocks, and showLoading and
 * hideLoading toggle the spinner and footer. The shared loadMode field decides whether bindDocks
 * replaces or appends rows and whether the footer reacts. hasMore and page control whether and
 * what load-more asks for.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.TripleService;
import cn.fennoto.gancao.doctor.presenter.impl.DocksPresenter;
import cn.fennoto.gancao.doctor.models.entity.Docks;
import cn.fennoto.gancao.doctor.ui.adapter.BaseRecyclerAdapter;
import cn.fennoto.gancao.doctor.ui.adapter.ViewHolder;
import cn.fennoto.gancao.doctor.ui.adapter.WrapperAdapter;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.CustomLinearLayoutManager;
import cn.fennoto.gancao.doctor.utils.RefreshListHelper;
import cn.fennoto.gancao.doctor.utils.UserPrefs;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 邀请的医生列表，支持下拉刷新和分页加载
 */
public class DoctorDocksActivity extends SwipeBackActivity implements DataView {

    /**
     * Created in initResId with this activity as its DataView, so results arrive through setData
     * and the loading callbacks.
     */
    private TripleService docksPresenter;
    private TextView countText;

    private RecyclerView recyclerView;
    private CustomLinearLayoutManager layoutManager;
    private SwipeRefreshLayout refreshLayout;

    /**
     * The same list instance is handed to docksAdapter in initEvent, so it is changed in place and
     * the wrapper is notified. Assigning a new list would detach it from the adapter.
     */
    private List<Docks.Data.ListEntity> docks;
    private int page = 0;
    private BaseRecyclerAdapter<Docks.Data.ListEntity> docksAdapter;
    private static final int MODE_REFRESH = 0;
    private static final int MODE_LOAD_MORE = 1;
    private int leftNum;
    private TextView footerText;
    /**
     * Static, so the value is shared across instances of this activity. showNoMoreFooter clears it
     * and reloadDocks sets it again.
     */
    private static boolean hasMore = true;
    /**
     * Set by reloadDocks or loadNextPage before each request and read when the reply arrives, in
     * bindDocks and the footer methods.
     */
    private int loadMode;
    private WrapperAdapter wrapperAdapter;
    private LinearLayout emptyLayout;
    private LinearLayout recyclerContainer;

    @Override
    public void setData(Object data) {
        // The payload is cast to Docks, so any other object type throws ClassCastException here.
        Docks mData = (Docks) data;
        bindDocks(mData);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_docks);

        App.getInstance().addActivity(this);

        // 工具栏
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this,
                getString(R.string.doctor_docks), R.mipmap.back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

        initResId();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // docks is created by initEvent during onCreate, so it is non-null by the time this runs.
        // Every resume, including the first, reloads page 0.
        if (docks.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
        }
        reloadDocks();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void initResId() {
        recyclerContainer = (LinearLayout) findViewById(R.id.ll_recyclerview);
        recyclerView = (RecyclerView) findViewById(R.id.id_recyclerview);
        layoutManager = new CustomLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        emptyLayout = (LinearLayout) findViewById(R.id.llNull);
        countText = (TextView) findViewById(R.id.tvCount);
        // The presenter and the footer must exist before initEvent runs, because initEvent
        // attaches footerText to the wrapper adapter.
        docksPresenter = new DocksPresenter(this);
        createFooter();
    }

    public void createFooter() {
        footerText = new TextView(this);
        footerText.setTextColor(Color.parseColor("#7C4527"));
        footerText.setGravity(Gravity.CENTER);
        footerText.setPadding(30, 30, 30, 30);
        ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        footerText.setLayoutParams(lp);
    }

    @Override
    protected void initEvent() {
        docks = new ArrayList<>();
        docksAdapter = new BaseRecyclerAdapter<Docks.Data.ListEntity>(this, R.layout.item_doctor_docks, docks) {

            @Override
            public void bindItem(ViewHolder holder, Docks.Data.ListEntity item, final int position)
                    throws NoSuchFieldException {
                holder.setText(R.id.tvName, item.getDoctor_nickname());
                holder.setText(R.id.tvPhone, item.getPhone());
                // The timeline is taken as seconds and multiplied by 1000 for Date. For example,
                // "90" becomes 90000 ms. A non-numeric value throws NumberFormatException from
                // Long.parseLong.
                if (item.getTimeline() != null && !"".equals(item.getTimeline())) {
                    holder.setText(R.id.tvInviteTime, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long
                            .parseLong(docks.get(position).getTimeline()) * 1000)));
                }
                // Rows are recycled, so both views are hidden first and re-shown only for the
                // matching audit value. Otherwise a row would keep visibility left by an earlier
                // item.
                holder.setVisible(R.id.llay1, false);
                holder.setVisible(R.id.imgReward, false);
                // A value of -1 means the remaining time is missing or not a number. In that case
                // the tvTime text is cleared.
                int days = -1;
                try {
                    // Any parse failure is swallowed and days stays -1. A real "-1" from the data
                    // is therefore shown the same way as a missing value.
                    days = Integer.parseInt(docks.get(position).getTimeleft()); //剩余时间
                } catch (Exception e) {

                }
                String audit = docks.get(position).getAudit();
                holder.setText(R.id.tvStatus, docks.get(position).getAudit_title());
                if ("0".equals(audit)) {
                    holder.setVisible(R.id.llay1, true);
                    if (days != -1) {
                        holder.setText(R.id.tvTime, days + "");
                    } else {
                        holder.setText(R.id.tvTime, "");
                    }
                    String timeunit = docks.get(position).getTimeunit();
                    // A null timeunit passes this check, because "".equals(null) is false, and is
                    // passed to setText as null.
                    if (!"".equals(timeunit) && !"expired".equals(timeunit)) {
                        holder.setText(R.id.tvTime1, timeunit);
                    }

                } else if ("1".equals(audit)) {
                    // Audit status 1 overwrites the time shown above with a date-only format.
                    // As above, a missing timeline is skipped.
                    if (item.getTimeline() != null && !"".equals(item.getTimeline())) {
                        holder.setText(R.id.tvInviteTime, new SimpleDateFormat("yyyy-MM-dd")
                                .format(new Date(Long.parseLong(docks.get(position).getTimeline()) * 1000)));
                    }
                    holder.setTextColor(R.id.tvStatus, R.color.tv_disable);
                    holder.setVisible(R.id.imgReward, true);
                    holder.setOnClickListener(R.id.imgReward, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, MyBillActivity.class);
                            // Starting an activity from a context that is not an activity requires
                            // this flag.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });
                } else if ("2".equals(audit)) {
                    holder.setTextColor(R.id.tvStatus, R.color.main_color2);
                } else if ("4".equals(audit)) {
                    holder.setTextColor(R.id.tvStatus, R.color.main_color2);
                } else if ("5".equals(audit)) {
                    holder.setTextColor(R.id.tvStatus, R.color.tv_disable);
                }
                if (item.getDoctor_photo() != null && !item.getDoctor_photo().equals("")) {
                    // The photo field is a path appended to App.imageBaseUrl. An empty or null
                    // path leaves the image view as it was.
                    holder.setImageUrl(R.id.user_center_image, App.imageBaseUrl + docks.get(position).getDoctor_photo());
                }
            }
        };

        wrapperAdapter = new WrapperAdapter<>(docksAdapter);
        // The helper is not kept in a field. It only wires swipe-refresh and scroll-to-end to the
        // two callbacks below.
        new RefreshListHelper<>(this, refreshLayout, recyclerView, layoutManager, wrapperAdapter,
                new RefreshListHelper.RefreshCallback() {
                    @Override
                    public void onRefresh() {
                        reloadDocks();
                    }

                    @Override
                    public void onLoadMore() {
                        if (hasMore) {
                            // page is incremented before the request, so the first load-more after
                            // a reload asks for page 1. After showNoMoreFooter clears hasMore,
                            // load-more does nothing until reloadDocks runs.
                            page++;
                            loadNextPage(10, page);
                        }
                    }
                });

        // The footer is attached once, hidden at first, and shown while a load-more request is
        // in progress or once load-more finds no more rows.
        wrapperAdapter.addFooterView(footerText);
        footerText.setVisibility(View.GONE);
        recyclerView.setAdapter(wrapperAdapter);
    }

    /**
     * A null data object is ignored entirely, so the count, list and empty view keep their state.
     * For example, a refresh with three rows replaces docks with those three, while a load-more
     * with three rows appends them.
     */
    public void bindDocks(Docks result) {
        if (result.getData() != null) {
            leftNum = result.getData().getLeftnum();
            countText.setText(leftNum + "");
            if (result.getData().getList() != null && result.getData().getList().size() > 0) {
                emptyLayout.setVisibility(View.GONE);
                recyclerContainer.setVisibility(View.VISIBLE);
                switch (loadMode) {
                    case MODE_REFRESH:
                        docks.clear();
                        docks.addAll(result.getData().getList());
                        break;
                    case MODE_LOAD_MORE:
                        docks.addAll(result.getData().getList());
                        break;
                }
                // The wrapper is notified rather than docksAdapter, so the footer is counted along
                // with the rows.
                wrapperAdapter.notifyDataSetChanged();
            } else {
                // An empty refresh hides the list and shows the empty layout but leaves docks
                // unchanged. An empty load-more shows the no-more footer instead.
                if (loadMode != MODE_LOAD_MORE) {
                    recyclerContainer.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    showNoMoreFooter();
                }
            }
        }
    }

    private void reloadDocks() {
        page = 0;// 起始页
        loadMode = MODE_REFRESH;
        hasMore = true;
        // The page size 10 goes first and the page index second. loadNextPage passes its arguments
        // in the same order.
        requestDocks(10, page);
    }

    private void loadNextPage(int pagenum, int pageSize) {
        loadMode = MODE_LOAD_MORE;
        requestDocks(pagenum, pageSize);
    }

    private void requestDocks(int pagenum, int pageSize) {
        // The user id comes from preferences, and both numbers are sent as strings.
        docksPresenter.loadDocks(UserPrefs.getUserId(this), String.valueOf(pagenum), String.valueOf(pageSize));
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // The footer shows its loading text only in load-more mode, so a refresh shows only the
        // base-class loading.
        showFooterLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // The swipe spinner is stopped on every hide, whichever mode started the request.
        refreshLayout.setRefreshing(false);
        hideFooterLoading();
    }

    public void showFooterLoading() {
        if (loadMode == MODE_LOAD_MORE && footerText != null) {
            footerText.setVisibility(View.VISIBLE);
            footerText.setText("正在加载...");
        }
    }

    public void hideFooterLoading() {
        if (loadMode == MODE_LOAD_MORE && footerText != null) {
            footerText.setVisibility(View.GONE);
        }
    }

    public void showNoMoreFooter() {
        if (loadMode == MODE_LOAD_MORE && footerText != null) {
            footerText.setVisibility(View.VISIBLE);
            // The footer is shown with the "no more" message. Clearing hasMore here is what
            // stops further page requests.
            footerText.setText("没有更多...");
            hasMore = false;
        }
    }
}
