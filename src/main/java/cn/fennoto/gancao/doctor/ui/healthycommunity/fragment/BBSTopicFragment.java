/*
 * Shows the user's topics in a paged pull-to-refresh list, with a checkbox on each row that is
 * ticked for followed topics. A pull runs refresh and a load-more runs loadMore; each sets
 * loadState and page before ForumPresenter.loadMyTopics is asked for that page, and setData
 * replaces or extends dataList to match. checkedIds maps row positions to topic ids: setData fills
 * it from each topic's is_listen flag, and the checkbox listeners add or remove entries. A tap on
 * any checkbox sends every id in the map to presenter.checkAttention as one comma-joined string.
 * The view is built once and reused.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.WideService;
import cn.fennoto.gancao.doctor.presenter.impl.ForumPresenter;
import cn.fennoto.gancao.doctor.models.entity.Attention;
import cn.fennoto.gancao.doctor.models.entity.MyTopic;
import cn.fennoto.gancao.doctor.ui.adapter.BaseRecyclerAdapter;
import cn.fennoto.gancao.doctor.ui.adapter.OnItemClickListener;
import cn.fennoto.gancao.doctor.ui.adapter.ViewHolder;
import cn.fennoto.gancao.doctor.ui.adapter.WrapperAdapter;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.RefreshListHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BBSTopicFragment extends BaseFragment implements DataView<Object> {
    /**
     * Set to this fragment when its view is first built. The checkbox click handler sends ids only
     * when it is non-null.
     */
    public static BBSTopicFragment instance;
    /**
     * This flag is static, so it is shared by all BBSTopicFragment objects. refresh sets it true
     * and showNoMore sets it false, which stops load-more requests.
     */
    private static boolean hasMore = true;
    @Bind(R.id.id_recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.empty)
    RelativeLayout empty;
    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    private boolean isPrepared;
    private WideService presenter;
    private BaseRecyclerAdapter<MyTopic.DataEntity> adapter;
    private List<MyTopic.DataEntity> dataList;
    private LinearLayoutManager layoutManager;
    private WrapperAdapter wrapperAdapter;

    private TextView footerView;

    private int page = 0;
    private static final int STATE_REFRESH = 0, STATE_LOAD_MORE = 1;
    private int loadState;

    //勾选项的位置与话题id
    private Map<Integer, String> checkedIds;


    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A later call returns the saved view after detaching it from its previous parent, since
        // an Android view can have only one parent. The fields are bound again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            ButterKnife.bind(this, rootView);
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.recyclerview_healthy, container, false);
            ButterKnife.bind(this, rootView);
            initView();
            initPresenter();
            instance = this;
            isPrepared = true;
            lazyLoad();
        }
        return rootView;
    }

    private void initView() {
        // checkedIds and dataList exist before the adapter and before any response can reach
        // setData, which writes to both.
        checkedIds = new HashMap<>();
        dataList = new ArrayList<>();
        initFooterView();
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BaseRecyclerAdapter<MyTopic.DataEntity>(getActivity(), R.layout.item_bbs_my_topic, dataList) {
            @Override
            public void convert(ViewHolder holder, final MyTopic.DataEntity item, final int position) throws NoSuchFieldException {
                holder.setText(R.id.tvTitle, item.getTitle());
                holder.setText(R.id.tvContent, item.getBrief());
                // Ticking stores this row's position and topic id, and unticking removes that
                // position.
                holder.setOnCheckedChangeListener(R.id.cb, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // The position was captured when the row was bound; a refresh
                            // rebuilds the map for the new rows.
                            checkedIds.put(position, item.getId());
                        } else {
                            checkedIds.remove(position);
                        }
                    }
                });
                holder.setOnClickListener(R.id.cb, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (instance != null) {
                            // Each id is added with a comma in front and the first character is
                            // then dropped. For example, ticked ids a and b give ",a,b" and then
                            // "a,b", in the map's iteration order. With nothing ticked there is no
                            // comma, nothing is cut, and ids stays empty.
                            String ids = "";
                            Iterator it = checkedIds.keySet().iterator();
                            while (it.hasNext()) {
                                Integer key = (Integer) it.next();
                                String value = checkedIds.get(key);
                                ids += "," + value;
                            }
                            if (ids.indexOf(",") > -1) {
                                ids = ids.substring(1, ids.length());
                            }
                            // Each tap sends the whole set of ticked ids, not only the id of the
                            // tapped row.
                            presenter.checkAttention(ids);
                        }
                    }
                });

                // The box follows the server flag: is_listen of 1 ticks it, and any other value
                // clears it.
                if (item.getIs_listen() == 1) {
                    holder.setChecked(R.id.cb, true);
                } else {
                    holder.setChecked(R.id.cb, false);
                }
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(ViewGroup parent, View view, Object t, int position) {
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object t, int position) {
                return false;
            }
        });
        wrapperAdapter = new WrapperAdapter<>(adapter);
        // A pull runs refresh. A load-more raises page only while hasMore holds, so after
        // showNoMore, scrolling requests nothing until a refresh.
        new RefreshListHelper<>(getActivity(), swipeRefresh, recyclerView, layoutManager, wrapperAdapter, new RefreshListHelper.RefreshCallback() {
            @Override
            public void onRefresh6() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                if (hasMore) {
                    page++;
                    loadMore(page);
                }
            }
        });
        // The footer is added once and kept hidden until a load-more shows it.
        wrapperAdapter.addFooterView(footerView);
        footerView.setVisibility(View.GONE);
        recyclerView.setAdapter(wrapperAdapter);
    }

    private void initPresenter() {
        presenter = new ForumPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume hides the toolbar and reloads page 0, so the list and checkedIds are rebuilt
        // when the response arrives.
        toolbar.setVisibility(View.GONE);
        refresh();
    }


    @Override
    protected void lazyLoad() {

    }

    @Override
    public void showLoading() {
        showFooterLoading();
    }

    @Override
    public void hideLoading() {
        // Stops the pull spinner if it is spinning. The footer is hidden only when loadState is
        // load-more.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        hideFooterLoading();
    }

    public void showFooterLoading() {
        // 1 equals STATE_LOAD_MORE, so the loading text never shows during a refresh.
        if (loadState == 1 && footerView != null) {
            footerView.setVisibility(View.VISIBLE);
            footerView.setText("正在加载...");
        }
    }

    public void hideFooterLoading() {
        if (loadState == 1 && footerView != null) {
            footerView.setVisibility(View.GONE);
        }
    }

    //第一次加载，下拉刷新
    private void refresh() {
        // State is reset before the request, so the response takes the refresh branch and clears
        // both dataList and checkedIds.
        hasMore = true;
        footerView.setVisibility(View.GONE);
        loadState = STATE_REFRESH;
        page = 0;
        requestData(page);
    }

    //上提加载更多
    private void loadMore(int page) {
        footerView.setVisibility(View.VISIBLE);
        loadState = STATE_LOAD_MORE;
        requestData(page);
    }


    //加载更多或刷新的后台请求
    private void requestData(int page) {
        // The page goes out as a string; for example, the first load-more sends "1".
        presenter.loadMyTopics(String.valueOf(page));
    }

    //加载的提示文字
    public void initFooterView() {
        // Built in initView before anything calls refresh or loadMore, both of which set its
        // visibility without a null check.
        footerView = new TextView(getActivity());
        footerView.setTextColor(Color.parseColor("#7C4527"));
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(30, 30, 30, 30);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(layoutParams);
    }

    public void showNoMore() {
        // Paging can end only during a load-more. The footer then shows the no-more text and
        // hasMore stays false until refresh sets it again.
        if (loadState == STATE_LOAD_MORE && footerView != null) {
            footerView.setVisibility(View.VISIBLE);
            footerView.setText("没有更多...");
            hasMore = false;
        }
    }


    @Override
    public void setData(Object t) {
        if (t instanceof MyTopic) {
            MyTopic m = (MyTopic) t;
            if (m.getData() != null) {
                // A refresh replaces the list; a load-more adds to it.
                if (loadState == STATE_REFRESH) {
                    dataList.clear();
                    // Positions start again from 0 after a refresh, so the old position-to-id
                    // entries are dropped along with the rows.
                    checkedIds.clear();
                }
                // Followed topics are entered at their new positions here: a box that a reused row
                // already shows ticked fires nothing when it is bound again.
                for (MyTopic.DataEntity item : m.getData()) {
                    if (item.getIs_listen() == 1) {
                        // dataList.size() is read before the add, so the key equals the index this
                        // item is about to take. With 10 rows already present, the third item of
                        // the new page is stored under key 12.
                        checkedIds.put(dataList.size(), item.getId());
                    }
                    dataList.add(item);
                }
                empty.setVisibility(View.GONE);
                swipeRefresh.setVisibility(View.VISIBLE);
            } else {
                // The empty view is shown only for a refresh that returns no data; a later
                // response with data hides it again.
                if (loadState != 1) {
                    empty.setVisibility(View.VISIBLE);
                    swipeRefresh.setVisibility(View.GONE);
                }
            }
            // Runs after every MyTopic response, even a load-more with no data, where the rows are
            // unchanged.
            wrapperAdapter.notifyDataSetChanged();
        } else if (t instanceof Attention) {
            Attention a = (Attention) t;
        }
    }
}
