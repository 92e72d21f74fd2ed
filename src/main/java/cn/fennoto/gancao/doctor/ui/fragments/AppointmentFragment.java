/*
 * Shows one list of appointment schedule entries, either unfinished or finished, chosen by the
 * integer passed to newInstance. onCreate reads that type and builds the presenter and the list
 * that the adapter shares. onCreateView inflates the view once, keeps it for later calls, then
 * calls loadData. loadData asks the presenter only when the view exists and the inherited
 * mUserVisible flag is set, and results come back through setData, which refills the shared list
 * and switches between the list and the empty view. Tapping a row opens AddDetailActivity with
 * that entry's order id.
 */
package cn.fennoto.gancao.doctor.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.MixedService;
import cn.fennoto.gancao.doctor.presenter.impl.ScheduleListPresenter;
import cn.fennoto.gancao.doctor.models.entity.ScheduleDetail;
import cn.fennoto.gancao.doctor.ui.activites.AddDetailActivity;
import cn.fennoto.gancao.doctor.ui.adapter.ScheduleAdapter;
import android.support.v7.widget.DividerItemDecoration;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约信息
 */
public class AppointmentFragment extends BaseFragment implements DataView<Object> {

    /**
     * Shown in place of the list when a response carries no data; looked up once in onCreateView.
     */
    LinearLayout emptyView;

    /**
     * Key under which newInstance stores the type; getInt returns 0, which equals TYPE_UNFINISHED,
     * when the key is absent.
     */
    public static final String ARG_TYPE = "d";
    /**
     * 未完成
     */
    public static final int TYPE_UNFINISHED = 0;
    /**
     * 已完成
     */
    public static final int TYPE_FINISHED = 1;
    private View rootView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private boolean viewCreated;
    private int scheduleType;
    private MixedService presenter;
    /**
     * This same list instance is given to the adapter, so setData refills it in place; assigning a
     * new list here would leave the adapter showing the old one.
     */
    private List<ScheduleDetail.Data> details;
    private ScheduleAdapter detailAdapter;

    /**
     * The type goes into the arguments Bundle so it survives the system recreating the fragment;
     * onCreate relies on arguments being set.
     */
    public static AppointmentFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        AppointmentFragment fragment = new AppointmentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance, because getArguments() returns null otherwise and
        // this call would throw.
        scheduleType = getArguments().getInt(ARG_TYPE);
        presenter = new ScheduleListPresenter(this);
        details = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across onCreateView calls; on a repeat call it is detached from
        // its old parent so it can be attached again, and nothing is rebuilt or reloaded.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_add_history, container, false);
            recyclerView = (RecyclerView) rootView.findViewById(R.id.id_recyclerview_horizontal);
            emptyView = (LinearLayout) rootView.findViewById(R.id.ll_data_empty);
            int statusHeight = DisplayUtils.getStatusBarHeight(getActivity());
            int navigationHeight = DisplayUtils.getNavigationBarHeight(getActivity());
            // Top padding becomes status bar height plus navigation bar height, e.g. 24 + 48 = 72
            // px, so the first row starts below the bars; the other three paddings are kept.
            recyclerView.setPadding(recyclerView.getPaddingLeft(), statusHeight + navigationHeight,
                    recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
            // 创建一个线性布局管理器
            layoutManager = new LinearLayoutManager(getActivity());
            // 默认是Vertical，可以不写
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // 设置布局管理器
            recyclerView.setLayoutManager(layoutManager);
            // 设置Item之间间隔样式
            recyclerView.setHasFixedSize(true);
            recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
            detailAdapter = new ScheduleAdapter(getActivity(), details, scheduleType);
            detailAdapter.setOnItemClickListener(new ScheduleAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(getActivity(), AddDetailActivity.class);
                    // The click position indexes details directly, so it relies on the adapter's
                    // rows matching the list order.
                    intent.putExtra(Keys.orderId, details.get(position).getOrderid());
                    startActivity(intent);
                }
            });
            // 设置Adapter
            recyclerView.setAdapter(detailAdapter);
            // Set before loadData so its guard lets this first request through.
            viewCreated = true;
            loadData();
        }

        return rootView;
    }

    @Override
    protected void loadData() {
        if (!viewCreated || !mUserVisible) {
            return;
        }

        loadByType();
    }

    private void loadByType() {
        // Any type other than the two constants loads nothing, leaving the list empty.
        switch (scheduleType) {
            case TYPE_UNFINISHED:
                loadUnfinished();
                break;
            case TYPE_FINISHED:
                loadFinished();
                break;
            default:
                break;
        }

    }

    private void loadUnfinished() {
        // The two loaders differ only in the last argument, "0" here and "1" in loadFinished.
        presenter.loadScheduleDetailById("99", "0", "0");
    }

    private void loadFinished() {
        presenter.loadScheduleDetailById("99", "0", "1");
    }

    @Override
    public void setData(Object data) {
        // Responses of any other type skip this block and only trigger an adapter refresh.
        if (data instanceof ScheduleDetail) {
            ScheduleDetail bean = (ScheduleDetail) data;
            // A null payload hides the list without clearing it, so entries from an earlier
            // response stay in details.
            if (bean.getData() == null) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                details.clear();
                details.addAll(bean.getData());
            }
        }
        detailAdapter.notifyDataSetChanged();
    }

}
