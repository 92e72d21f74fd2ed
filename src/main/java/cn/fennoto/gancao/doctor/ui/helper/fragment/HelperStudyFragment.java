/*
 * Inflates fragment_helper_study to show a horizontal row of up to five books over a two-page
 * pager with yao and fang tabs, inside a MyScrollView whose title strip onScrolled keeps pinned.
 * Each onResume calls loadHelp and loadHelpItem on the presenter. setData casts whatever it
 * receives to Help and shows at most its first five entries. The static resizeHandler is created
 * in onStart and cleared in onDestroy; messages with what 0 set the pager's height from arg1.
 * Tapping a book shows a toast rather than opening it.
 */
package cn.fennoto.gancao.doctor.ui.helper.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.HelpPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.HelpPresenterImpl;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.Help;
import cn.fennoto.gancao.doctor.ui.adapter.BaseRecyclerAdapter;
import cn.fennoto.gancao.doctor.ui.adapter.OnItemClickListener;
import cn.fennoto.gancao.doctor.ui.adapter.ViewHolder;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.helper.pager.HerbFormulaPagerAdapter;
import cn.fennoto.gancao.doctor.ui.helper.activity.HelperSerchActivity;
import cn.fennoto.gancao.doctor.ui.helper.widget.MyScrollView;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class HelperStudyFragment extends BaseFragment implements View.OnClickListener, MyScrollView.OnScrollListener {
    /**
     * TAB_YAO and TAB_FANG are both 0, and resizeHandler compares msg.what with TAB_YAO, so a
     * resize message must have what 0.
     */
    public static final int TAB_YAO = 0;
    public static final int TAB_FANG = 0;
    public static final int TAB_STUDY = 1;

    private HelpPresenter presenter;

    private TextView circleTab, studyTab;
    private WebView webView;

    private View rootView;
    private TextView searchView;

    private MyScrollView scrollView;
    private LinearLayout titleLayout;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    private String[] tabTitles = {"\u836f\u6750", "\u65b9\u5242"};

    private View yaoIndicator;
    private View fangIndicator;
    private RelativeLayout yaoTab;
    private RelativeLayout fangTab;
    private TextView yaoLabel;
    private TextView fangLabel;

    private RecyclerView recyclerView;
    private BaseRecyclerAdapter<Help.Data> helpAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * helpList is helpAdapter's backing list, cleared and refilled in place.
     */
    private List<Help.Data> helpList, topList;

    /**
     * Static, so it holds only the handler of the most recently started instance, and it is null
     * after onDestroy.
     */
    public static Handler resizeHandler;

    @Override
    public void onStart() {
        super.onStart();
        // A new handler is made on each onStart, replacing the previous one; the no-argument
        // constructor binds it to the main thread's looper, where onStart runs.
        resizeHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == TAB_YAO) {
                    int height = msg.arg1;
                    // Writes the height into the pager's layout params and reapplies them so the
                    // next layout uses it.
                    ViewGroup.LayoutParams lp = viewPager.getLayoutParams();
                    lp.height = height;
                    viewPager.setLayoutParams(lp);
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so the static field does not keep a handler that touches this destroyed
        // fragment's views.
        resizeHandler = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once; a kept root is detached from its old parent so it can be
        // attached to the new container.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_helper_study, container, false);
            // The loading, error and token callbacks are empty; only setData and isUpdate act.
            presenter = new HelpPresenterImpl(new DataView() {
                @Override
                public void hideLoading() {
                }

                @Override
                public void showLoading() {

                }

                @Override
                public void tokenError(Base baseBean) {
                }

                @Override
                public void showError(String msg) {

                }

                @Override
                public void setData(Object data) {
                    Help help = (Help) data;
                    // onHelpLoaded is a plain method of this anonymous DataView, reached only from
                    // setData.
                    onHelpLoaded(help);
                }

                public void onHelpLoaded(Help help) {
                    // A reply with no list keeps the books already shown. Example: eight entries
                    // give items 0 to 4, while three entries give all three.
                    if (help.getData() != null) {
                        helpList.clear();
                        for (int i = 0; i < 5 && i < help.getData().size(); i++) {
                            helpList.add(help.getData().get(i));
                        }
                    }
                    helpAdapter.notifyDataSetChanged();
                }

                @Override
                public void isUpdate(Base baseBean) {
                    HelperStudyFragment.super.isUpdate(baseBean);
                }
            });

            helpList = new ArrayList<>();

            helpAdapter = new BaseRecyclerAdapter<Help.Data>(getActivity(), R.layout.item_help, helpList) {
                @Override
                public void convert(ViewHolder holder, final Help.Data data, int position) throws NoSuchFieldException {
                    // The image goes through the view holder's loadImage, with App.imageBaseUrl
                    // put in front of the pic path.
                    holder.loadImage(R.id.img_huangdi, App.imageBaseUrl + data.getPic());

                    holder.setText(R.id.book_name, data.getName());
                }
            };
            helpAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                    // Shows a short toast of a fixed prefix and the book name; position indexes
                    // helpList, the adapter's own list.
                    ToastUtils.showShort(getActivity(), "\u6211\u662f" + helpList.get(position).getName());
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
        }
        return rootView;
    }

    private void initListeners() {
        searchView.setOnClickListener(this);
        yaoTab.setOnClickListener(this);
        fangTab.setOnClickListener(this);
        studyTab.setOnClickListener(this);
        circleTab.setOnClickListener(this);
        // Swiping the pager keeps the tab labels and indicators in step with the page shown.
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

    private void initViews(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // helpAdapter already exists here, because onCreateView builds it before calling
        // initViews.
        recyclerView.setAdapter(helpAdapter);

        searchView = (TextView) rootView.findViewById(R.id.help_et_search);
        viewPager = (ViewPager) rootView.findViewById(R.id.helper_ViewPager);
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
        titleLayout = (LinearLayout) rootView.findViewById(R.id.helper_title);
        View parentLayout = rootView.findViewById(R.id.parent_layout);
        // Re-pins the title after every layout pass, because layout() in onScrolled is undone by
        // the next layout.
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
        studyTab = (TextView) rootView.findViewById(R.id.tv_study);
        circleTab = (TextView) rootView.findViewById(R.id.tv_circle);

        // Must come after the tab views are found, since it writes to yaoIndicator and yaoLabel.
        initDefaultTab();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests go out on every resume, with no guard like the one loadData has elsewhere;
        // loadData is empty here.
        presenter.loadHelp(UserPrefs.getUserId(getActivity()));
        presenter.loadHelpItem("10", "0");
    }

    @Override
    public void onScrolled(int scrollY) {
        // The title stays at the tab row's position until the scroll passes it, then follows
        // scrollY. Example: tabLayout top 600 and scrollY 900 give top 900.
        int top = Math.max(scrollY, tabLayout.getTop());
        titleLayout.layout(0, top, tabLayout.getWidth(), top + titleLayout.getHeight());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // No event codes are sent before these actions.
            case R.id.help_et_search:
                Intent intent = new Intent(getActivity(), HelperSerchActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_study:
                showWebView();
                break;
            case R.id.tv_circle:
                hideWebView();
                break;
            case R.id.rl_yao:
                selectYaoTab();
                // Labels are updated before the page switch; if the page changes, onPageSelected
                // runs the same select method again.
                viewPager.setCurrentItem(0);
                break;
            case R.id.rl_fang:
                selectFangTab();
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    public void showWebView() {
        webView.setVisibility(View.VISIBLE);
    }

    public void hideWebView() {
        webView.setVisibility(View.GONE);
    }

    public void selectYaoTab() {
        // The selected label uses main_color2 and the other uses black; no tab index is stored,
        // since nothing here routes by tab.
        yaoLabel.setTextColor(getResources().getColor(R.color.main_color2));
        fangLabel.setTextColor(getResources().getColor(R.color.black));
        yaoIndicator.setVisibility(View.VISIBLE);
        fangIndicator.setVisibility(View.GONE);
    }

    public void selectFangTab() {
        yaoLabel.setTextColor(getResources().getColor(R.color.black));
        fangLabel.setTextColor(getResources().getColor(R.color.main_color2));
        yaoIndicator.setVisibility(View.GONE);
        fangIndicator.setVisibility(View.VISIBLE);
    }

    public void initDefaultTab() {
        // Only the yao side is set; the fang side keeps its layout defaults.
        yaoIndicator.setVisibility(View.VISIBLE);
        yaoLabel.setTextColor(getResources().getColor(R.color.main_color2));
    }

    @Override
    public void isUpdate(Base baseBean) {
        super.isUpdate(baseBean);
    }

    @Override
    protected void loadData() {

    }
}
