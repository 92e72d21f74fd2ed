/*
 * Hosts a five-tab screen: a ViewPager with swiping turned off, whose page is picked by five radio
 * buttons, by extras in the launching intent, or by messages posted to the static messageHandler.
 * onCreate subscribes to an app-wide event bus and binds the views. initEvent then builds
 * presenters that are handed this activity as their view, and starts a version check, a red-pack
 * count load, a pay-data request and a config load. A WebView laid over the screen loads a banner
 * page with the user token in its headers and exposes a JsBridge to it. A config result can start
 * a download of the district table, which is written to a database on a separate thread.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.RedPackPresenter2;
import cn.fennoto.gancao.doctor.presenter.ToggleService;
import cn.fennoto.gancao.doctor.presenter.WxPayPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.ConfigPresenter2;
import cn.fennoto.gancao.doctor.presenter.impl.RedPackPresenterImpl;
import cn.fennoto.gancao.doctor.presenter.impl.VersionPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.WXPayPresenter;
import cn.fennoto.gancao.doctor.database.DistrictDatabase;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.Config;
import cn.fennoto.gancao.doctor.models.entity.DistrictTable;
import cn.fennoto.gancao.doctor.models.entity.RedPackCount;
import cn.fennoto.gancao.doctor.models.entity.Version;
import cn.fennoto.gancao.doctor.models.entity.WXPay;
import cn.fennoto.gancao.doctor.models.event.AppEvent;
import cn.fennoto.gancao.doctor.models.prefs.DoctorPrefs;
import cn.fennoto.gancao.doctor.nim.IMHelper;
import cn.fennoto.gancao.doctor.ui.adapter.MainPagerAdapter;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.common.TextCallback;
import cn.fennoto.gancao.doctor.ui.fragments.DownloadDialogFragment;
import cn.fennoto.gancao.doctor.ui.medicine_revision.RecordMedicineActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.view.VersionView;
import cn.fennoto.gancao.doctor.ui.view.WXPayView;
import cn.fennoto.gancao.doctor.utils.DecimalUtil;
import cn.fennoto.gancao.doctor.utils.NoScrollViewPager;
import cn.fennoto.gancao.doctor.utils.RxBus;
import cn.fennoto.gancao.doctor.utils.ScreenUtils;
import cn.fennoto.gancao.doctor.utils.SpUtils;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends SwipeBackActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, TextCallback, DataView<Object>, VersionView, WXPayView {
    /**
     * Intent extra read in initEvent; only the value "3" is acted on.
     */
    public static final String EXTRA_PAGE = "page";
    /**
     * Intent extra read in onCreate to pick the starting tab, and put on login intents with the
     * value FLAG_LOGIN_SOURCE.
     */
    public static final String EXTRA_FROM = "from";

    /**
     * The what codes are matched by messageHandler. 0 to 4 select the tab at the same page index,
     * and -1 reports a failed update download. The reserved values 9, 10 and 11 have no case, so
     * they are ignored.
     */
    public static final int MSG_DOWNLOAD_FAILED = -1;
    public static final int MSG_RESERVED_9 = 9;
    public static final int MSG_RESERVED_10 = 10;
    public static final int MSG_SELECT_HOME = 0;
    public static final int MSG_SELECT_HELPER = 1;
    public static final int MSG_SELECT_HEALTHY = 2;
    public static final int MSG_SELECT_ACTIVITY = 3;
    public static final int MSG_RESERVED_11 = 11;
    public static final int MSG_SELECT_MY = 4;
    public static final String TAG = "MainActivity";

    public static final String FLAG_LOGIN_SOURCE = "flag";
    public static final String KEY_IS_APP_CHECK = "is_app_check";
    public static final String KEY_APP_CHECK_TIME = "app_check_time";
    /**
     * Assigned in each onCreate, so it always points at the handler of the most recently created
     * activity.
     */
    public static Handler messageHandler;
    public static MainActivity instance;
    /**
     * Tab order is also page order: index i here matches ViewPager page i. Both onPageSelected and
     * the select methods rely on this.
     */
    private final int[] radioIds = new int[]{R.id.radio_home, R.id.radio_advise, R.id.radio_healthy, R.id.radio_helper, R.id.radio_task};
    /**
     * Set from the cream_2018 flag of each config result in setData(Object).
     */
    public static boolean cream2018Enabled = false;
    @Bind(R.id.viewPager)
    NoScrollViewPager mViewPager;
    @Bind(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @Bind(R.id.radio_home)
    RadioButton mHome;
    @Bind(R.id.radio_advise)
    RadioButton mAdvise;
    @Bind(R.id.radio_healthy)
    RadioButton mHealthy;
    @Bind(R.id.radio_helper)
    RadioButton mHelper;
    @Bind(R.id.radio_task)
    RadioButton mTask;
    @Bind(R.id.container)
    LinearLayout container;
    private String from;
    @Bind(R.id.meng1)
    RelativeLayout meng1;
    @Bind(R.id.meng2)
    RelativeLayout meng2;

    private TextView redPackCountView;
    private RelativeLayout redPackLayout;
    private RelativeLayout redPackDownLayout;
    private RedPackPresenter2 redPackPresenter;
    private WxPayPresenter wxPayPresenter;
    /**
     * Holds the last district_version that parsed from config. It starts at 0 and is kept
     * unchanged when parsing fails.
     */
    private int districtVersion;
    /**
     * Static, and replaced in every initEvent; JavaScript on its page sees the bridge under the
     * name "webView".
     */
    public static WebView webView;

    @Bind(R.id.vPoint)
    TextView vPoint;
    private Disposable subscription;
    /**
     * Keeps at most one of the five buttons checked. When a button turns on, every other id in
     * radioIds is unchecked. Those unchecks call back with isChecked false, which does nothing, so
     * the listener does not recurse.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = (buttonView, isChecked) -> {
        if (isChecked) {
            for (int id : radioIds) {
                if (buttonView.getId() != id) {
                    ((CompoundButton) findViewById(id)).setChecked(false);
                }
            }
        }
    };
    private ToggleService districtPresenter;
    private ProgressDialog loadingDialog;
    private DownloadDialogFragment updateDialogFragment;
    private Toast exitToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Rx subscription is created before ButterKnife.bind and initEvent, so an event
        // arriving early could reach districtPresenter or vPoint before they are set; it is
        // delivered on the scheduler given to observeOn, and onDestroy disposes it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Status -2 asks districtPresenter to reload config, and -1 refreshes the unread badge.
        // Any other status is ignored.
        subscription = RxBus.getInstance().toObservable(AppEvent.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((Consumer<AppEvent>) event -> {
                    switch (event.status) {
                        case -2: {
                            districtPresenter.loadConfig();
                            break;
                        }
                        case -1: {
                            refreshUnreadBadge();
                            break;
                        }
                    }
                });

        exitToast = Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT);

        instance = this;
        // Caches the user id and, below, the screen width (element 0 of getScreenSize) in static
        // fields for use outside this class.
        Keys.pendingText = UserPrefs.getUserId(this);
        //获取当前手机屏幕分辨率
        UserPrefs.cachedNumber = getScreenWidth();

        ButterKnife.bind(this);

        // Created on the main thread, so messages posted from anywhere run on the UI thread. The
        // download-failed case returns early if the activity is finishing, to avoid toasting from
        // a dying screen.
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_DOWNLOAD_FAILED:
                        if (isFinishing()) {
                            return;
                        }
                        if (updateDialogFragment != null) {
                            updateDialogFragment.dismiss();
                        }
                        ToastUtils.showShort(MainActivity.this, "下载失败,请检查网络后重试");
                        break;
                    case MSG_SELECT_HOME:
                        selectHomeTab();
                        break;
                    case MSG_SELECT_HELPER:
                        selectHelperTab();
                        break;
                    case MSG_SELECT_HEALTHY:
                        selectHealthyTab();
                        break;
                    case MSG_SELECT_ACTIVITY:
                        selectActivityTab();
                        break;
                    case MSG_SELECT_MY:
                        selectMyTab();
                        break;
                }
            }
        };
        initEvent();

        // Runs after initEvent, so it overrides the tab chosen there. "msg" opens page 1; "sfy"
        // and "helper" both open page 3. Any other value, or none, keeps the current choice.
        from = getIntent().getStringExtra(EXTRA_FROM);

        if ("msg".equals(from)) {
            selectHelperTab();
        } else if ("sfy".equals(from)) {
            selectActivityTab();
        } else if ("helper".equals(from)) {
            selectActivityTab();
        }
    }

    @Override
    protected void initEvent() {
        redPackLayout = (RelativeLayout) findViewById(R.id.rlRedPack);
        redPackDownLayout = (RelativeLayout) findViewById(R.id.rlRedPackDown);
        redPackCountView = (TextView) findViewById(R.id.tvPackNum);
        // configureWebView reads this static field, so the field must be set first.
        webView = (WebView) findViewById(R.id.webView);
        configureWebView();

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));

        // The field is typed RedPackPresenter2 but holds a VersionPresenter; its checkVersion call
        // below starts the update check.
        redPackPresenter = new VersionPresenter(this);

        wxPayPresenter = new WXPayPresenter(this);
        districtPresenter = new ConfigPresenter2(this);

        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mViewPager.setNoScroll(true);
        // Keeps all five pages alive: with a limit equal to the tab count (5), no page is ever
        // destroyed when the user switches tabs.
        mViewPager.setOffscreenPageLimit(radioIds.length);

        mHome.setOnClickListener(this);
        mAdvise.setOnClickListener(this);
        mHealthy.setOnClickListener(this);
        mHelper.setOnClickListener(this);
        mTask.setOnClickListener(this);

        // Clicks choose the page, and this listener keeps the buttons exclusive; a button gets
        // both.
        mHome.setOnCheckedChangeListener(checkedChangeListener);
        mAdvise.setOnCheckedChangeListener(checkedChangeListener);
        mHealthy.setOnCheckedChangeListener(checkedChangeListener);
        mHelper.setOnCheckedChangeListener(checkedChangeListener);
        mTask.setOnCheckedChangeListener(checkedChangeListener);

        redPackDownLayout.setOnClickListener(this);
        redPackLayout.setOnClickListener(this);

        String pageIndex = getIntent().getStringExtra(EXTRA_PAGE);
        // The extra "3" maps to tab index 4, the last tab, not index 3. It also sets the toolbar
        // title and immediately opens RecordMedicineActivity on top.
        if ("3".equals(pageIndex)) {
            mRadioGroup.check(radioIds[4]);
            ToolbarHelper.getInstance().setupToolbar(this, R.string.me, null);
            mViewPager.setCurrentItem(4);
            ToolbarHelper.getInstance().startActivity(this, RecordMedicineActivity.class);
        } else {
            mRadioGroup.check(radioIds[0]);
        }


        // The four requests start only after the adapter, listeners and presenters exist, since
        // their results touch those objects.
        redPackPresenter.checkVersion();
        loadRedPackCount();
        wxPayPresenter.requestWXPay("wxpaydoctor");
        districtPresenter.loadConfig(); //加载区域配置
    }

    /**
     * Uses a throwaway DataView in which only setData acts. The count badge hides when the
     * response, its data or its count is null, or when the count is "0". A count of "3", for
     * example, shows the layout with text "3". It is called again when the banner page signals
     * back.
     */
    public void loadRedPackCount() {
        new RedPackPresenterImpl(new DataView() {
            @Override
            public void isUpdate(Base updata) {

            }

            @Override
            public void tokenError(Base base) {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void showError(String msg) {

            }

            @Override
            public void setData(Object data) {
                showRedPackCount((RedPackCount) data);
            }


            public void showRedPackCount(RedPackCount redPackCount) {
                if (redPackCount == null || redPackCount.getData() == null ||
                        redPackCount.getData().getCount() == null ||
                        "0".equals(redPackCount.getData().getCount())) {
                    redPackLayout.setVisibility(View.GONE);
                } else {
                    redPackLayout.setVisibility(View.VISIBLE);
                    redPackCountView.setText(redPackCount.getData().getCount());
                }
            }
        }).loadRedPackCount();
    }

    private void configureWebView() {
        final WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);// 允许javascript打开window
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//将缓存消除
        settings.setLoadWithOverviewMode(true);//设置WebView支持的屏幕缩放
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        String cacheDirPath = getCacheDir().getAbsolutePath();
        settings.setAppCachePath(cacheDirPath);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);//应用可以有缓存
        webView.setWebChromeClient(new WebChromeClient());

        //支持javascript
        settings.setJavaScriptEnabled(true);
        // 设置可以支持缩放
        settings.setSupportZoom(true);
        // 设置出现缩放工具
        settings.setBuiltInZoomControls(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        //自适应屏幕
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        webView.addJavascriptInterface(new JsBridge(), "webView");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("igancao://back")) {
                    webView.setVisibility(View.GONE);
                    webView.reload();
                    loadRedPackCount();
                }
                return true;
            }
        });

        // headers is the same map object App.headers refers to, so the token put here stays in
        // that shared map for every later user of it.
        Map<String, String> headers = App.headers;

        String userToken = UserPrefs.getUserToken(App.context);
        headers.put("token", userToken);
        webView.loadUrl(App.baseUrl + "site/views_app/wx/index.html?#/newyear2019/appOpenBanner", headers);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUnreadBadge();
    }

    /**
     * Shows the unread count, capped as text at "99+", and widens the badge for two or more
     * digits. For example, 7 shows "7" at 15dp, 42 shows "42" at 22dp, and 150 shows "99+" at
     * 22dp. Zero or less hides it.
     */
    private void refreshUnreadBadge() {
        if (IMHelper.getUnReadCounts() > 0) {
            vPoint.setText(IMHelper.getUnReadCounts() > 99 ? "99+" : "" + IMHelper.getUnReadCounts());
            vPoint.setVisibility(View.VISIBLE);
            if (IMHelper.getUnReadCounts() >= 10) {
                vPoint.setWidth(DecimalUtil.dipToPx(22));
            } else {
                vPoint.setWidth(DecimalUtil.dipToPx(15));
            }
        } else {
            vPoint.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    /**
     * Any new intent finishes this instance and starts a fresh one with it. setFlags replaces all
     * of the intent's flags with NO_ANIMATION, and the overridden startActivity then still applies
     * the slide transition.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        finish();
        startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the radio row in step with the page; this assumes position is 0 to 4, matching
        // radioIds.
        mRadioGroup.check(radioIds[position]);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    /**
     * Each tab click hides the red-pack layout, except home, and sends an event code before
     * switching.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.radio_home:
                selectHomeTab();
                break;
            case R.id.radio_advise:
                redPackLayout.setVisibility(View.GONE);
                App.getInstance().sendCodeAndAttrs("015", "");
                UserPrefs.prefsName = "user";
                // With no user id, login opens instead and the page stays the same. Otherwise only
                // audit values "1" or "5" open page 1. Any other value re-checks the button for
                // the current page and then unchecks mAdvise, so the radio row again matches the
                // page that did not change.
                if (UserPrefs.getUserId(this) == null || "".equals(UserPrefs.getUserId(this))) {
                    Intent flagIntent = new Intent(this, LoginActivity.class).putExtra(EXTRA_FROM, FLAG_LOGIN_SOURCE);
                    startActivity(flagIntent);
                } else {
                    String audit = UserPrefs.getUserAudit(this);
                    if (audit.equals("1") || audit.equals("5")) {
                        selectHelperTab();
                    } else {
                        mRadioGroup.check(radioIds[mViewPager.getCurrentItem()]);
                        mAdvise.setChecked(false);
                        ToastUtils.showShort(this, "认证通过后才可使用该功能");
                    }
                }
                break;
            case R.id.radio_helper:
                redPackLayout.setVisibility(View.GONE);
                App.getInstance().sendCodeAndAttrs("005", "");
                selectActivityTab();
                break;
            case R.id.radio_healthy:
                redPackLayout.setVisibility(View.GONE);
                App.getInstance().sendCodeAndAttrs("016", "");
                selectHealthyTab();
                break;
            case R.id.radio_task:
                redPackLayout.setVisibility(View.GONE);
                App.getInstance().sendCodeAndAttrs("017", "");
                UserPrefs.prefsName = "user";
                // Re-checks the current page's button before opening login, so the task button
                // does not stay checked while the page has not moved.
                if (UserPrefs.getUserId(this) == null || "".equals(UserPrefs.getUserId(this))) {
                    mRadioGroup.check(radioIds[mViewPager.getCurrentItem()]);
                    Intent flagIntent = new Intent(this, LoginActivity.class).putExtra(EXTRA_FROM, FLAG_LOGIN_SOURCE);
                    startActivity(flagIntent);
                } else {
                    selectMyTab();
                }
                break;
            case R.id.rlRedPackDown:
                // Shows the banner WebView; it is hidden again only through the back URL handled
                // in configureWebView.
                webView.setVisibility(View.VISIBLE);

                break;
        }
    }

    /**
     * Each select method checks the button and jumps to the page with the same index without
     * animation. All except the healthy one also send an analytics event.
     */
    private void selectHomeTab() {
        mRadioGroup.check(radioIds[0]);
        mViewPager.setCurrentItem(0, false);
        App.getInstance().sendUmengEvent(this, "d_home_click");
    }

    private void selectHelperTab() {
        mRadioGroup.check(radioIds[1]);
        mViewPager.setCurrentItem(1, false);
        App.getInstance().sendUmengEvent(this, "d_helper_click");
    }

    private void selectHealthyTab() {
        // An empty token opens login without changing tab. The audit value read below is
        // discarded.
        if (TextUtils.isEmpty(UserPrefs.getUserToken(this))) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            UserPrefs.getUserAudit(this);
            mRadioGroup.check(radioIds[2]);
            mViewPager.setCurrentItem(2, false);
        }
    }

    private void selectActivityTab() {
        mRadioGroup.check(radioIds[3]);
        mViewPager.setCurrentItem(3, false);
        App.getInstance().sendUmengEvent(this, "d_activity_click");
    }

    private void selectMyTab() {
        mRadioGroup.check(radioIds[4]);
        mViewPager.setCurrentItem(4, false);
        App.getInstance().sendUmengEvent(this, "d_my_click");
    }

    /**
     * Every launch from this activity, including login and onNewIntent's restart, slides in from
     * the right.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(this, msg);
    }

    /**
     * Compares the installed versionCode with the server's version string parsed as an int; for
     * example, 120 installed against "121" shows the dialog. A null data block skips the check.
     */
    @Override
    public void setData(Version version) {//版本更新
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int currentCode = packageInfo.versionCode;

            if (version.getData() != null && currentCode < Integer.parseInt(version.getData().getVersion())) {
                showUpdateDialog(version);
            }
        } catch (PackageManager.NameNotFoundException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }


    /**
     * The description's "#" characters become line breaks. "确定" opens a non-cancelable
     * DownloadDialogFragment with the download url. The field updateDialogFragment is kept so a
     * download-failed message can dismiss it.
     */
    private void showUpdateDialog(Version version) {
        AlertDialog updateDialog = new AlertDialog.Builder(this).create();
        updateDialog.setTitle("版本有更新");
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setMessage(version.getData().getDescription().replaceAll("#", "\n"));
        updateDialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                updateDialogFragment = new DownloadDialogFragment();
                Bundle b = new Bundle();
                b.putString("url", version.getData().getUrl());
                updateDialogFragment.setArguments(b);
                updateDialogFragment.setCancelable(false);
                updateDialogFragment.show(getSupportFragmentManager(), "progress");
            }
        });

        //1强制
        if (version.getData().getForce().equals("1")) {
            updateDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            updateDialog.setCancelable(false);
            updateDialog.setCanceledOnTouchOutside(false);
            updateDialog.show();
        } else {
            updateDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            //判断是否首次检测
            UserPrefs.prefsName = Keys.version;
            boolean isAppCheck = (boolean) UserPrefs.getValue(this, KEY_IS_APP_CHECK, false);

            //获取当前时间
            long curTime = System.currentTimeMillis();
            if (!isAppCheck) {//首次检测 , 记录检测时间
                updateDialog.show();
                UserPrefs.putValue(this, KEY_IS_APP_CHECK, true);
                UserPrefs.prefsName = Keys.versionTime;
                System.currentTimeMillis();
                UserPrefs.putValue(this, KEY_APP_CHECK_TIME, System.currentTimeMillis());
            } else {
                //获取检测时间
                UserPrefs.prefsName = Keys.versionTime;
                long checkTime = (long) UserPrefs.getValue(this, KEY_APP_CHECK_TIME, (long) 0);
                //获取当前区间
                long curInterval = System.currentTimeMillis();
                // The threshold is 7 × 86,400,000 ms. A check time of t shows the dialog again
                // only once now − t reaches it, and then resets t to now.
                if ((curInterval - checkTime) >= 604800000L) {//已经是一周没有检测了
                    updateDialog.show();
                    UserPrefs.putValue(this, KEY_APP_CHECK_TIME, System.currentTimeMillis());
                }
            }
        }
    }

    public int getScreenWidth() {
        return ScreenUtils.getScreenSize(this)[0];
    }

    public int getScreenHeight() {
        return ScreenUtils.getScreenSize(this)[1];
    }

    private long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Exit takes two back presses within 2000 ms. For example, presses at t=0 and t=1500 exit,
        // but presses at t=0 and t=2500 only show the toast twice. Returning true consumes the
        // key, so the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.showShort(this, "再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                // Finishes this activity and then asks App to finish the rest of the activities it
                // tracks.
                App.getInstance().finishActivities();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Cancels the toast before teardown; the event subscription is disposed after super, so no
        // later bus event reaches this activity.
        exitToast.cancel();
        super.onDestroy();
        subscription.dispose();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }



    @Override
    public void showWXPay(WXPay wxPay) {
        // Stores the first non-null pay data only; later responses never replace a value already
        // in App.wxPayData.
        if (App.wxPayData == null && wxPay.getData() != null) {
            App.wxPayData = wxPay.getData();
        }
    }

    @Override
    public void onResult(String result) {
    }

    @Override
    public void tokenError(Base base) {

    }

    /**
     * Handles two result types. A Config result updates the static flag and the district version.
     * A DistrictTable result is written to the database.
     */
    @SuppressLint("CheckResult")
    @Override
    public void setData(Object data) {
        if (data instanceof Config) {
            Config config = (Config) data;
            if (config.getData() != null) {
                cream2018Enabled = config.getData().isCream_2018();
                try {
                    districtVersion = Integer.parseInt(config.getData().getDistrict_version());
                } catch (Exception e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }
                // The cached version defaults to 1. For example, a server version of 3 against a
                // cached 2 starts a table download, while 0 (a failed parse) or 1 never does.
                int cacheDistrictVersion = (int) SpUtils.get("sp_version", 1);
                if (districtVersion > cacheDistrictVersion) { //如果版本变更则重新拉取省市县三级联动表
                    districtPresenter.loadDistrictTable();
                }
            }
        } else if (data instanceof DistrictTable) {
            List districtTable = ((DistrictTable) data).getData();
            if (districtTable != null && !districtTable.isEmpty()) {
                // The version is copied to a local because the lambda needs an effectively final
                // value. The database write then runs on a new thread, off the UI thread, and any
                // failure is only printed.
                int version = districtVersion;
                new Thread(() -> {
                    try {
                        DistrictDatabase.getInstance(MainActivity.this).replaceDistricts(districtTable, version);
                    } catch (Exception e) {
                        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                    }
                }).start();
            }
        }
    }

    private class JsBridge {

        @JavascriptInterface
        public String getGaofangInfo() {
            // Returns a JSON object with the token, the user id as did, an empty uid, the
            // nickname, and app_client "doctor".
            Map<String, String> gaofang = new HashMap<>();
            gaofang.put("token", UserPrefs.getUserToken(MainActivity.this));
            gaofang.put("did", UserPrefs.getUserId(MainActivity.this));
            gaofang.put("uid", "");
            gaofang.put("nickName", DoctorPrefs.getNickname(MainActivity.this));
            gaofang.put("app_client", "doctor");
            String gaofangData = new Gson().toJson(gaofang);
            return gaofangData;
        }
    }
}
