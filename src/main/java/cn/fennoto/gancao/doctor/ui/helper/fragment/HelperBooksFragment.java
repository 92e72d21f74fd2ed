/*
 * Shows a horizontal row of up to five books above a two-page NoScrollViewPager, all inside a
 * MyScrollView whose title strip onScrolled keeps pinned. Each onResume calls loadData. Once the
 * view is built and visible, loadData reads recent books from UserPrefs. It then either asks the
 * presenter for popular books or, offline, goes straight to onHelpLoaded. The presenter's setData
 * caches the popular list as JSON under "cache_helper_more", and onHelpLoaded reads that back when
 * there is no network. Scroll-to-bottom and pull-to-refresh become messages to the static handler
 * of the page that tabIndex selects, with a page counter per tab.
 */
package cn.fennoto.gancao.doctor.ui.helper.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.HelpPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.HelpPresenterImpl;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.Help;
import cn.fennoto.gancao.doctor.reader.BookReadActivity;
import cn.fennoto.gancao.doctor.ui.adapter.BaseRecyclerAdapter;
import cn.fennoto.gancao.doctor.ui.adapter.OnItemClickListener;
import cn.fennoto.gancao.doctor.ui.adapter.ViewHolder;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.helper.pager.HerbFormulaPagerAdapter;
import cn.fennoto.gancao.doctor.ui.helper.activity.HelperSerchActivity;
import cn.fennoto.gancao.doctor.ui.helper.activity.MoreBookActivity;
import cn.fennoto.gancao.doctor.ui.helper.list.RecyclerRefreshHelper;
import cn.fennoto.gancao.doctor.ui.helper.widget.MyScrollView;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.CacheManager;
import cn.fennoto.gancao.doctor.utils.NetworkUtils;
import cn.fennoto.gancao.doctor.utils.NoScrollViewPager;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HelperBooksFragment extends BaseFragment implements View.OnClickListener, MyScrollView.OnScrollListener {
    /**
     * Set to the current fragment on each onStart and never cleared in this class, so it keeps
     * pointing at the last started instance.
     */
    public static HelperBooksFragment instance;
    /**
     * Minimum gap between two load-more messages for the same tab; a bottom reached within 2000 ms
     * of that tab's last load-more is ignored.
     */
    private static final int LOAD_INTERVAL_MS = 2000;
    /**
     * Values of tabIndex; they match the pager positions 0 and 1 used in onClick and
     * onPageSelected.
     */
    public static final int TAB_YAO = 0;
    public static final int TAB_FANG = 1;
    /**
     * Chooses which page fragment gets scroll-to-bottom and refresh messages; selectYaoTab and
     * selectFangTab keep it in step with the pager.
     */
    private int tabIndex = 0;
    private int pageCount;

    private HelpPresenter presenter;

    private View rootView;
    private LinearLayout searchLayout;

    /**
     * Also read here to check isTop before load-more and to re-pin the title on each layout pass.
     */
    public MyScrollView scrollView;
    private LinearLayout titleLayout;
    private NoScrollViewPager viewPager;
    private TabLayout tabLayout;

    private View yaoIndicator;
    private View fangIndicator;
    private RelativeLayout yaoTab;
    private RelativeLayout fangTab;
    private RelativeLayout moreTab;
    private TextView yaoLabel;
    private TextView fangLabel;
    private SwipeRefreshLayout refreshLayout;

    private RecyclerView recyclerView;
    private BaseRecyclerAdapter<Help.Data> bookAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Popular books, from the last presenter reply or, offline, from the cache; it is handed whole
     * to MoreBookActivity.
     */
    private List<Help.Data> helpList;
    /**
     * Backing list of bookAdapter; the adapter holds this same instance, so it is cleared and
     * refilled in place and never replaced.
     */
    private List<Help.Data> displayList;
    /**
     * Load-more page counters for the two tabs; refresh resets them to 0 and each load-more
     * increments one before sending, so the first load-more asks for page 1.
     */
    private int bookPage;
    private int circlePage;
    private long lastBookLoad = 0;//上次加载时间
    private long lastCircleLoad = 0;//上次加载时间

    private LinearLayout headerView;
    private LayoutInflater inflater;
    /**
     * gson is created in onStart and parses the recent-books JSON; cacheGson is created with the
     * view and reads and writes the cache JSON.
     */
    private Gson gson, cacheGson;
    /**
     * Recent books from UserPrefs, walked from the end by onHelpLoaded; stays null until a
     * non-empty value is read and keeps its earlier value when nothing is stored.
     */
    private List<Help.Data> localBooks;
    /**
     * Built in onStart; loadLocalBooks needs it, which holds because onResume, and so loadData,
     * runs after onStart.
     */
    private Type listType;

    /**
     * Set once the view is built; loadData does nothing before that, since the adapter and views
     * would not exist yet.
     */
    private boolean loaded = false;

    @Override
    public void onStart() {
        super.onStart();
        instance = this;
        gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic argument, so Gson rebuilds a List of
        // Help.Data rather than a list of maps.
        listType = new TypeToken<List<Help.Data>>() {
        }.getType();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and reused; on view recreation the kept root is detached from its
        // old parent so it can be attached to the new container.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_helper_study, container, false);
            // The presenter answers through this DataView; only tokenError, setData and isUpdate
            // act, while the loading and error callbacks do nothing.
            presenter = new HelpPresenterImpl(new DataView() {
                @Override
                public void hideLoading() {
                }

                @Override
                public void showLoading() {

                }

                @Override
                public void tokenError(Base baseBean) {
                    HelperBooksFragment.super.tokenError(baseBean);
                }

                @Override
                public void showError(String msg) {

                }

                @Override
                public void setData(Object data) {
                    Help help = (Help) data;
                    // Only a non-null data list is cached, so a reply without data leaves the last
                    // cached list in place for offline use.
                    if (help != null && help.getData() != null) {
                        String json = cacheGson.toJson(help.getData());
                        CacheManager manager = CacheManager.getInstance(getActivity());
                        manager.putString("cache_helper_more", json);
                    }
                    // A null reply becomes an empty Help, so onHelpLoaded can still fill the row
                    // from recent books.
                    onHelpLoaded(help != null ? help : new Help());
                }

                @Override
                public void isUpdate(Base baseBean) {
                    HelperBooksFragment.super.isUpdate(baseBean);
                }
            });

            // cacheGson is set before any load can start, because loading only begins in loadData
            // after loaded is set below.
            cacheGson = new Gson();
            displayList = new ArrayList<>();
            helpList = new ArrayList<>();

            // The adapter is given displayList itself, so changes to that list followed by
            // notifyDataSetChanged update the row.
            bookAdapter = new BaseRecyclerAdapter<Help.Data>(getActivity(), R.layout.item_help, displayList) {
                @Override
                public void convert(ViewHolder holder, final Help.Data data, int position) throws NoSuchFieldException {
                    ImageView img = holder.getView(R.id.img_huangdi);
                    // The image URL is App.imageBaseUrl plus the book's pic path, and the memory
                    // cache is skipped for it.
                    Glide.with(App.appContext).load(App.imageBaseUrl + data.getPic()).apply(new RequestOptions().skipMemoryCache(true)).into(img);
                    holder.setText(R.id.book_name, data.getName());
                }
            };
            bookAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                    Intent intent = new Intent(getActivity(), BookReadActivity.class);
                    // Position indexes displayList, the same list the adapter shows; the chosen
                    // Help.Data is passed under the extra key "data".
                    intent.putExtra("data", displayList.get(position));
                    startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                    return false;
                }
            });

            // initViews must run before initListeners, which sets listeners on the views found
            // there.
            initViews(rootView);
            initListeners();
            loaded = true;
        }
        return rootView;
    }

    private void initListeners() {
        searchLayout.setOnClickListener(this);
        yaoTab.setOnClickListener(this);
        fangTab.setOnClickListener(this);
        moreTab.setOnClickListener(this);
        // Swiping the pager updates the tab labels and tabIndex, so later load-more and refresh
        // messages go to the visible page.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    selectYaoTab();
                } else if (position == 1) {
                    selectFangTab();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Replaces the pager's layout height and reapplies the params so the next layout uses the new
     * value.
     */
    public void setPagerHeight(int height) {
        ViewGroup.LayoutParams lp = viewPager.getLayoutParams();
        lp.height = height;
        viewPager.setLayoutParams(lp);
    }

    private void initViews(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler);
        searchLayout = (LinearLayout) rootView.findViewById(R.id.ll_search);
        layoutManager = new LinearLayoutManager(getActivity());
        // Horizontal, so the books form a single scrolling row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(bookAdapter);

        viewPager = (NoScrollViewPager) rootView.findViewById(R.id.helper_ViewPager);
        HerbFormulaPagerAdapter herbFormulaPagerAdapter = new HerbFormulaPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(herbFormulaPagerAdapter);
        viewPager.setCurrentItem(0);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
        // setupWithViewPager makes the TabLayout take its tabs and selection from the pager
        // adapter.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        scrollView = (MyScrollView) rootView.findViewById(R.id.my_scrollview);
        scrollView.setOnScrollListener(this);
        scrollView.setOnScrollToBottomListener(new MyScrollView.OnScrollToBottomListener() {
            @Override
            public void onScrollToBottom(boolean isBottom) {
                // Load-more needs both the bottom flag and isTop, and each tab is rate-limited on
                // its own timestamp. Example: a yao bottom at 5000 ms after a load at 3500 ms is
                // dropped (1500 < 2000), while one at 5600 ms sends page bookPage+1.
                if (isBottom && scrollView.isTop()) {
                    if (tabIndex == TAB_YAO && System.currentTimeMillis() - lastBookLoad > LOAD_INTERVAL_MS) {
                        bookPage++;
                        Message msg = new Message();
                        msg.what = 2;
                        msg.arg1 = bookPage;
                        // Message 2 carries the page number in arg1 and goes to the static handler
                        // of YaoHelpFragment; the fang branch does the same with
                        // HelperListFragment.
                        YaoHelpFragment.handler.sendMessage(msg);
                        lastBookLoad = System.currentTimeMillis();
                    } else if (tabIndex == TAB_FANG && System.currentTimeMillis() - lastCircleLoad > LOAD_INTERVAL_MS) {
                        circlePage++;
                        Message msg = new Message();
                        msg.what = 2;
                        msg.arg1 = circlePage;
                        HelperListFragment.handler.sendMessage(msg);
                        lastCircleLoad = System.currentTimeMillis();
                    }
                }
            }
        });
        titleLayout = (LinearLayout) rootView.findViewById(R.id.helper_title);
        View parentLayout = rootView.findViewById(R.id.parent_layout);
        // Re-pins the title after every layout pass as well as on scroll, because layout() in
        // onScrolled is undone by the next layout.
        parentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onScrolled(scrollView.getScrollY());
            }
        });

        yaoIndicator = rootView.findViewById(R.id.v_yao);
        fangIndicator = rootView.findViewById(R.id.v_fang);
        yaoTab = (RelativeLayout) rootView.findViewById(R.id.rl_yao);
        fangTab = (RelativeLayout) rootView.findViewById(R.id.rl_fang);
        yaoLabel = (TextView) rootView.findViewById(R.id.tv_yao);
        fangLabel = (TextView) rootView.findViewById(R.id.tv_fang);
        moreTab = (RelativeLayout) rootView.findViewById(R.id.rlMore);
        // Must come after the tab views are found, since it writes to yaoIndicator and yaoLabel.
        initDefaultTab();

        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        headerView = (LinearLayout) inflater.inflate(R.layout.scrollview_header, null);

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.study_refreshLayout);
        // The helper is not stored; it is created only to wire refreshLayout and scrollView to
        // this listener.
        new RecyclerRefreshHelper<>(getActivity(), refreshLayout, scrollView, new RecyclerRefreshHelper.RecyclerLoadListener() {
            @Override
            public void onLoadMore() {
            }

            @Override
            public void onRefresh4() {
                // Refresh resets the current tab's page counter and sends message 1 to that page's
                // handler; onLoadMore is empty because load-more goes through the scroll-to-bottom
                // listener.
                if (tabIndex == 0) {
                    bookPage = 0;
                    YaoHelpFragment.handler.sendEmptyMessage(1);
                } else if (tabIndex == 1) {
                    circlePage = 0;
                    HelperListFragment.handler.sendEmptyMessage(1);
                }
            }
        });
    }

    /**
     * Fills displayList with up to five books. Recent reads are walked newest first (from the end
     * of localBooks), keeping only those also in the popular list, or all of them if that list is
     * empty. The rest is then filled with popular books not already shown. Example: local [A,B,C]
     * and popular [C,D,A,E,F,G] give C, A, then D, E, F. displayList is cleared here, so two
     * loads that overlap do not show the books twice.
     */
    private void onHelpLoaded(Help help) {
        displayList.clear();
        // A reply with data replaces helpList; a reply without data keeps the previous popular
        // list.
        if (help.getData() != null) {
            helpList.clear();
            helpList.addAll(help.getData());
        }

        // A non-empty cached list overrides helpList and is also set on help, because the fill
        // step below reads help.getData().
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {//没网络时读取缓存
            CacheManager manager = CacheManager.getInstance(getActivity());
            String json = manager.getString("cache_helper_more");
            // A null or empty string makes Gson return null, which the size check below skips.
            List<Help.Data> cacheList = cacheGson.fromJson(json, new TypeToken<List<Help.Data>>() {
            }.getType());
            if (cacheList != null && cacheList.size() > 0) {
                helpList.clear();
                helpList.addAll(cacheList);
                help.setData(helpList);
            }
        }

        if (localBooks != null && localBooks.size() > 0) {//只显示最近阅读的5条
            for (int i = localBooks.size() - 1; i >= 0; i--) {
                if (helpList != null && helpList.size() > 0) {//显示热门和最近阅读的交接 最大长度为5

                    // The popular list's own entry is added, not the local copy.
                    for (int j = 0; j < helpList.size(); j++) {
                        if (helpList.get(j).getId() == localBooks.get(i).getId()) {
                            displayList.add(helpList.get(j));
                        }
                    }

                } else {//没有热门数据就显示最近阅读
                    displayList.add(localBooks.get(i));

                }
                // The cap of five is checked once per recent book.
                if (displayList.size() >= 5) {
                    break;
                }
            }
            // help.getData() is the fresh reply, or the cached list when offline; with neither it
            // is null and only recent books show.
            if (help.getData() != null && displayList.size() < 5) {//补足热门推荐,总数为5
                for (int i = 0; i < help.getData().size(); i++) {
                    boolean contained = false;
                    for (int j = 0; j < displayList.size(); j++) {
                        if (help.getData().get(i).getId() == displayList.get(j).getId()) {
                            contained = true;
                            break;
                        }
                    }
                    if (!contained) {//不重复数据补足
                        displayList.add(help.getData().get(i));
                    }
                    if (displayList.size() >= 5) {
                        break;
                    }
                }
            }
        } else {
            // With no recent books the row shows the first five popular entries, or fewer if the
            // list is shorter.
            if (help.getData() != null) {
                for (int i = 0; i < 5; i++) {
                    if (i < help.getData().size()) {
                        displayList.add(help.getData().get(i));
                    }
                }
            }
        }

        // One full refresh of the row after displayList has been rebuilt.
        bookAdapter.notifyDataSetChanged();
    }

    private void loadLocalBooks() {
        // prefsName is a static setting of UserPrefs; it is switched to "reader" here and left
        // that way for later calls.
        UserPrefs.prefsName = "reader";
        String json = String.valueOf(UserPrefs.getValue(App.appContext, "local_books", ""));
        // Recent books are stored as one JSON array string under "local_books" and are parsed only
        // when something is stored.
        if (!TextUtils.isEmpty(json)) {
            localBooks = gson.fromJson(json, listType);
        }

        // Online, the reply reaches onHelpLoaded through setData. Offline, onHelpLoaded runs at
        // once with an empty Help and falls back to the cache.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            presenter.loadHelp(UserPrefs.getUserId(getActivity()));
        } else {
            onHelpLoaded(new Help());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume re-reads recent books and asks for popular books again.
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void loadData() {
        // Skipped until onCreateView has built the views, and while the fragment is not visible.
        if (loaded && isVisible()) {
            loadLocalBooks();
        }
    }

    @Override
    public void onScrolled(int scrollY) {
        // Keeps the title strip at the tab row's position until the scroll passes it, then moves
        // it with scrollY. Example: tabLayout top 600 and scrollY 200 give top 600; scrollY 900
        // gives 900.
        int top = Math.max(scrollY, tabLayout.getTop());
        titleLayout.layout(0, top, tabLayout.getWidth(), top + titleLayout.getHeight());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search:
                // Each click first reports an event code through App, then acts.
                App.getInstance().sendCodeAndAttrs("504", "");
                Intent intent = new Intent(getActivity(), HelperSerchActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_yao:
                App.getInstance().sendCodeAndAttrs("501", "");
                selectYaoTab();
                // Labels are updated before the page switch; if the page changes, onPageSelected
                // runs the same select method again.
                viewPager.setCurrentItem(0);
                break;
            case R.id.rl_fang:
                App.getInstance().sendCodeAndAttrs("502", "");
                selectFangTab();
                viewPager.setCurrentItem(1);
                break;
            case R.id.rlMore:
                App.getInstance().sendCodeAndAttrs("503", "");
                Intent moreIntent = new Intent(getActivity(), MoreBookActivity.class);
                // helpList is an ArrayList created with the view, passed whole as a Serializable
                // extra under "data".
                moreIntent.putExtra("data", (Serializable) helpList);
                getActivity().startActivity(moreIntent);
                break;
            default:
                break;
        }
    }

    public void selectYaoTab() {
        // Sets tabIndex along with the look, so load-more and refresh follow the selected tab.
        tabIndex = 0;
        yaoLabel.setTextColor(getResources().getColor(R.color.tv_title));
        fangLabel.setTextColor(getResources().getColor(R.color.tv_main));
        yaoIndicator.setVisibility(View.VISIBLE);
        fangIndicator.setVisibility(View.GONE);
    }

    public void selectFangTab() {
        tabIndex = 1;
        yaoLabel.setTextColor(getResources().getColor(R.color.tv_main));
        fangLabel.setTextColor(getResources().getColor(R.color.tv_title));
        yaoIndicator.setVisibility(View.GONE);
        fangIndicator.setVisibility(View.VISIBLE);
    }

    public void initDefaultTab() {
        // Only the yao side is set; the fang side keeps its layout defaults.
        tabIndex = 0;
        yaoIndicator.setVisibility(View.VISIBLE);
        yaoLabel.setTextColor(getResources().getColor(R.color.tv_title));
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Also stops the pull-to-refresh spinner when loading is hidden.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void isUpdate(Base baseBean) {
        super.isUpdate(baseBean);
    }
}
