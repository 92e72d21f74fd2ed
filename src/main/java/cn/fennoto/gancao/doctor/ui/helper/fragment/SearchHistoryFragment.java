/*
 * Shows the stored search history from PersonDao as a list, opens YaoDetailActivity for a tapped
 * entry, and lets the user wipe the whole history. The root view and adapter are built once in
 * onCreateView and reused on later calls. The adapter holds a reference to historyList, so every
 * later refresh (the MSG_REFRESH handler made in onStart, and the clear button) refills that same
 * list in place and then calls refreshList. updateEmptyState shows the list and the clear control
 * only while the history is non-empty.
 */
package cn.fennoto.gancao.doctor.ui.helper.fragment;

import android.content.Intent;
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
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.ViewFinder;
import cn.fennoto.gancao.doctor.ui.helper.activity.YaoDetailActivity;
import cn.fennoto.gancao.doctor.ui.helper.person.PersonDao;
import cn.fennoto.gancao.doctor.ui.helper.person.PersonItem;
import cn.fennoto.gancao.doctor.ui.helper.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：搜索历史列表
 */
public class SearchHistoryFragment extends BaseFragment {

    /**
     * The only message code the handler acts on; messages with any other what value are ignored.
     */
    public static final int MSG_REFRESH = 1;

    private MyListView listView;
    private BaseListAdapter<PersonItem> adapter;
    private View rootView;

    private List<PersonItem> queriedList;//跟数据库交互的每次查询出来的数据结果
    private List<PersonItem> historyList;//列表展示数据集

    private TextView clearText;
    private PersonDao historyDao;
    private LinearLayout clearLayout;

    /**
     * Stays null until onStart runs, so a MSG_REFRESH sent earlier cannot be delivered.
     */
    public Handler handler;

    @Override protected void loadData() {
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        historyList = new ArrayList<>();
        queriedList = new ArrayList<>();
    }

    @Override public void onStart() {
        super.onStart();
        historyDao = new PersonDao(getActivity());
        // Created in onStart, which runs on the main thread, so handleMessage runs there too and
        // may touch the list views.
        handler = new Handler() {
            @Override public void handleMessage(Message msg) {
                if (msg.what == MSG_REFRESH) {
                    // The rows are copied into historyList instead of assigning the new list,
                    // because the adapter keeps the historyList object it was built with.
                    queriedList = historyDao.queryPersons("");
                    historyList.clear();
                    historyList.addAll(queriedList);
                    refreshList();
                }
            }
        };
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //设置该标记位，以使切换数据时加载列表数据不用重复重新创建布局
        if (rootView != null) {
            // A view can have only one parent, so the reused rootView is detached from its old
            // container before it is returned for the new one.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_search_history, container, false);
            historyDao = new PersonDao(getActivity());
            findViews(rootView);

            setClearListener();

            // This replaces the empty list made in onCreate, and the adapter below captures it.
            // From here on the list must only be changed in place.
            historyList = historyDao.queryPersons("");
            adapter = new BaseListAdapter<PersonItem>(getActivity(), historyList, R.layout.item_helper_history) {
                @Override protected void convert(ViewFinder finder, PersonItem item) {
                    finder.findTextView(R.id.item_name).setText(item.getTempName());
                }

                @Override protected void convert(ViewFinder viewFinder, int position) {
                }
            };

            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The click position indexes historyList directly because the adapter is built
                    // on that same list.
                    PersonItem item = historyList.get(i);
                    String name = item.getTempName();
                    String id = String.valueOf(item.getTypeId());
                    String path = item.getPath();
                    int type = item.getType();

                    String bookName = item.getBookName();

                    //增加跳转
                    Intent intent = new Intent(getActivity(), YaoDetailActivity.class);
                    intent.putExtra("py", item.getPinyin());
                    // Medicine entries are saved with type Keys.pendingCount and send their alias.
                    // Other types, such as formula entries saved as Keys.defaultOne, send their
                    // book name in the alias slot.
                    intent.putExtra("alias",type == Keys.pendingCount?item.getAlias():item.getBookName()) ;
                    intent.putExtra("path", path);
                    intent.putExtra(Keys.idKey, id);
                    intent.putExtra(Keys.nameKey, name);
                    intent.putExtra(Keys.typeKey, type);
                    intent.putExtra(Keys.bookName, bookName);
                    intent.putExtra(Keys.count,"first");
                    SearchHistoryFragment.this.startActivity(intent);
                }
            });
        }

        return rootView;
    }

    private void setClearListener() {
        clearLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // The clear control is hidden and disabled right away. The DAO is then queried
                // again, so the list shows whatever remains after clear().
                clearLayout.setVisibility(View.INVISIBLE);
                clearLayout.setEnabled(false);
                historyDao.clear();
                queriedList = historyDao.queryPersons("");
                historyList.clear();
                historyList.addAll(queriedList);
                refreshList();
            }
        });
    }

    private void findViews(View rootView) {
        listView = (MyListView) rootView.findViewById(R.id.listView);
        clearText = (TextView) rootView.findViewById(R.id.tv_clear);
        clearLayout = (LinearLayout) rootView.findViewById(R.id.ll_clear);
    }

    private void refreshList() {
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    /**
     * With one or more entries, the list and the clear control are shown. With zero entries, the
     * list becomes GONE and takes no space, while the clear control becomes INVISIBLE and keeps
     * its space, so the layout does not shift.
     */
    public void updateEmptyState() {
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

    @Override public void onResume() {
        super.onResume();
        // Only visibility is re-checked here; the history rows are reloaded only through
        // MSG_REFRESH or the clear button.
        updateEmptyState();
    }
}
