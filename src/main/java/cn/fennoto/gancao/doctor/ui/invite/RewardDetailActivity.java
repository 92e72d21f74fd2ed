/*
 * Shows the reward details of invited doctors as a paged list under a header with the total
 * reward, the invite count and a tip that opens the reward rules. ListLoadMoreHelper drives
 * pull-to-refresh and load-more through the PageListener. Each request asks the presenter for one
 * page of ten, and the reply arrives in setData, which updates the header and hands the rows to
 * the helper together with rewardList. The adapter shows rewardList itself, so that list is the
 * state shared by the helper, the listener and the adapter.
 */
package cn.fennoto.gancao.doctor.ui.invite;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.InviteContract;
import cn.fennoto.gancao.doctor.presenter.impl.InvitePresenter;
import cn.fennoto.gancao.doctor.models.entity.InviteDetail;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ListLoadMoreHelper;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

public class RewardDetailActivity extends SwipeBackActivity implements DataView<Object> {

    @Bind(R.id.lvInvite)
    ListView lvInvite;
    @Bind(R.id.llNull)
    LinearLayout llNull;
    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;


    private int page;
    private InviteDetailAdapter adapter;
    private List<InviteDetail.Data.Lists> rewardList;

    private InviteContract presenter;
    private ListLoadMoreHelper refreshHelper;

    private TextView moneyAllView, inviteNumView;
    private LinearLayout tipLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_detail);
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);
        ToolbarHelper.getInstance().
                setupToolbarWithTitleAndIcon(this, "奖励详情", R.mipmap.back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

        // initViews must run before initEvent, which sets a listener on the tip layout that
        // initViews looks up from the header.
        initViews();
        initEvent();

        presenter = new InvitePresenter(this);

    }

    @Override
    protected void initEvent() {
        tipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRewardDialog();
            }
        });
    }

    protected void initViews() {

        // The adapter is given this same list, so clearing or filling rewardList is what the rows
        // show.
        rewardList = new ArrayList<>();
        refreshHelper = new ListLoadMoreHelper(this);
        adapter = new InviteDetailAdapter(this, rewardList);

        View headerView = View.inflate(this, R.layout.invite_detail_header, null);
        moneyAllView = (TextView) headerView.findViewById(R.id.money_all);
        inviteNumView = (TextView) headerView.findViewById(R.id.invite_num2);
        tipLayout = (LinearLayout) headerView.findViewById(R.id.ll_tip);
        // The header sits above the adapter's rows, so ListView positions are one higher than
        // adapter positions; it is added before setAdapter.
        lvInvite.addHeaderView(headerView);
        lvInvite.setAdapter(adapter);

        refreshHelper.setup(mSwipeRefresh, lvInvite, new ListLoadMoreHelper.PageListener() {

            @Override
            public void resetPage(int page) {
                // A reset empties the rows before reloading page 0; the page number passed in is
                // not used.
                if (rewardList != null) {
                    rewardList.clear();
                }
                refresh();
            }

            @Override
            public void loadNextPage(int nextPage) {
                RewardDetailActivity.this.loadPage(nextPage);
            }
        });

    }

    @Override

    protected void onResume() {
        super.onResume();
        // Each resume reloads from page 0; the helper goes back to its first page first, so the
        // reply replaces the rows instead of being appended to them.
        refreshHelper.reset();
        refresh();
    }

    private void loadPage(int page) {
        this.page = page;
        loadDetail(this.page);

    }

    private void refresh() {
        page = 0;
        loadDetail(page);
    }

    private void loadDetail(int nextPage) {
        String limit = "10";
        // Page and size go out as strings, e.g. page 2 is sent as "2" with limit "10".
        presenter.loadInviteDetail(String.valueOf(nextPage), limit);
    }


    @Override
    public void setData(Object object) {
        if (object instanceof InviteDetail) {
            InviteDetail inviteDetail = (InviteDetail) object;
            // With no data the spinner stops; on the first page the list is swapped for the empty
            // view, otherwise the helper is given a null list for this page.
            if (inviteDetail.getData() == null) {
                mSwipeRefresh.setRefreshing(false);
                if (refreshHelper.getPage() == 0) {
                    mSwipeRefresh.setVisibility(View.GONE);
                    llNull.setVisibility(View.VISIBLE);
                } else {
                    refreshHelper.onDataLoaded(adapter, rewardList, null);
                }
                return;
            }

            // The tip shows once the count reaches 30: "30" shows it, "29" hides it. The count
            // must parse as a decimal integer, and a reply without the counter block leaves the
            // tip as it was.
            if (inviteDetail.getData().getDoctorcountor() != null) {
                if (Integer.parseInt(inviteDetail.getData().getDoctorcountor().getInvite_success2()) >= 30) {
                    tipLayout.setVisibility(View.VISIBLE);
                } else {
                    tipLayout.setVisibility(View.GONE);
                }
            }

            // Empty totals keep whatever the header showed before.
            if (!TextUtils.isEmpty(inviteDetail.getData().getMoney_all())) {
                moneyAllView.setText(inviteDetail.getData().getMoney_all());
            }

            if (!TextUtils.isEmpty(inviteDetail.getData().getInvite_num2())) {
                inviteNumView.setText(inviteDetail.getData().getInvite_num2());
            }

            // Only a missing list on the first page shows the empty view; an empty but present
            // list keeps the list, with just its header, visible.
            if (inviteDetail.getData().getList() == null && refreshHelper.getPage() == 0) {
                mSwipeRefresh.setVisibility(View.GONE);
                llNull.setVisibility(View.VISIBLE);

            } else {
                mSwipeRefresh.setVisibility(View.VISIBLE);
                llNull.setVisibility(View.GONE);
            }

            refreshHelper.onDataLoaded(adapter, rewardList, inviteDetail.getData().getList());
        }
    }

    //奖励规则Dialog
    public void showRewardDialog() {
        View promptsView = getLayoutInflater().inflate(R.layout.dialog_reward, null);
        RelativeLayout rl_close = (RelativeLayout) promptsView.findViewById(R.id.rl_close);

        final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setView(promptsView);
        final AlertDialog alter = dialog.create();
        // Same dialog pattern as the invite QR: outside touches do not close it, its close area
        // does, and the transparent window background leaves only the layout's own drawing.
        alter.setCanceledOnTouchOutside(false);
        alter.show();
        alter.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alter.dismiss();
            }
        });
    }
}
