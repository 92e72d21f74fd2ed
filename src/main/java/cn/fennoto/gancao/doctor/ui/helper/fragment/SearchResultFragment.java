/*
 * Runs a keyword search through SearchPresenter and shows up to three medicine (yao) and three
 * formula (fang) results. It offers "more" links to the full lists and links to add advice. The
 * keyword comes in through the handler's Message bundle under SEARCH_NAME_KEY. Each such message,
 * and each onResume, calls searchAll. Results come back through the DataView passed to the
 * presenter in onStart. Its setData chooses between the empty and result layouts and refills fangs
 * and yaos, which the adapters display. Tapping a result saves it to PersonDao history and opens
 * YaoDetailActivity. onCreate, onCreateView and onStart must all run first, because they create
 * the lists, the views and the presenter that setData and loadSearch use.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.SearchAll;
import cn.fennoto.gancao.doctor.presenter.SearchPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.SearchPresenterImpl;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.common.BaseListAdapter;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.ViewFinder;
import cn.fennoto.gancao.doctor.ui.helper.activity.AddAdviseActivity;
import cn.fennoto.gancao.doctor.ui.helper.activity.HelperFangActivity;
import cn.fennoto.gancao.doctor.ui.helper.activity.HelperYaoActivity;
import cn.fennoto.gancao.doctor.ui.helper.activity.YaoDetailActivity;
import cn.fennoto.gancao.doctor.ui.helper.person.PersonDao;
import cn.fennoto.gancao.doctor.ui.helper.widget.MyListView;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：搜索结果列表
 */
