/*
 * Shows the health community home screen: a header with up to three random questions above a
 * paged, pull-to-refresh list of home entries. onCreateView builds the view once and reuses it,
 * creating the presenters, click handlers and header views, then restoring cached data when
 * offline. Random questions arrive through an anonymous DataView and home pages through setData,
 * and each writes non-empty results (for the home list, page 0 only) to CacheManager under its own
 * key so restoreFromCache can show them later. ListLoadMoreHelper drives paging through resetPage
 * and loadNextPage, which call the home presenter, while loadData fetches doctor info only once
 * the view is initialized and visible.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.DoctorInfoPresenter;
import cn.fennoto.gancao.doctor.presenter.HealthyHomeContract;
import cn.fennoto.gancao.doctor.presenter.RandomQuestionContract;
import cn.fennoto.gancao.doctor.presenter.impl.HealthyHomePresenter;
import cn.fennoto.gancao.doctor.presenter.impl.InfoPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.RandomQuestionPresenter;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.HealthyHome;
import cn.fennoto.gancao.doctor.models.entity.Info;
import cn.fennoto.gancao.doctor.models.entity.RandomQuestion;
import cn.fennoto.gancao.doctor.ui.activites.LoginActivity;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.healthycommunity.activity.BBSArticleListActivity;
import cn.fennoto.gancao.doctor.ui.healthycommunity.activity.CreateArticleActivity;
import cn.fennoto.gancao.doctor.ui.healthycommunity.activity.HealthySerchActivity;
import cn.fennoto.gancao.doctor.ui.healthycommunity.activity.HealthyUserActivity;
import cn.fennoto.gancao.doctor.ui.healthycommunity.activity.QueationDetailActivity;
import cn.fennoto.gancao.doctor.ui.healthycommunity.activity.QueationListActivity;
import cn.fennoto.gancao.doctor.ui.healthycommunity.adapter.HealthyHomeAdapter;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.view.InfoView;
import cn.fennoto.gancao.doctor.utils.CacheManager;
import cn.fennoto.gancao.doctor.utils.NetworkUtils;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.UserPrefs;
import cn.fennoto.gancao.doctor.utils.ListLoadMoreHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class HealthyHomeFragment extends BaseFragment implements View.OnClickListener, DataView, InfoView {

    // 热门回答更新
    public static final String TOPIC_HOT_ANSWER = "LISTEN_TOPIC__HOT_ANSWER";
    // 热门文章更新
    public static final String TOPIC_HOT_ARTICLE = "LISTEN_TOPIC__HOT_ARTICLE";
    // 推送写回答
    public static final String PUSH_WRITE_ANSWER = "ADMIN_PUSH__WRITE_ANSWER";
    // 推送写文章
    public static final String PUSH_WRITE_ARTICLE = "ADMIN_PUSH__WRITE_ARTICLE";
    public static final String HELPER_TAG = "helper";
    /**
     * Message code for the new-message count parsed in showInfo.
     */
    public static final int WHAT_NEW_MSG = 1;
    private DoctorInfoPresenter doctorPresenter;
    private HealthyHomeAdapter adapter;
    @Bind(R.id.tv_healthy_search)
    TextView tv_healthy_search;
    @Bind(R.id.lvHome)
    ListView lvHome;
    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    private ListLoadMoreHelper refreshHelper;
    /**
     * Last page number requested from the home presenter; refreshHome resets it to 0, and
     * showHealthyHome caches only when it is 0.
     */
    private int page;
    private HealthyHomeContract homePresenter;
    /**
     * Backing list of the adapter, passed with each loaded page to
     * ListLoadMoreHelper.onDataLoaded; resetPage clears it before reloading.
     */
    private List<HealthyHome.Data> homeList;
    /**
     * Holds the home entries read from cache in restoreFromCache, handed to the helper in place of
     * a network page.
     */
    private List<HealthyHome.Data> cachedHomeList;
    private RandomQuestionContract randomQuestionPresenter;
    @Bind(R.id.tvLeft)
    TextView tvLeft;
    @Bind(R.id.tvQuestionList)
    TextView tvQuestionList;
    @Bind(R.id.tvArticleList)
    TextView tvArticleList;
    @Bind(R.id.tvRight)
    ImageView tvRight;
    @Bind(R.id.btn_creatArticle)
    ImageView btn_creatArticle;

    private Gson gson;//解析json数据的Gson对象
    private LinearLayout r1Layout;
    private LinearLayout r2Layout;
    private LinearLayout r3Layout;
    private TextSwitcher question1Switcher;
    private TextSwitcher question2Switcher;
    private TextSwitcher question3Switcher;
    /**
     * Current random questions; the header rows show indices 0, 1 and 2, and each bindQuestion
     * method assumes the index it reads exists.
     */
    private List<RandomQuestion.Data> randomQuestions;
    private TextView support1Text;
    private TextView support2Text;
    private TextView support3Text;
    private TextView comment1Text;
    private TextView comment2Text;
    private TextView comment3Text;

    /**
     * Set only after onCreateView finishes building the view, so loadData never calls a presenter
     * before one exists.
     */
    private boolean initialized;

    /**
     * Kept across view re-creation so onCreateView inflates and initializes only once per fragment
     * instance.
     */
    private View rootView;
    public enum SwitcherType {
        TEXTSWITCHER, IMAGESWITCHER
    }

    /**
     * Creates the child views a TextSwitcher alternates between; only TEXTSWITCHER yields a view,
     * and any other type returns null.
     */
    class SwitcherViewFactory implements ViewSwitcher.ViewFactory {

        SwitcherType type;

        public SwitcherViewFactory(SwitcherType type) {
            this.type = type;
        }

        @Override
        public View makeView() {
            View view = null;
            if (type == SwitcherType.TEXTSWITCHER) {
                TextView textview = new TextView(getAttachedActivity());
                textview.setTextColor(Color.parseColor("#444444"));//设置字体颜色
                textview.setLineSpacing(0f, 1.3f);//设置行间距
                // A TextSwitcher is a FrameLayout, so the text view takes FrameLayout params and
                // fills it.
                textview.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                view = textview;
            }
            return view;
        }

    }

    //定义滑入的动画
    public Animation createSlideInAnimation() {
        // Moves the incoming text from one own height below (y 1.0 relative to self) up to its
        // place (y 0) over 500 ms; the set shares its interpolator with the child.
        AnimationSet as = new AnimationSet(true);
        TranslateAnimation tran = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        tran.setDuration(500);//设置动画持续时间
        as.addAnimation(tran);
        return as;
    }

    //定义滑出的动画
    public Animation createSlideOutAnimation() {
        // Mirror of the slide-in: the outgoing text moves from y 0 to -1, one own height upward,
        // over the same 500 ms, so old and new text scroll up together.
        AnimationSet as = new AnimationSet(true);
        TranslateAnimation tran = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1f);
        tran.setDuration(500);
        as.addAnimation(tran);
        return as;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused view still attached to the previous container must be removed before it is
        // returned, as a view can have only one parent; ButterKnife is bound again so the fields
        // point at this view.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            ButterKnife.bind(this, rootView);
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_healthy_home, container, false);
            ButterKnife.bind(this, rootView);
            gson = new Gson();
            // Order matters: initPresenters creates refreshHelper, which initViews sets up, and
            // initViews creates the lists and header views that restoreFromCache fills; gson must
            // exist before the cache is parsed.
            initPresenters();
            bindClickListeners();
            initViews();
            restoreFromCache();
            // Set before loadData so its guard lets the first info request through.
            initialized = true;
            loadData();
        }
        return rootView;
    }

    // 从缓存恢复数据
    public void restoreFromCache() {
        // The cache is only read when no network is available; online, the network results fill
        // the screen.
        if (NetworkUtils.isNetworkAvailable(getActivity())){
            return;
        }

        // 读取互助缓存
        String cachedRandom = CacheManager.getInstance(getActivity()).getString("cache_healthy_random");
        // Example: a cached list of 2 questions binds rows 1 and 2; a list of 3 or more binds all
        // three rows, and any further entries are not shown.
        randomQuestions.clear();
        List<RandomQuestion.Data> cachedData = gson.fromJson(cachedRandom, new TypeToken<List<RandomQuestion.Data>>() {}.getType());
        if (cachedData != null && cachedData.size() > 0){
            randomQuestions.addAll(cachedData);

            if (randomQuestions.size() == 1) {
                bindQuestion1();
            } else if (randomQuestions.size() == 2) {
                bindQuestion1();
                bindQuestion2();
            } else {
                bindQuestion1();
                bindQuestion2();
                bindQuestion3();
            }
        }

        // 读取首页缓存
        String cachedHome = CacheManager.getInstance(getActivity()).getString("cache_healthy_home");
        // onDataLoaded below runs even when this cache is empty; cachedHomeList then keeps
        // whatever it held, which is empty on the first call.
        List<HealthyHome.Data> cacheData = gson.fromJson(cachedHome, new TypeToken<List<HealthyHome.Data>>() {}.getType());
        if (cacheData != null && cacheData.size() > 0) {
            cachedHomeList.clear();
            cachedHomeList.addAll(cacheData);

            // The list area is shown only when cached entries exist.
            mSwipeRefresh.setVisibility(View.VISIBLE);
        }
        refreshHelper.onDataLoaded(adapter, homeList, cachedHomeList);
    }

    /**
     * Binds row 1 to index 0: the title goes into the switcher, which animates the change, and the
     * listen and reply counts go in as text; requires at least one entry.
     */
    public void bindQuestion1() {
        question1Switcher.setText(randomQuestions.get(0).getTitle());
        support1Text.setText(randomQuestions.get(0).getListentimes());
        comment1Text.setText(randomQuestions.get(0).getReplies());

        // The id is captured now, so a click opens the question shown at bind time even if the
        // list is replaced later.
        final String questionId = randomQuestions.get(0).getId();
        r1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getAttachedActivity(), QueationDetailActivity.class);
                intent.putExtra(Keys.idKey, questionId);
                startActivity(intent);
            }
        });
    }

    /**
     * Same as bindQuestion1 for row 2 and index 1; requires at least two entries.
     */
    public void bindQuestion2() {
        question2Switcher.setText(randomQuestions.get(1).getTitle());
        support2Text.setText(randomQuestions.get(1).getListentimes());
        comment2Text.setText(randomQuestions.get(1).getReplies());

        final String questionId = randomQuestions.get(1).getId();
        r2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getAttachedActivity(), QueationDetailActivity.class);
                intent.putExtra(Keys.idKey, questionId);
                startActivity(intent);
            }
        });
    }

    /**
     * Same as bindQuestion1 for row 3 and index 2; requires at least three entries.
     */
    public void bindQuestion3() {
        question3Switcher.setText(randomQuestions.get(2).getTitle());
        support3Text.setText(randomQuestions.get(2).getListentimes());
        comment3Text.setText(randomQuestions.get(2).getReplies());

        final String questionId = randomQuestions.get(2).getId();
        r3Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getAttachedActivity(), QueationDetailActivity.class);
                intent.putExtra(Keys.idKey, questionId);
                startActivity(intent);
            }
        });
    }

    private void initPresenters() {
        // refreshHelper is created here because initViews calls its setup right after.
        refreshHelper = new ListLoadMoreHelper(getActivity());
        homePresenter = new HealthyHomePresenter(this);
        doctorPresenter = new InfoPresenter(this);
        // Random questions go to their own anonymous DataView, so their results do not pass
        // through the fragment's setData, which always casts to HealthyHome.
        randomQuestionPresenter = new RandomQuestionPresenter(new DataView() {
            @Override
            public void hideLoading() {
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void showError(String error) {

            }

            @Override
            public void setData(Object o) {
                showRandomQuestion((RandomQuestion) o);
            }

            public void showRandomQuestion(RandomQuestion questionList) {
                // A null or empty result leaves the current questions and the cache as they are.
                if (questionList.getData() != null && questionList.getData().size() > 0) {
                    randomQuestions.clear();
                    randomQuestions.addAll(questionList.getData());

                    // 缓存数据
                    String json = gson.toJson(randomQuestions);
                    CacheManager.getInstance(getActivity()).putString("cache_healthy_random", json);

                    // Each case sets the visibility of all three rows; only sizes one to three
                    // change the rows.
                    if (randomQuestions.size() == 1) {
                        r1Layout.setVisibility(View.VISIBLE);
                        r2Layout.setVisibility(View.GONE);
                        r3Layout.setVisibility(View.GONE);
                        bindQuestion1();
                    } else if (randomQuestions.size() == 2) {
                        r1Layout.setVisibility(View.VISIBLE);
                        r2Layout.setVisibility(View.VISIBLE);
                        r3Layout.setVisibility(View.GONE);
                        // Row 2 follows 200 ms later through handler.
                        bindQuestion1();
                        // post延时执行
                        handler.postAtTime(new Question2Runnable(getAttachedActivity()), SystemClock.uptimeMillis() + 200);
                    } else if (randomQuestions.size() == 3) {
                        r1Layout.setVisibility(View.VISIBLE);
                        r2Layout.setVisibility(View.VISIBLE);
                        r3Layout.setVisibility(View.VISIBLE);
                        // Rows 2 and 3 are bound through handler 200 ms and 500 ms from now,
                        // staggering the switcher animations after row 1.
                        bindQuestion1();
                        // post延时执行
                        handler.postAtTime(new Question2Runnable(getAttachedActivity()), SystemClock.uptimeMillis() + 200);
                        // post延时执行
                        handler.postAtTime(new Question3Runnable(getAttachedActivity()), SystemClock.uptimeMillis() + 500);

                    }
                }

            }

            @Override
            public void tokenError(Base base) {

            }

            @Override
            public void isUpdate(Base update) {
                // Update checks from this presenter go to BaseFragment's handler, skipping the
                // fragment's own empty isUpdate.
                HealthyHomeFragment.super.isUpdate(update);
            }

        });
        // The header's change button repeats this same call.
        randomQuestionPresenter.loadRandomQuestion("0");
    }

    private void bindClickListeners() {
        // These three go through onClick, which demands a logged-in user; the list and search
        // buttons below open their screens without that check.
        btn_creatArticle.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvQuestionList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), QueationListActivity.class);
                startActivity(intent);
            }
        });
        tvArticleList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), BBSArticleListActivity.class);
                startActivity(intent);
            }
        });
        tv_healthy_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), HealthySerchActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initViews() {
        homeList = new ArrayList<>();
        cachedHomeList = new ArrayList<>();

        // 随机问题
        randomQuestions = new ArrayList<>();

        adapter = new HealthyHomeAdapter(getActivity(), homeList);

        //top
        View vHead = View.inflate(getActivity(), R.layout.healthy_home_header, null);
        LinearLayout llChange = (LinearLayout) vHead.findViewById(R.id.ll_change);
        r1Layout = (LinearLayout) vHead.findViewById(R.id.ll_r1);
        r2Layout = (LinearLayout) vHead.findViewById(R.id.ll_r2);
        r3Layout = (LinearLayout) vHead.findViewById(R.id.ll_r3);
        question1Switcher = (TextSwitcher) vHead.findViewById(R.id.question1);
        question2Switcher = (TextSwitcher) vHead.findViewById(R.id.question2);
        question3Switcher = (TextSwitcher) vHead.findViewById(R.id.question3);

        question1Switcher.setFactory(new SwitcherViewFactory(SwitcherType.TEXTSWITCHER));
        question1Switcher.setInAnimation(createSlideInAnimation());
        question1Switcher.setOutAnimation(createSlideOutAnimation());

        question2Switcher.setFactory(new SwitcherViewFactory(SwitcherType.TEXTSWITCHER));
        question2Switcher.setInAnimation(createSlideInAnimation());
        question2Switcher.setOutAnimation(createSlideOutAnimation());

        question3Switcher.setFactory(new SwitcherViewFactory(SwitcherType.TEXTSWITCHER));
        question3Switcher.setInAnimation(createSlideInAnimation());
        question3Switcher.setOutAnimation(createSlideOutAnimation());

        support1Text = (TextView) vHead.findViewById(R.id.tv_support1);
        support2Text = (TextView) vHead.findViewById(R.id.tv_support2);
        support3Text = (TextView) vHead.findViewById(R.id.tv_support3);

        comment1Text = (TextView) vHead.findViewById(R.id.tv_comment1);
        comment2Text = (TextView) vHead.findViewById(R.id.tv_comment2);
        comment3Text = (TextView) vHead.findViewById(R.id.tv_comment3);

        llChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                randomQuestionPresenter.loadRandomQuestion("0");
            }
        });

        // The header is added before setAdapter, which older ListView versions require.
        lvHome.addHeaderView(vHead);
        lvHome.setAdapter(adapter);
        // The helper calls resetPage to empty homeList and reload from page 0, and loadNextPage
        // with a page number for further pages.
        refreshHelper.setup(mSwipeRefresh, lvHome, new ListLoadMoreHelper.PageListener() {
            @Override
            public void resetPage(int pageSize) {
                if (homeList != null && homeList.size() != 0) {
                    homeList.clear();
                }
                refreshHome();
            }

            @Override
            public void loadNextPage(int page) {
                requestPage(page);
            }
        });
        // Triggers the helper's refresh right after setup, before restoreFromCache runs.
        refreshHelper.refresh();
    }


    private void requestPage(int p) {
        // Stored so showHealthyHome knows whether the response is the first page.
        page = p;
        loadPage(page);
    }
    private void refreshHome() {
        page = 0;
        loadPage(page);
    }

    private void loadPage(int page) {
        homePresenter.loadHealthyHome(String.valueOf(page));
    }

    @Override
    public void setData(Object data) {
        // Assumes every call carries a HealthyHome; random questions arrive through their own
        // DataView instead.
        showHealthyHome((HealthyHome) data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads doctor info each time the fragment resumes, subject to loadData's guard.
        loadData();
    }

    @Override
    protected void loadData() {
        // Requires both a built view and mUserVisible, a flag inherited from BaseFragment, so no
        // request goes out before onCreateView completes or while that flag is false.
        if (initialized && mUserVisible) {
            doctorPresenter.loadInfo(UserPrefs.getUserId(getActivity()));
        }
    }

    @Override
    public void tokenError(Base base) {
        super.tokenError(base);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onClick(View v) {
        // prefsName is set to "user" before the id is read; an empty id sends the user to login
        // and skips the button's action.
        UserPrefs.prefsName = "user";
        if (UserPrefs.getValue(getActivity(), "id", "").equals("")) {
            ToolbarHelper.getInstance().startActivity(getActivity(), LoginActivity.class);
            return;
        }
        switch (v.getId()) {
            case R.id.btn_creatArticle:
                startActivity(new Intent(getActivity(), CreateArticleActivity.class));
                break;
            case R.id.tvLeft:
                startActivity(new Intent(getActivity(), HealthyUserActivity.class));
                break;
            case R.id.tvRight:
                // tvRight acts as a back button for the host activity.
                getActivity().onBackPressed();
                break;
        }
    }

    public void showHealthyHome(HealthyHome data) {
        // The list is shown when data arrived or when this is not the helper's first page.
        if (data.getData() != null || refreshHelper.getPage() != 0){
            mSwipeRefresh.setVisibility(View.VISIBLE);
        }

        // 缓存首页数据
        if (page == 0 && data.getData() != null && data.getData().size() > 0){
            String json = gson.toJson(data.getData());
            CacheManager.getInstance(getActivity()).putString("cache_healthy_home", json);
        }
        // Every response, null data included, goes to the helper together with homeList and the
        // adapter.
        refreshHelper.onDataLoaded(adapter, homeList, data.getData());
    }

    @Override
    public void showInfo(Info info) {
        // With no info or no data, there is no count to read.
        if (info == null || info.getData() == null) {
            return;
        }

        String count = info.getData().getDoctor_new_msg();
        try {
            Message message = new Message();
            // doctor_new_msg must be an integer string; anything else, null or empty included,
            // ends in the catch, which only prints the trace.
            message.arg1 = Integer.parseInt(count);
            message.what = WHAT_NEW_MSG;
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void isUpdate(Base update) {

    }


    /**
     * Posted by showRandomQuestion to bind row 2 after a delay.
     */
    class Question2Runnable implements Runnable {
        private Context context;

        public Question2Runnable(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            bindQuestion2();
        }
    }

    /**
     * Delayed counterpart for row 3, posted 500 ms after the request.
     */
    class Question3Runnable implements Runnable {
        private Context context;

        public Question3Runnable(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            bindQuestion3();
        }
    }

    /**
     * Created with the fragment on the constructing thread's looper; the delayed row bindings run
     * there.
     */
    Handler handler = new Handler();
}
