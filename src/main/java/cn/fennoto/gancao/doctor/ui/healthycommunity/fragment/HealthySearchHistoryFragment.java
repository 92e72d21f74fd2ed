/*
 * Shows the stored search history as a tappable list with a clear bar, and passes a tapped entry's
 * text to the search activity through that activity's static handler. The list is built once in
 * onCreateView from HistoryDao, and the same historyList instance backs the adapter, so every
 * later reload clears and refills it in place rather than reassigning it. A reload happens when
 * MSG_REFRESH reaches the handler that onStart creates, or after the clear bar is tapped. Both
 * paths end in refreshAdapter, which also syncs the visibility of the list and of the clear bar.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.common.BaseListAdapter;
import cn.fennoto.gancao.doctor.ui.common.ViewFinder;
import cn.fennoto.gancao.doctor.ui.healthycommunity.activity.HealthySerchActivity;
import cn.fennoto.gancao.doctor.ui.healthycommunity.history.HistoryDao;
import cn.fennoto.gancao.doctor.ui.healthycommunity.history.HistoryItem;
import cn.fennoto.gancao.doctor.ui.helper.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class HealthySearchHistoryFragment extends BaseFragment {

    private MyListView listView;
    private LinearLayout listContainer;
    private TextView clearText;
    private LinearLayout clearLayout;
    private BaseListAdapter<HistoryItem> adapter;

    /**
     * Backing list of the adapter from onCreateView onward; reloads must clear and refill it,
     * because replacing the reference would leave the adapter showing the old list.
     */
    private List<HistoryItem> historyList;
    /**
     * Holds the latest query result only as a source to copy into historyList.
     */
    private List<HistoryItem> loadedHistory;
    private HistoryDao historyStore;
    private View rootView;
    /**
     * Public so other code can post MSG_REFRESH to it; it is null until onStart runs, and a new
     * instance replaces it on each start.
     */
    public Handler handler;
    public static final int MSG_REFRESH = 1;


    public HealthySearchHistoryFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        historyList = new ArrayList<>();
        loadedHistory = new ArrayList<>();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Created in onStart, which runs after onCreateView has set historyStore, so the handler
        // can query the store when a message arrives.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_REFRESH) {
                    // Queries with the same empty argument as the first load in onCreateView; the
                    // result is copied into the adapter's list instead of replacing it.
                    loadedHistory = historyStore.queryHistory("");
                    historyList.clear();
                    historyList.addAll(loadedHistory);
                    refreshAdapter();
                }
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view destruction; on a later call it is only detached
        // from its old parent so the new container can add it, and no state is rebuilt.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        } else {
            rootView = inflater.inflate(R.layout.healthy_search_history, container, false);
            findViews(rootView);
            setClearListener();
            historyList = new ArrayList<>();
            //添加历史搜索
            historyStore = new HistoryDao(getActivity());
            // The query result becomes the adapter's list, replacing the list made just above and
            // the one made in onCreate.
            historyList = historyStore.queryHistory("");

            adapter = new BaseListAdapter<HistoryItem>(getActivity(), historyList,
                    R.layout.item_helper_history) {
                @Override
                protected void bindItem(ViewFinder finder, HistoryItem item) {
                    finder.findTextView(R.id.item_name).setText(item.getText());
                }

                @Override
                protected void bindPosition(ViewFinder finder, int position) {

                }
            };
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes historyList directly, which matches the adapter's rows
                    // because both share that list.
                    String keyword = historyList.get(position).getText();
                    Message msg = Message.obtain();
                    msg.obj = keyword;
                    // The activity's handler, if it was not destroyed yet, receives the chosen
                    // keyword with what set to 0.
                    msg.what = 0;
                    if (HealthySerchActivity.messageHandler != null) {
                        HealthySerchActivity.messageHandler.sendMessage(msg);
                    }
                }
            });
        }
        return rootView;
    }

    /**
     * 清除搜索记录
     */
    private void setClearListener() {
        clearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bar is hidden and disabled at once, before the store is cleared and the list
                // reloaded; refreshAdapter then sets both again from the new list size.
                clearLayout.setVisibility(View.INVISIBLE);
                clearLayout.setEnabled(false);
                historyStore.clearHistory();

                loadedHistory = historyStore.queryHistory("");
                historyList.clear();
                historyList.addAll(loadedHistory);
                refreshAdapter();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    private void findViews(View rootView) {
        listView = (MyListView) rootView.findViewById(R.id.listView);
        clearText = (TextView) rootView.findViewById(R.id.tv_clear);
        listContainer = (LinearLayout) rootView.findViewById(R.id.ll_listview);
        clearLayout = (LinearLayout) rootView.findViewById(R.id.ll_clear);
    }

    /**
     * Called after every in-place change to historyList so the rows and the visibility of the list
     * and clear bar match the new contents.
     */
    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
        updateVisibility();
    }

    /**
     * With a non-empty list, the list and clear bar are shown and the bar is enabled; with an
     * empty list, the list is GONE while the clear bar is only INVISIBLE, so it still takes up its
     * space.
     */
    public void updateVisibility() {
        if (historyList.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            clearLayout.setEnabled(true);
            clearLayout.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.GONE);
            clearLayout.setEnabled(false);
            clearLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Syncs visibility on every resume, including the first one after onCreateView loaded the
        // list.
        updateVisibility();
    }
}