public class SearchResultFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Bundle key the handler reads the search keyword from.
     */
    public static String SEARCH_NAME_KEY = "search_name";
    /**
     * fangs and yaos are the lists the adapters display. They are only cleared and refilled, never
     * reassigned.
     */
    private List<SearchAll.Data.FangList> fangs;
    private List<SearchAll.Data.YaoList> yaos;
    /**
     * Scratch lists that collect the first three results before they are copied into fangs and
     * yaos.
     */
    private List<SearchAll.Data.FangList> fangPreview;
    private List<SearchAll.Data.YaoList> yaoPreview;

    private MyListView yaoListView;
    private MyListView fangListView;

    private BaseListAdapter<SearchAll.Data.FangList> fangAdapter;
    private BaseListAdapter<SearchAll.Data.YaoList> yaoAdapter;

    private View rootView;

    private ScrollView scrollView;
    private LinearLayout resultLayout;
    private LinearLayout emptyLayout;

    private LinearLayout yaoMoreLayout;
    private LinearLayout fangMoreLayout;

    private LinearLayout addAdviseLayout;
    private LinearLayout addAdviseLayout2;

    private PersonDao historyDao;

    private ImageView yaoMoreIcon;
    private ImageView fangMoreIcon;

    /**
     * Reused by onClick for whichever screen it opens.
     */
    private Intent intent;

    private TextView yaoMoreText;
    private TextView fangMoreText;

    private RelativeLayout contentLayout;
    private RelativeLayout networkErrorLayout;

    private LinearLayout doctorLayout;
    private LinearLayout fangLayout;

    /**
     * Holds the last keyword received by the handler. onResume searches with it again, and the
     * "more" screens receive it as "kw".
     */
    private String keyword;

    /**
     * Created in onCreate on the main thread. Any message triggers a search, whatever its what
     * value.
     */
    public Handler handler;

    private SearchPresenter presenter;

    @Override
    protected void loadData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fangs = new ArrayList<>();
        yaos = new ArrayList<>();
        fangPreview = new ArrayList<>();
        yaoPreview = new ArrayList<>();

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                //msg参数中获得传来的搜索条件
                Bundle data = msg.getData();
                keyword = data.getString(SEARCH_NAME_KEY);
                // presenter is only set in onStart, so search messages must arrive after onStart.
                loadSearch();
            }
        };
    }

    @Override
    public void onStart() {
        super.onStart();

        historyDao = new PersonDao(getActivity());

        // A new presenter and DataView are built on every onStart, replacing the previous ones.
        presenter = new SearchPresenterImpl(new DataView<Object>() {
            @Override public void isUpdate(Base base) {
                SearchResultFragment.super.isUpdate(base);
            }

            @Override
            public void setData(Object o) {
                // Any data response first restores the content area and hides the network-error
                // layout that showError may have shown.
                contentLayout.setVisibility(View.VISIBLE);
                networkErrorLayout.setVisibility(View.GONE);

                // A response that is not a SearchAll leaves the UI as just set and updates nothing
                // else.
                if (o instanceof SearchAll) {
                    SearchAll all = (SearchAll) o;

                    // A missing data object, or both lists null or empty, shows the empty layout
                    // and returns. The code below can therefore assume at least one list has
                    // entries.
                    if (all.getData() != null) {
                        if ((all.getData().getYaoList() == null || all.getData().getYaoList().size() == 0)
                                && (all.getData().getFangList() == null || all.getData().getFangList().size() == 0)) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            resultLayout.setVisibility(View.GONE);
                            return;
                        }
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        resultLayout.setVisibility(View.GONE);
                        return;
                    }

                    // Each section header and its list are hidden on their own, so a search with
                    // only formula hits shows just the formula section.
                    if (all.getData().getYaoList() == null || all.getData().getYaoList().size()==0){
                        doctorLayout.setVisibility(View.GONE);
                        yaoListView.setVisibility(View.GONE);
                    }else {
                        doctorLayout.setVisibility(View.VISIBLE);
                        yaoListView.setVisibility(View.VISIBLE);
                    }
                    if (all.getData().getFangList() == null || all.getData().getFangList().size()==0){
                        fangLayout.setVisibility(View.GONE);
                        fangListView.setVisibility(View.GONE);
                    }else {
                        fangLayout.setVisibility(View.VISIBLE);
                        fangListView.setVisibility(View.VISIBLE);
                    }
                    emptyLayout.setVisibility(View.GONE);
                    resultLayout.setVisibility(View.VISIBLE);

                    // When a list is empty, its backing list keeps its old rows and its adapter is
                    // not notified, but that section was already set to GONE above.
                    if (all.getData().getFangList() != null && all.getData().getFangList().size() > 0) {
                        // For example, 5 formulas fill fangPreview with items 0, 1 and 2, fangs
                        // then holds those 3, and the "more" text and icon appear. With 3 or
                        // fewer, all are copied and the "more" controls are hidden.
                        if (all.getData().getFangList().size() > 3){
                            fangPreview.clear();
                            for (int i = 0; i < 3;++i){
                                fangPreview.add(all.getData().getFangList().get(i));
                            }
                            fangs.clear();
                            fangs.addAll(fangPreview);
                            fangMoreText.setVisibility(View.VISIBLE);
                            fangMoreIcon.setVisibility(View.VISIBLE);
                        }else {
                            fangs.clear();
                            fangs.addAll(all.getData().getFangList());
                            fangMoreText.setVisibility(View.GONE);
                            fangMoreIcon.setVisibility(View.GONE);
                        }
                        // The adapter redraws only after fangs has been refilled, since it reads
                        // that same list.
                        fangAdapter.notifyDataSetChanged();
                    }

                    if (all.getData().getYaoList() != null && all.getData().getYaoList().size() > 0) {
                        if (all.getData().getYaoList().size() > 3){
                            yaoPreview.clear();
                            for (int i = 0; i < 3;++i){
                                yaoPreview.add(all.getData().getYaoList().get(i));
                            }
                            yaos.clear();
                            yaos.addAll(yaoPreview);
                            yaoMoreText.setVisibility(View.VISIBLE);
                            yaoMoreIcon.setVisibility(View.VISIBLE);
                        }else {
                            yaos.clear();
                            yaos.addAll(all.getData().getYaoList());
                            yaoMoreText.setVisibility(View.GONE);
                            yaoMoreIcon.setVisibility(View.GONE);
                        }
                        yaoAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void showError(String error) {
                // Only this exact server-timeout message switches to the network-error layout; any
                // other error leaves the screen as it is. The view change is posted with
                // runOnUiThread so it happens on the main thread.
                if (error.equals("服务器超时")) {
                    getAttachedActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            contentLayout.setVisibility(View.GONE);
                            networkErrorLayout.setVisibility(View.VISIBLE);
                        }
                    });

                }
            }

            @Override
            public void tokenError(Base base) {
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //设置该标记位，以使切换数据时加载列表数据不用重复重新创建布局

        if (rootView != null) {
            // Same reuse as in the history list: the cached rootView is detached from its old
            // parent before it is returned.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_search_result, container, false);
            findViews(rootView);
            setupLists();
        }
        return rootView;
    }

    /**
     * Wires the two adapters to fangs and yaos and sets their click handlers. Each click handler
     * indexes the same list its adapter shows, so the positions match.
     */
    private void setupLists() {
        //1、每个列表对应的适配器创建
        fangAdapter = new BaseListAdapter<SearchAll.Data.FangList>(getActivity(), fangs, R.layout.item_helper_search) {
            @Override
            protected void convert(ViewFinder finder, SearchAll.Data.FangList item) {
                finder.findTextView(R.id.helper_search_name).setText(item.getName());
            }

            @Override protected void convert(ViewFinder viewFinder, int position) {
            }
        };

        yaoAdapter = new BaseListAdapter<SearchAll.Data.YaoList>(getActivity(), yaos, R.layout.item_helper_search) {
            @Override
            protected void convert(ViewFinder finder, SearchAll.Data.YaoList item) {
                finder.findTextView(R.id.helper_search_name).setText(item.getName());
            }

            @Override protected void convert(ViewFinder viewFinder, int position) {
            }
        };

        //2、数据适配器添加到对应的列表控件上
        fangListView.setAdapter(fangAdapter);
        yaoListView.setAdapter(yaoAdapter);

        //3、每个列表的项Item的单击响应
        fangListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                //历史记录的插入
                String name = fangs.get(i).getName();
                String id = String.valueOf(fangs.get(i).getId());
                // The stored path already has App.imageUrl in front. The history screen passes it
                // on unchanged, so both screens send the same full path.
                String path = App.imageUrl + fangs.get(i).getPath();
                // Keys.defaultOne marks a formula entry. The history screen reads this type to
                // decide between alias and book name.
                int type = Keys.defaultOne;
                String bookName = fangs.get(i).getBook_name();

                // The entry is saved to history before the detail screen opens, so it appears on
                // the next history refresh.
                historyDao.insertPerson(name, id, path, type,bookName);

                //增加跳转
                Intent intent = new Intent(getActivity(), YaoDetailActivity.class);
                intent.putExtra("alias", fangs.get(i).getBook_name());
                intent.putExtra("path", path);
                intent.putExtra(Keys.idKey, id);
                intent.putExtra(Keys.nameKey, name);
                intent.putExtra(Keys.typeKey, type);
                intent.putExtra(Keys.bookName,bookName);
                intent.putExtra(Keys.count,"first");
                SearchResultFragment.this.startActivity(intent);
            }
        });
        yaoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //历史记录的插入
                String name = yaos.get(i).getName();
                String id = String.valueOf(yaos.get(i).getId());
                String path = App.imageUrl + yaos.get(i).getPath();
                // Keys.pendingCount marks a medicine entry. Medicine entries store an empty book
                // name.
                int type = Keys.pendingCount;

                historyDao.insertPerson(name, id, path, type,"");

                //增加跳转
                Intent intent = new Intent(getActivity(), YaoDetailActivity.class);
                // Only the medicine branch sends "py" and uses the alias name as "alias". The
                // formula branch sends its book name as "alias".
                intent.putExtra("py", yaos.get(i).getDbpy());
                intent.putExtra("alias",yaos.get(i).getAlias_name());
                intent.putExtra("path", path);
                intent.putExtra(Keys.idKey, id);
                intent.putExtra(Keys.nameKey, name);
                intent.putExtra(Keys.typeKey, type);
                intent.putExtra(Keys.bookName,"");
                intent.putExtra(Keys.count,"first");
                SearchResultFragment.this.startActivity(intent);
            }
        });
        // Both advise layouts and both "more" layouts share this fragment's onClick, which tells
        // them apart by view id.
        addAdviseLayout.setOnClickListener(this);
        addAdviseLayout2.setOnClickListener(this);
        yaoMoreLayout.setOnClickListener(this);
        fangMoreLayout.setOnClickListener(this);
    }

    private void findViews(View rootView) {
        doctorLayout = (LinearLayout) rootView.findViewById(R.id.llDoctor);
        fangLayout = (LinearLayout) rootView.findViewById(R.id.llFang);
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_have);
        networkErrorLayout = (RelativeLayout) rootView.findViewById(R.id.empty_net);
        yaoListView = (MyListView) rootView.findViewById(R.id.lvYao);
        fangListView = (MyListView) rootView.findViewById(R.id.lvFang);
        resultLayout = (LinearLayout) rootView.findViewById(R.id.ll_result);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.rl_null);
        scrollView = (ScrollView) rootView.findViewById(R.id.sv);
        yaoMoreLayout = (LinearLayout) rootView.findViewById(R.id.rlYaoNext);
        fangMoreLayout = (LinearLayout) rootView.findViewById(R.id.rlFangNext);
        addAdviseLayout = (LinearLayout) rootView.findViewById(R.id.ll_add_advise);
        addAdviseLayout2 = (LinearLayout) rootView.findViewById(R.id.ll_add_advise2);

        yaoMoreIcon = (ImageView) rootView.findViewById(R.id.imgYaoNext);
        fangMoreIcon = (ImageView) rootView.findViewById(R.id.imgFangNext);

        yaoMoreText = (TextView) rootView.findViewById(R.id.tv_yao_more);
        fangMoreText = (TextView) rootView.findViewById(R.id.tv_fang_more);
    }

    private void loadSearch() {
        // The call returns nothing; results come back later through the DataView's setData or
        // showError.
        presenter.searchAll(keyword, "10", "0");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume, for example after returning from a detail screen, runs the search again
        // with the stored keyword.
        loadSearch();
    }

    @Override
    public void onClick(View view) {
        // Both advise layouts open the same screen. The two "more" screens get the current keyword
        // so they can list every result.
        switch (view.getId()) {
            case R.id.rlYaoNext:
                intent = new Intent(getActivity(), HelperYaoActivity.class);
                intent.putExtra("kw", keyword);
                startActivity(intent);
                break;
            case R.id.rlFangNext:
                intent = new Intent(getActivity(), HelperFangActivity.class);
                intent.putExtra("kw", keyword);
                startActivity(intent);
                break;
            case R.id.ll_add_advise:
            case R.id.ll_add_advise2:
                intent = new Intent(getActivity(), AddAdviseActivity.class);
                startActivity(intent);
                break;
        }
    }
}
