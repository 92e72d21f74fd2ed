/*
 * Shows a paged list of users, each row being either a user or a doctor, with a footer text line
 * for the loading and end-of-list states. onCreateView builds the view once and reuses it
 * afterwards. setupViews wires the row adapter, the wrapper and a RefreshListHelper:
 * pull-to-refresh calls refreshData and load-more calls loadPage with the next page. Both paths
 * reach presenter.loadMyUser, and the presenter answers through showLoading, hideLoading and
 * setData. loadState, pageIndex and hasMore are shared by these paths, and loadState decides
 * whether setData replaces or appends rows and whether the footer hints appear.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.WideService;
import cn.fennoto.gancao.doctor.presenter.impl.ForumPresenter;
import cn.fennoto.gancao.doctor.models.entity.BBSIndex;
import cn.fennoto.gancao.doctor.models.entity.MyUser;
import cn.fennoto.gancao.doctor.ui.adapter.BaseRecyclerAdapter;
import cn.fennoto.gancao.doctor.ui.adapter.OnItemClickListener;
import cn.fennoto.gancao.doctor.ui.adapter.ViewHolder;
import cn.fennoto.gancao.doctor.ui.adapter.WrapperAdapter;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.healthycommunity.activity.OthersHomePageActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.RefreshListHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的用户
 */
public class BBSUserFragment extends BaseFragment implements DataView<Object> {

    /**
     * Created in initPresenter with this fragment as its view, so results come back through
     * setData and the loading callbacks.
     */
    private WideService presenter;

    private List<MyUser.DataEntity> dataList;
    private BaseRecyclerAdapter<MyUser.DataEntity> adapter;
    private WrapperAdapter wrapperAdapter;
    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;
    /**
     * Only loadPage sets STATE_LOADING and only refreshData resets it to STATE_IDLE, so it stays
     * set after a later page arrives, until the next refresh.
     */
    private int loadState;
    /**
     * Set to 0 on refresh; each load-more increments it before requesting, so the first load-more
     * asks for page 1.
     */
    private int pageIndex = 0;
    private boolean viewCreated;

    private TextView emptyHintView;
    private View rootView;

    @Bind(R.id.id_recyclerview)
    RecyclerView recyclerView;
    /**
     * Static, so every instance of this fragment shares the value; refreshData sets it true and
     * showNoMoreHint sets it false, which stops further load-more requests.
     */
    private static boolean hasMore = true;
    private LinearLayoutManager layoutManager;

