/*
 * Lists quick-answer questions in a RecyclerView with pull-to-refresh. It follows the same pattern
 * as the community service screen: loadSpeedQuestions("999", "0") runs on every resume and on
 * every refresh, and setData swaps the results into the list the adapter holds. The latest created
 * instance is also published through a public static field.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.CommunityService;
import cn.fennoto.gancao.doctor.presenter.CommunityPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.CommunityPresenterImpl;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.recycler.CommonRecyclerAdapter;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

public class CommunitySpeedActivity extends SwipeBackActivity implements SwipeRefreshLayout.OnRefreshListener, DataView<Object> {

    /**
     * Assigned in onCreate, so it holds the most recently created instance and is reachable from
     * any class; onDestroy clears it when that instance finishes.
     */
    public static Activity instance;

    private RecyclerView recyclerView;
    private CommonRecyclerAdapter<CommunityService.Data> speedAdapter;

    /**
     * 快速抢答的问题列表
     */
    private List<CommunityService.Data> speeds;
    private CommunityPresenter presenter;

    private SwipeRefreshLayout refreshLayout;

    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recyclerview_speed);
        ToolbarHelper.getInstance().setupToolbar(this, "\u5feb\u901f\u62a2\u7b54", R.mipmap.back, new CommunitySpeedBackListener(this));

        instance = this;

        speeds = new ArrayList<>();

        recyclerView = (RecyclerView) findViewById(R.id.id_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        //设置下拉刷新样式、监听
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.main_color, R.color.red, R.color.blue);

        // The adapter holds the speeds list itself, and setData refills that list in place rather
        // than replacing the adapter.
        speedAdapter = new CommunitySpeedAdapter(this, this, R.layout.item_community_speed, speeds);
        recyclerView.setAdapter(speedAdapter);

        presenter = new CommunityPresenterImpl(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadSpeedQuestions("999", "0");
    }

    @Override
    protected void onDestroy() {
        if (instance == this && isFinishing()) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void setData(Object t) {

        // The spinner stops for every response, whether or not it is a CommunityService.
        refreshLayout.setRefreshing(false);

        if (t instanceof CommunityService) {
            CommunityService communityService = (CommunityService) t;
            // Null data leaves the previous questions shown, and the adapter is notified either
            // way.
            if (communityService.getData() != null) {
                speeds.clear();
                speeds.addAll(communityService.getData());
            }
            speedAdapter.notifyDataSetChanged();

        }
    }


    @Override
    public void onRefresh() {
        // A pull-to-refresh repeats the resume request with the same arguments and replaces the
        // whole list; no paging state is kept.
        presenter.loadSpeedQuestions("999", "0");
    }
}