    @Bind(R.id.empty)
    RelativeLayout empty;
    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void loadData() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A retained rootView is rebound and detached from its previous parent before being
        // returned, since Android will not add a view that already has a parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            ButterKnife.bind(this, rootView);
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // Setup and the presenter are created only on the first call, so the rows and paging
            // state survive a recreated view.
            rootView = inflater.inflate(R.layout.recyclerview_healthy, container, false);
            ButterKnife.bind(this, rootView);
            setupViews();
            initPresenter();
            viewCreated = true;
            loadData();
        }
        return rootView;
    }

    private void setupViews() {
        dataList = new ArrayList<>();
        createEmptyHint();
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new BaseRecyclerAdapter<MyUser.DataEntity>(getActivity(), R.layout.item_bbs_my_user, dataList) {
            @Override
            public void convert(ViewHolder holder, MyUser.DataEntity item,
                          int position) throws NoSuchFieldException {

                //post_did等于0时，post_uid就是用户
                if ("0".equals(item.getPost_did())) {
                    holder.setImageUrl(R.id.imgPortrait, App.uploadUrl + item.getUser_photo());
                    holder.setText(R.id.tvName, item.getUser_nickname());
                    holder.setText(R.id.tvContent, item.getUser_brief());
                    // Rows are recycled, so each branch sets the level label's visibility
                    // explicitly; a user row never shows it.
                    holder.setVisible(R.id.tvLevel, false);
                } else {//否则post_did是医生
                    holder.setImageUrl(R.id.imgPortrait, App.uploadUrl + item.getDoctor_photo());
                    holder.setText(R.id.tvName, item.getDoctor_nickname());
                    holder.setText(R.id.tvContent, item.getDoctor_brief());

                    // A doctor row shows the level label only for a non-empty caste title; an
                    // empty string or null keeps it hidden.
                    if (!TextUtils.isEmpty(item.getDoctor_caste_title())) {
                        holder.setVisible(R.id.tvLevel, true);
                        holder.setText(R.id.tvLevel, item.getDoctor_caste_title());
                    } else {
                        holder.setVisible(R.id.tvLevel, false);
                    }
                }

                // Checking the box calls loadBbsIndex and unchecking it calls loadBbsIndexPage,
                // both with this row's post_did and post_uid; the BBSIndex result is shown as a
                // toast by setData.
                holder.setOnCheckedChangeListener(R.id.cb, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            presenter.loadBbsIndex(item.getPost_did(), item.getPost_uid());
                        } else {
                            presenter.loadBbsIndexPage(item.getPost_did(), item.getPost_uid());
                        }
                    }
                });

            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                Intent intent = new Intent(getActivity(), OthersHomePageActivity.class);
                // position indexes dataList directly, and the opened activity receives the row's
                // ids as the extras "uid" and "did".
                intent.putExtra("uid", dataList.get(position).getPost_uid());
                intent.putExtra("did", dataList.get(position).getPost_did());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                return false;
            }
        });
        // The RecyclerView displays the wrapper, which carries the footer and receives change
        // notifications, while the inner adapter renders rows from dataList.
        wrapperAdapter = new WrapperAdapter<>(adapter);
        new RefreshListHelper<>(getActivity(),
                swipeRefresh, recyclerView, layoutManager, wrapperAdapter, new RefreshListHelper.RefreshCallback() {
            @Override
            public void onRefresh() {
                refreshData();
            }

            @Override
            public void onLoadMore() {
                // Load-more is ignored once hasMore is false; otherwise page 0 leads to a request
                // for page 1, then 2, and so on.
                if (hasMore) {
                    pageIndex++;
                    loadPage(pageIndex);
                }
            }
        });
        // The hint text view serves as the list footer and stays hidden until a load-more or
        // no-more state shows it.
        wrapperAdapter.addFooterView(emptyHintView);
        emptyHintView.setVisibility(View.GONE);
        recyclerView.setAdapter(wrapperAdapter);
    }

    /**
     * Passes "0" as the did, the value the row binding treats as a user entry; loadByDid does the
     * same with the uid.
     */
    public void loadByUid(String uid) {
        presenter.loadBbsIndexPage("0", uid);
    }

    public void loadByDid(String did) {
        presenter.loadBbsIndexPage(did, "0");
    }

    private void initPresenter() {
        presenter = new ForumPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume hides the toolbar and reloads page 0, replacing the rows already shown.
        toolbar.setVisibility(View.GONE);
        refreshData();
    }

    @Override
    public void showLoading() {
        showLoadingHint();
    }

    @Override
    public void hideLoading() {
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        hideLoadingHint();
    }

    public void showLoadingHint() {
        // Hints appear only during a load-more, so a refresh shows no footer text.
        if (loadState == STATE_LOADING) {
            if (emptyHintView != null) {
                emptyHintView.setVisibility(View.VISIBLE);
                emptyHintView.setText("正在加载...");
            }
        }
    }

    public void hideLoadingHint() {
        if (loadState == STATE_LOADING) {
            if (emptyHintView != null) {
                emptyHintView.setVisibility(View.GONE);
            }
        }
    }

    private void refreshData() {
        // Resets paging state before requesting page 0; returning loadState to idle makes the
        // response replace dataList instead of appending to it.
        hasMore = true;
        emptyHintView.setVisibility(View.GONE);
        loadState = STATE_IDLE;
        pageIndex = 0;
        requestPosts(pageIndex);
    }

    private void loadPage(int page) {
        emptyHintView.setVisibility(View.VISIBLE);
        // Marks the request as a later page, so the footer shows and setData appends the result.
        loadState = STATE_LOADING;
        requestPosts(page);
    }

    private void requestPosts(int page) {
        // The page number is sent as text; for example, page 2 is sent as "2".
        presenter.loadMyUser(String.valueOf(page));
    }

    public void createEmptyHint() {
        emptyHintView = new TextView(getActivity());
        emptyHintView.setTextColor(Color.parseColor("#7C4527"));
        emptyHintView.setGravity(Gravity.CENTER);
        emptyHintView.setPadding(30, 30, 30, 30);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        emptyHintView.setLayoutParams(layoutParams);
    }

    /**
     * hasMore turns false only when this is called during a load-more and the hint exists;
     * otherwise the call has no effect.
     */
    public void showNoMoreHint() {
        if (loadState == STATE_LOADING) {
            if (emptyHintView != null) {
                emptyHintView.setVisibility(View.VISIBLE);
                emptyHintView.setText("没有更多...");
                hasMore = false;
            }
        }
    }


    @Override
    public void setData(Object o) {
        if (o instanceof MyUser) {
            MyUser myUser = (MyUser) o;
            if (myUser.getData() != null) {
                // A refresh replaces the whole list; a later page is appended to the rows
                // already loaded.
                if (loadState != STATE_LOADING) {
                    dataList.clear();
                }
                dataList.addAll(myUser.getData());
                empty.setVisibility(View.GONE);
                swipeRefresh.setVisibility(View.VISIBLE);
            } else {
                // The empty layout replaces the list only when a page-0 load returns no data; an
                // empty later page leaves the existing rows visible, and later data shows the list.
                if (loadState != STATE_LOADING) {
                    empty.setVisibility(View.VISIBLE);
                    swipeRefresh.setVisibility(View.GONE);
                }
            }
            // Notifying the wrapper updates both the changed rows and the footer.
            wrapperAdapter.notifyDataSetChanged();
        } else if (o instanceof BBSIndex) {
            BBSIndex indexData = (BBSIndex) o;
            // Responses to the row checkbox actions arrive as BBSIndex, and only their message is
            // shown.
            ToastUtils.showShort(getActivity(), indexData.getMsg());
        }

    }
}
