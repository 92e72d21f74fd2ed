/*
 * Drives the home screen: it inflates one layout, reuses it, binds its views and fills them from
 * several presenters. Results come back through anonymous DataView callbacks, or through this
 * fragment itself acting as DataView, InfoView and prescription-dialog listener. On creation it
 * wires click handlers, loads the remote config and, once per process, an advertisement; on resume
 * it refreshes the audit status, doctor info, patient counts, level and banners. Most taps pass
 * through onClick, which needs a stored doctor id and an audit status of "1" or "5" before
 * handleClick dispatches by view id. UserPrefs.prefsName is global state that selects the
 * preference file, so every read or write here sets it first.
 */
package cn.fennoto.gancao.doctor.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.CallbackA;
import cn.fennoto.gancao.doctor.presenter.DoctorInfoPresenter;
import cn.fennoto.gancao.doctor.presenter.LoadCallback;
import cn.fennoto.gancao.doctor.presenter.PatientCountsContract;
import cn.fennoto.gancao.doctor.presenter.RedPackPresenter;
import cn.fennoto.gancao.doctor.presenter.SimpleRequestService;
import cn.fennoto.gancao.doctor.presenter.TweetContract;
import cn.fennoto.gancao.doctor.presenter.ToggleService;
import cn.fennoto.gancao.doctor.presenter.impl.BannerPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.ConfigPresenter2;
import cn.fennoto.gancao.doctor.presenter.impl.InfoPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.PatientCountsPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.ShowLevelPresenterImpl;
import cn.fennoto.gancao.doctor.presenter.impl.TweetPresenter;
import cn.fennoto.gancao.doctor.models.entity.Banner;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.Config;
import cn.fennoto.gancao.doctor.models.entity.Info;
import cn.fennoto.gancao.doctor.models.entity.PatientCounts;
import cn.fennoto.gancao.doctor.models.entity.ShowLevel;
import cn.fennoto.gancao.doctor.models.entity.Tweet;
import cn.fennoto.gancao.doctor.models.prefs.DoctorPrefs;
import cn.fennoto.gancao.doctor.ui.activites.AddHistoryActivity;
import cn.fennoto.gancao.doctor.ui.activites.HelperActivity;
import cn.fennoto.gancao.doctor.ui.activites.InviteWebViewActivity;
import cn.fennoto.gancao.doctor.ui.activites.LoginActivity;
import cn.fennoto.gancao.doctor.ui.activites.MainActivity;
import cn.fennoto.gancao.doctor.ui.activites.MessageActivity;
import cn.fennoto.gancao.doctor.ui.activites.NoticeListActivity;
import cn.fennoto.gancao.doctor.ui.activites.PasteActivity_Banner;
import cn.fennoto.gancao.doctor.ui.activites.SpeedActivity;
import cn.fennoto.gancao.doctor.ui.casemanager.MyPatientActivity;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.healthycommunity.activity.ArticleDetailActivity;
import cn.fennoto.gancao.doctor.ui.healthymall.MallListActivity;
import cn.fennoto.gancao.doctor.ui.helper.activity.DraftActivity;
import cn.fennoto.gancao.doctor.ui.inquiry.InquiryHomeActivity;
import cn.fennoto.gancao.doctor.ui.invite.InviteHomeActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.ChoosePatientActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.CommonMedicineActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.RecordMedicineActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.activity.RedPackWebActivity;
import cn.fennoto.gancao.doctor.ui.upload.UploadAuditTwoActivity;
import cn.fennoto.gancao.doctor.ui.upload.UploadStepOneActivity;
import cn.fennoto.gancao.doctor.ui.view.CircleWaveProgressView;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.view.InfoView;
import cn.fennoto.gancao.doctor.ui.widgets.AdvertisementDialog;
import cn.fennoto.gancao.doctor.ui.widgets.DialogPrescription;
import cn.fennoto.gancao.doctor.ui.widgets.ImageCycleView;
import cn.fennoto.gancao.doctor.utils.CacheManager;
import cn.fennoto.gancao.doctor.utils.FastClickGuard;
import cn.fennoto.gancao.doctor.utils.ImageLoader;
import cn.fennoto.gancao.doctor.utils.NetworkUtils;
import cn.fennoto.gancao.doctor.utils.ScreenUtils4;
import cn.fennoto.gancao.doctor.utils.ShareUtils;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, DataView, InfoView, DialogPrescription.PrescriptionListener {
    public static final String IS_CLICK = "IS_CLICK";
    public static final String TAG = "HomeFragment";
    /**
     * Static, so it outlives any one fragment instance: initPresenters requests the advertisement
     * only while it is true and then clears it, which limits that request to once per process.
     */
    public static boolean firstLoad = true;
    /**
     * Both keys are stored with the doctor's phone number in front and hold "off" or "shows";
     * showPatientCounts reads them to decide whether the new-patient dots stay visible.
     */
    public static final String NEI_SCAN_COUNT_KEY = "neiScanCount";
    public static final String NEI_PAT_COUNT_KEY = "neiPatCount";
    /**
     * Stored in the "mycode" preference file, it holds the code of the last once-only
     * advertisement the user dismissed.
     */
    public static final String KEY_CODE = "key_code";
    private static final String HTML5_PATH = "html5";
    /**
     * The advertisement click handler tests the protocol against these paths with contains, not
     * equality.
     */
    private static final String INVITE_PATH = "invite";
    private static final String COMMUNITY_PATH = "community";
    private static final String THREAD_PATH = "thread/";
    private static final String HELPER_PATH = "helper";
    private static final String QUALIFICATION_PATH = "qualification";
    private LinearLayout prescriptionsLayout;

    private RelativeLayout recordLayout;
    private RelativeLayout patientLayout;
    private View pointView;
    /**
     * scanCount and patientCount keep the latest server counts, so the patient-list handlers can
     * save them as the new baseline when the list is opened.
     */
    private int scanCount;

    private ToggleService configPresenter;
    private boolean creamEnabled;
    private LinearLayout creamLayout;
    private LinearLayout normalLayout;
    private RelativeLayout redPackLayout;
    private RedPackPresenter homeLoader;
    private TextView redPackNumText;
    private RedPackWebActivity redPackActivity;
    private WebView webView;
    private TextView newsText;
    private ImageView draftImage;
    private CircleWaveProgressView waveProgress;
    private TextView levelText;
    private LinearLayout levelLayout;
    private TextView valueText;
    private View rootView;
    private ImageCycleView imageCycleView;
    private LoadCallback prescriptionPresenter;
    private DoctorInfoPresenter doctorPresenter;
    private SimpleRequestService levelPresenter;
    /**
     * Set only after the first inflate and wiring finish; loadData does nothing until then,
     * because the presenters and views it touches are created in onCreateView.
     */
    private boolean viewCreated;
    Gson gson;
    /**
     * bannerDataVisible and bannerPhotoUrls are kept parallel: entry i of each describes the same
     * slide, so a tap on slide i reads its target from bannerDataVisible.
     */
    private List<Banner.Data> bannerDataAll;
    private List<Banner.Data> bannerDataVisible;
    private ArrayList<String> bannerPhotoUrls;
    private ImageCycleView.ImageCycleListener bannerListener;
    /**
     * Audit status read from preferences on resume and when the fragment is shown again; the click
     * gates compare it with "1", "5" and "2".
     */
    private String authStatus;
    LinearLayout prescriptionLayout;
    @Bind(R.id.imageview)
    ImageView img;
    @Bind(R.id.imgRed)
    ImageView imgRed;
    @Bind(R.id.llNormal)
    LinearLayout llNormal;
    @Bind(R.id.ll_add)
    LinearLayout ll_add;
    @Bind(R.id.ll_erweima)
    LinearLayout ll_erweima;
    @Bind(R.id.ll_gonggao)
    LinearLayout ll_gonggao;
    @Bind(R.id.ll_invite)
    LinearLayout ll_invite;
    @Bind(R.id.ll_kaifang_jilu)
    LinearLayout ll_kaifang_jilu;
    @Bind(R.id.ll_patient)
    RelativeLayout ll_patient;
    @Bind(R.id.ll_shangcheng)
    RelativeLayout ll_shangcheng;
    @Bind(R.id.ll_speed)
    LinearLayout ll_speed;
    @Bind(R.id.tv_left)
    TextView tv_left;
    @Bind(R.id.tv_right)
    TextView tv_right;
    private CacheManager cacheStore;
    private CallbackA homeDataCache;
    private PatientCountsContract patientCountPresenter;
    private View pointViewSecondary;
    private int patientCount;

    /**
     * This fragment is the DataView handed to BannerPresenter, so any data arriving here is
     * treated as a Banner.
     */
    @Override
    public void setData(Object data) {
        onBannerLoaded((Banner) data);
    }

    /**
     * Opens the prescription dialog at most once in any 500 ms window. The first tap after
     * creation opens it at once; later taps open it only when more than 500 ms have passed since
     * the last accepted tap. Taps at 0, 300 and 600 ms open it at 0 and 600, and the ignored 300
     * ms tap does not move lastClickTime. The dialog reports the choice through the four
     * PrescriptionListener methods at the end of the class.
     */
    @OnClick(R.id.iv)
    void ivClick() {
        if (lastClickTime == 0) {
            lastClickTime = new Date().getTime();
            new DialogPrescription(getActivity(), this).showBlurred(imageCycleView);
        } else {
            long d = new Date().getTime();
            System.out.println("两次单击间隔时间：" + (d - lastClickTime));
            if (d - lastClickTime > 500) {
                lastClickTime = d;
                new DialogPrescription(getActivity(), this).showBlurred(imageCycleView);
            }
        }

    }

    public void onDataRefresh() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout once per fragment instance and returns the same view on later calls;
     * Android refuses to add a view that already has a parent, so a cached root is first detached
     * from its old container.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_home_new, container, false);
            // Order matters: binding fills the annotated fields and initViews finds the rest.
            // initPresenters then attaches listeners to views from both, and creates the lists and
            // cache that the offline block below reads.
            ButterKnife.bind(this, rootView);
            initViews(rootView);
            gson = new Gson();
            initPresenters();
            /*begin:获取缓存的bannner*/
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                // Offline, the banner is rebuilt from the JSON that onBannerLoaded last cached.
                // The photo URLs drive the slides, and the matching data list is restored so taps
                // map to the right entries. A cache that parses to null or to an empty list leaves
                // the banner without slides.
                String cachedBannerList = cacheStore.getString("cache_home_banner");
                bannerPhotoUrls.clear();
                List<String> bannerPhotoUrls2 = gson.fromJson(cachedBannerList, new TypeToken<List<String>>() {
                }.getType());
                if (bannerPhotoUrls2 != null && bannerPhotoUrls2.size() > 0) {
                    bannerPhotoUrls.addAll(bannerPhotoUrls2);
                    refreshBanner();
                }
                String cachedBannerList2 = cacheStore.getString("cache_home_banner_list");
                bannerDataVisible.clear();
                List<Banner.Data> bannerData2 = gson.fromJson(cachedBannerList2, new TypeToken<List<Banner.Data>>() {
                }.getType());
                if (bannerData2 != null && bannerData2.size() > 0) {
                    bannerDataVisible.addAll(bannerData2);
                }
                /*end*/
            }
            viewCreated = true;
        }
        return rootView;
    }

    /**
     * Looks up the views that are not bound through annotations and sets the start state of two
     * indicators from stored flags.
     */
    private void initViews(View rootView) {
        imageCycleView = (ImageCycleView) rootView.findViewById(R.id.autoScroll);
        prescriptionLayout = (LinearLayout) rootView.findViewById(R.id.layPrescription);
        prescriptionsLayout = (LinearLayout) rootView.findViewById(R.id.layPrescriptions);
        recordLayout = (RelativeLayout) rootView.findViewById(R.id.ll_kaifang_jilus);
        patientLayout = (RelativeLayout) rootView.findViewById(R.id.ll_patients);
        pointView = rootView.findViewById(R.id.vPointTos);
        pointViewSecondary = rootView.findViewById(R.id.vPointTo);
        creamLayout = (LinearLayout) rootView.findViewById(R.id.ll_gaofang);
        normalLayout = (LinearLayout) rootView.findViewById(R.id.ll_yuan);
        redPackLayout = (RelativeLayout) rootView.findViewById(R.id.rlRedPack);
        redPackNumText = (TextView) rootView.findViewById(R.id.tvPackNum);
        webView = (WebView) rootView.findViewById(R.id.webView);
        newsText = (TextView) rootView.findViewById(R.id.iv_news);
        draftImage = (ImageView) rootView.findViewById(R.id.ivDrate);
        waveProgress = (CircleWaveProgressView) rootView.findViewById(R.id.wp);
        levelText = (TextView) rootView.findViewById(R.id.tvLevel);
        levelLayout = (LinearLayout) rootView.findViewById(R.id.llwps);
        valueText = (TextView) rootView.findViewById(R.id.tv_value);
        levelLayout.setOnClickListener(this);
        // prefsName is a static field of UserPrefs shared by all callers, so it is set before each
        // read to select the "user" file rather than whatever another caller chose last, such as
        // "mycode".
        UserPrefs.prefsName = "user";
        if (TextUtils.isEmpty((String) ShareUtils.get(getContext(), "new_bill", ""))) {
            newsText.setVisibility(View.GONE);
        } else {
            newsText.setVisibility(View.GONE);
        }
        // The draft marker shows until "draft_new" is "1", which the two prescription entries in
        // handleClick store when tapped.
        if ("1".equals((String) UserPrefs.getValue(getActivity(), "draft_new", "0"))) {
            draftImage.setVisibility(View.GONE);
        } else {
            draftImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates a new counts presenter on each call and requests the counts; the result returns
     * through showPatientCounts below, which decides the visibility of the two new-patient dots.
     */
    private void loadPatientCount() {
        patientCountPresenter = new PatientCountsPresenter(new DataView() {
            @Override
            public void setData(Object data) {
                showPatientCounts((PatientCounts) data);
            }

            @Override
            public void tokenError(Base base) {

            }

            @Override
            public void isUpdate(Base upEtity) {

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

            // Compares the server totals with a baseline saved per phone number, using the flags
            // and totals kept in ShareUtils under keys that start with that phone.
            public void showPatientCounts(PatientCounts patientCounts) {
                UserPrefs.prefsName = "user";
                String phone = (String) UserPrefs.getValue(getContext(), "phone", "");
                if (patientCounts == null) {
                    return;
                }
                if (patientCounts.getData() == null) {
                    return;
                } else {
                    // The stored phone must already be set, which showInfo does before calling
                    // loadPatientCount; with an empty phone this returns without touching the
                    // dots.
                    if (phone != null && phone.equals("")) {
                        return;
                    }
                }
                patientCount = patientCounts.getData().getPatient_count();
                scanCount = patientCounts.getData().getScan_count();
                try {
                    String scanStates = (String) ShareUtils.get(getContext(), phone + NEI_SCAN_COUNT_KEY, "");
                    String patCounts = (String) ShareUtils.get(getContext(), phone + NEI_PAT_COUNT_KEY, "");
                    int homes = (int) ShareUtils.get(getContext(), phone + "home", 0);
                    // A stored total above zero means a baseline exists, written either by the
                    // first-run branch below or when the patient list is opened.
                    if (homes > 0) {
                        int scanHomee = (int) ShareUtils.get(getContext(), phone + "scanHome", 0);
                        // Growth in the combined total shows the dots: with a baseline of 10, 8
                        // patients and 4 scans give 12 - 10 = 2, so both dots become visible and
                        // the flags are written.
                        if ((patientCount + scanCount) - homes > 0) {
                            ShareUtils.put(getContext(), phone + NEI_SCAN_COUNT_KEY, "off");  //本地关闭
                            ShareUtils.put(getContext(), phone + NEI_PAT_COUNT_KEY, "shows");//服务器打开
                            ShareUtils.put(getContext(), "phonehome", patientCount);
                            ShareUtils.put(getContext(), "phonescanHome", scanCount);
                            pointView.setVisibility(View.VISIBLE);
                            pointViewSecondary.setVisibility(View.VISIBLE);
                        }
                        //服务器扫码数大于本地
                        if (scanHomee != 0 && (scanCount - scanHomee) > 0) {
                            // Reached when a scan baseline was saved and the server scan count
                            // exceeds it, for example 5 scans against a stored 3; both per-phone
                            // flags become "shows".
                            ShareUtils.put(getContext(), phone + NEI_SCAN_COUNT_KEY, "shows");//服务器打开
                            ShareUtils.put(getContext(), phone + NEI_PAT_COUNT_KEY, "shows");//服务器打开
                            pointView.setVisibility(View.VISIBLE);
                            pointViewSecondary.setVisibility(View.VISIBLE);
                        }
                        // The flags read at the start of the try, before the writes above, settle
                        // the final state. Both "off" hides the dots even if a branch above just
                        // showed them, and either "shows" displays them. A flag written in this
                        // call therefore takes effect on the next call.
                        if (scanStates != null && scanStates.equals("off") && patCounts != null && patCounts.equals("off")) {
                            pointView.setVisibility(View.GONE);
                            pointViewSecondary.setVisibility(View.GONE);
                        } else if (scanStates.equals("shows") || patCounts.equals("shows")) {
                            pointView.setVisibility(View.VISIBLE);
                            pointViewSecondary.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // First run for this phone: the current totals become the baseline and no
                        // dot is shown yet.
                        ShareUtils.put(getContext(), phone + "home", patientCount + scanCount);
                        ShareUtils.put(getContext(), phone + "scanHome", scanCount);
                    }
                } catch (Exception e) {
                    // Any exception, such as a stored value that is not an int for the casts
                    // above, is printed and the rest of the update is skipped.
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }
            }
        });
        patientCountPresenter.loadPatientCounts();
    }

    /**
     * Creates the shared lists and cache, starts the config request, builds the advertisement and
     * banner handlers and attaches click listeners; it reads views from initViews and the bound
     * fields, so it runs after both.
     */
    private void initPresenters() {
        bannerDataAll = new ArrayList<>();
        bannerDataVisible = new ArrayList<>();
        bannerPhotoUrls = new ArrayList<>();
        cacheStore = CacheManager.getInstance(getActivity());
        // The config result switches between the two home layouts: cream_2018 true shows
        // creamLayout and hides normalLayout, and false does the reverse; a missing config body
        // leaves both as they are.
        configPresenter = new ConfigPresenter2(new DataView<Object>() {

            @Override
            public void setData(Object data) {
                if (data instanceof Config) {
                    Config config = (Config) data;
                    if (config.getData() != null) {
                        creamEnabled = config.getData().isCream_2018();
                        if (creamEnabled) {
                            creamLayout.setVisibility(View.VISIBLE);
                            normalLayout.setVisibility(View.GONE);
                        } else {
                            creamLayout.setVisibility(View.GONE);
                            // 恢复原来界面
                            normalLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void tokenError(Base base) {

            }

            @Override
            public void isUpdate(Base upEtity) {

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
        });
        configPresenter.loadConfig();
        tweetPresenter = new TweetPresenter(new DataView() {
            @Override
            public void setData(Object data) {
                showTweet((Tweet) data);
            }

            @Override
            public void tokenError(Base base) {

            }

            // Unlike the other callbacks here, update notices are passed on to the fragment's
            // inherited handling.
            @Override
            public void isUpdate(Base upEtity) {
                HomeFragment.super.isUpdate(upEtity);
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

            // Shows the advertisement dialog only when the tweet has data and a non-empty image.
            public void showTweet(final Tweet tweet) {
                if (tweet.getData() == null) {
                    return;
                }
                final String image = tweet.getData().getImage();
                if (TextUtils.isEmpty(image)) {
                    return;
                }
                final String code = tweet.getData().getCode();
                final String frequency = tweet.getData().getFrequency();
                UserPrefs.prefsName = "mycode";
                // With frequency "1" an advertisement is shown once per code: after a dismissal
                // its code is saved under KEY_CODE, and a later tweet with the same code returns
                // here. Any other frequency shows it every time it loads.
                if ("1".equals(frequency)) {
                    if (!TextUtils.isEmpty(code)) {
                        if (code.equals(String.valueOf(UserPrefs.getValue(getContext(), KEY_CODE, "")))) {
                            //首页活动图展示一次
                            return;
                        }
                    }
                }
                // A tap prefers the advertisement's URL, opened in the web page activity; only an
                // empty URL falls through to routing by the protocol string.
                AdvertisementDialog dialog = AdvertisementDialog.newInstance(image, new AdvertisementDialog.AdClickListener() {
                    @Override
                    public void onAdClick(View view) {
                        if (!TextUtils.isEmpty(tweet.getData().getUrl())) {
                            Intent intent = new Intent(getActivity(), PasteActivity_Banner.class);
                            intent.putExtra("url", tweet.getData().getUrl());
                            intent.putExtra(Keys.title, "详情");
                            startActivity(intent);
                            return;
                        }
                        String protocol = tweet.getData().getProtocol();
                        if (TextUtils.isEmpty(protocol)) {
                            return;
                        }
                        // The first matching substring wins, in the order invite, community,
                        // thread/, helper, qualification, and a protocol matching none does
                        // nothing. The community and helper cases post a message to MainActivity's
                        // static handler instead of starting an activity.
                        if (protocol.contains(INVITE_PATH)) {
                            Intent intent = new Intent(getActivity(), InviteHomeActivity.class);
                            startActivity(intent);
                        } else if (protocol.contains(COMMUNITY_PATH)) {
                            MainActivity.messageHandler.sendEmptyMessage(MainActivity.MSG_SELECT_HEALTHY);
                        } else if (protocol.contains(THREAD_PATH)) {
                            // The article id is the protocol with "thread/" removed, so
                            // "thread/128" opens the article with id "128".
                            String articleId = protocol.replace(THREAD_PATH, "");
                            Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
                            intent.putExtra(Keys.idKey, articleId);
                            startActivity(intent);
                        } else if (protocol.contains(HELPER_PATH)) {
                            MainActivity.messageHandler.sendEmptyMessage(MainActivity.MSG_SELECT_ACTIVITY);
                        } else if (protocol.contains(QUALIFICATION_PATH)) {
                            Intent intent = new Intent(getActivity(), UploadStepOneActivity.class);
                            startActivity(intent);
                        }
                    }
                });
                dialog.setDismissListener(new AdvertisementDialog.AdDismissListener() {
                    @Override
                    public void onDismiss() {
                        //在首页，如果广告标记位为frequency，则不在显示该广告
                        if ("1".equals(frequency)) {
                            // prefsName is set again because the dialog can close after other code
                            // has changed it.
                            UserPrefs.prefsName = "mycode";
                            UserPrefs.putValue(getContext(), KEY_CODE, code);
                        }
                    }
                });
                dialog.showSafely(getChildFragmentManager());
            }
        });
        // Turns slide taps into navigation and slide slots into loaded images; positions index
        // bannerDataVisible, which onBannerLoaded and the offline cache fill in step with
        // bannerPhotoUrls.
        bannerListener = new ImageCycleView.ImageCycleListener() {
            @Override
            public void onItemClick(int position, View imageView) {
                // Slides with an empty URL ignore taps.
                if (!"".equals(bannerDataVisible.get(position).getUrl())) {
                    // URLs containing oauth/gcmall_auth need a saved token, otherwise login opens.
                    // Then audit "0" goes to the first upload step, "2" or "5" to the second audit
                    // screen, and any other value opens the mall list with the URL. Other URLs
                    // open the web page activity with the slide's title, URL, photo and id.
                    if (bannerDataVisible.get(position).getUrl().contains("oauth/gcmall_auth")) {
                        //判断是否登录
                        if (TextUtils.isEmpty(UserPrefs.getUserToken(getContext()))) {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                            return;
                        }
                        String userAudit = UserPrefs.getUserAudit(getContext());
                        if ("0".equals(userAudit)) {
                            Intent intent = new Intent(getContext(), UploadStepOneActivity.class);
                            intent.putExtra("from", "MeFragment");
                            startActivity(intent);
                        } else if ("2".equals(userAudit) || "5".equals(userAudit)) {
                            ToolbarHelper.getInstance().startActivity(getActivity(), UploadAuditTwoActivity.class);
                        } else {
                            startActivity(new Intent(getContext(), MallListActivity.class).putExtra("extra_url", bannerDataVisible.get(position).getUrl()));
                        }
                        return;
                    }
                    Intent intent = new Intent(getActivity().getApplicationContext(), PasteActivity_Banner.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", bannerDataVisible.get(position).getTitle());
                    bundle.putString("url", bannerDataVisible.get(position).getUrl());
                    bundle.putString("photo_url", bannerDataVisible.get(position).getPhoto_url());
                    bundle.putString(Keys.idKey, bannerDataVisible.get(position).getId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

            @Override
            public void loadImage(String imageURL, ImageView imageView) {
                if (!"".equals(imageURL)) {
                    // Slide paths are relative to App.uploadUrl; each image is sized to the screen
                    // width and a fixed height from a dimension resource, and an empty path loads
                    // nothing into that slot.
                    imageURL = App.uploadUrl + imageURL;
                    ImageLoader.display(ScreenUtils4.getScreenSize(getActivity())[0], (int) getResources().getDimension(R.dimen.yibaibadp), imageURL, imageView);
                }
            }
        };
        // These views all route through onClick, which applies the login and audit gate before
        // handleClick.
        prescriptionLayout.setOnClickListener(this);
        prescriptionsLayout.setOnClickListener(this);
        ll_kaifang_jilu.setOnClickListener(this);
        recordLayout.setOnClickListener(this);
        ll_speed.setOnClickListener(this);
        ll_invite.setOnClickListener(this);
        ll_gonggao.setOnClickListener(this);
        ll_erweima.setOnClickListener(this);
        ll_add.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        redPackLayout.setOnClickListener(this);
        ll_shangcheng.setOnClickListener(this);
        doctorPresenter = new InfoPresenter(this);
        // The field named prescriptionPresenter holds a BannerPresenter that reports to this
        // fragment's setData, while doctorPresenter reports to showInfo.
        prescriptionPresenter = new BannerPresenter(this);
        // The help entry skips the login and audit gate and opens the helper screen directly.
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.getInstance().sendCodeAndAttrs("013", "");
                ToolbarHelper.getInstance().startActivity(getAttachedActivity(), HelperActivity.class);
                App.getInstance().sendUmengEvent(getAttachedActivity(),"d_helpcenter_click");
            }
        });
        // Applies the same gate as onClick, then a double-tap guard keyed on ll_patients, and
        // checks login a second time before opening the patient list.
        ll_patient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isLoggedIn()) {
                    ToolbarHelper.getInstance().startActivity(getActivity(), LoginActivity.class);
                } else if (authStatus.equals("1") || authStatus.equals("5")) {
                    if (!FastClickGuard.isFastDoubleClick(R.id.ll_patients)) {
                        App.getInstance().sendCodeAndAttrs("012", "");
                        if (!isLoggedIn()) {
                            ToolbarHelper.getInstance().startActivity(getActivity(), LoginActivity.class);
                        } else {
                            UserPrefs.prefsName = "user";
                            String phone = (String) UserPrefs.getValue(getContext(), "phone", "");
                            // Opening the list saves the current counts as the per-phone baseline,
                            // so the next showPatientCounts measures growth from what was seen
                            // here.
                            ShareUtils.put(getContext(), phone + "scanHome", scanCount);
                            ShareUtils.put(getContext(), phone + "homesCount", patientCount);
                            ShareUtils.put(getContext(), phone + "home", patientCount + scanCount);
                            Intent intent = new Intent(getAttachedActivity(), MyPatientActivity.class);
                            startActivity(intent);
                            App.getInstance().sendCodeAndAttrs("003", "");
                        }
                    }
                } else if (authStatus.equals("2")) {
                    ToastUtils.showShort(getActivity(), "认证通过后才可使用该功能");
                } else {
                    ToastUtils.showShort(getActivity(), "认证通过后才可使用该功能");

                }
            }
        });
        // Same handler as ll_patient, attached to the second patient view found in initViews.
        patientLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isLoggedIn()) {
                    ToolbarHelper.getInstance().startActivity(getActivity(), LoginActivity.class);
                } else if (authStatus.equals("1") || authStatus.equals("5")) {
                    if (!FastClickGuard.isFastDoubleClick(R.id.ll_patients)) {
                        App.getInstance().sendCodeAndAttrs("012", "");
                        if (!isLoggedIn()) {
                            ToolbarHelper.getInstance().startActivity(getActivity(), LoginActivity.class);
                        } else {
                            UserPrefs.prefsName = "user";
                            String phone = (String) UserPrefs.getValue(getContext(), "phone", "");
                            ShareUtils.put(getContext(), phone + "scanHome", scanCount);
                            ShareUtils.put(getContext(), phone + "homesCount", patientCount);
                            ShareUtils.put(getContext(), phone + "home", patientCount + scanCount);
                            Intent intent = new Intent(getAttachedActivity(), MyPatientActivity.class);
                            startActivity(intent);
                            App.getInstance().sendCodeAndAttrs("003", "");
                        }
                    }
                } else if (authStatus.equals("2")) {
                    ToastUtils.showShort(getActivity(), "认证通过后才可使用该功能");
                } else {
                    ToastUtils.showShort(getActivity(), "认证通过后才可使用该功能");

                }
            }
        });
        if (firstLoad) {
            tweetPresenter.loadTweet("1");
            firstLoad = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private TweetContract tweetPresenter;

    /**
     * Runs only once the view is ready and the inherited visibility flag is set; doctor info is
     * requested only with a saved token, while counts and level are requested regardless.
     */
    @Override
    protected void loadData() {
        if (viewCreated && mUserVisible) {
            if (!TextUtils.isEmpty(UserPrefs.getUserToken(getContext()))) {
                doctorPresenter.loadInfo(UserPrefs.getUserId(getActivity()));
            }
            loadPatientCount();
            onDataRefresh();
            loadLevel();
        }
    }

    private String levelUrl = "";

    /**
     * Creates a level presenter per call; showLevel stores the level page URL used by the level
     * tap and animates the wave view.
     */
    private void loadLevel() {
        new ShowLevelPresenterImpl(new DataView() {
            @Override
            public void setData(Object data) {
                showLevel((ShowLevel) data);
            }

            @Override
            public void tokenError(Base base) {

            }

            @Override
            public void isUpdate(Base upEtity) {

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

            public void showLevel(ShowLevel showLevel) {
                if (showLevel == null) {
                    return;
                }
                if (showLevel.getData() == null) {
                    return;
                }
                // The rate string is scaled by 100, so "0.35" becomes 35.0 before it is passed to
                // setProgress with 1500.
                String s = showLevel.getData().getRate();
                float rete = Float.parseFloat(s);
                rete = rete * 100;
                levelUrl = showLevel.getData().getUrl();
                Log.e("levle", "lev" + showLevel.getData().getLevel() + "rtat= " + levelUrl);
                // Level "6" hides the level area; "0" to "5" show it labelled LV.0 to LV.5 and
                // start the wave with the same formatter, and any other value leaves the area
                // unchanged.
                if ("6".equals(showLevel.getData().getLevel())) {
                    levelLayout.setVisibility(View.GONE);
                } else if ("0".equals(showLevel.getData().getLevel())) {
                    levelLayout.setVisibility(View.VISIBLE);
                    levelText.setText("LV.0");
                    waveProgress.setRunning(true);
                    waveProgress.setTextViewVaule(valueText);
                    waveProgress.setUpdateTextListener(new CircleWaveProgressView.UpdateTextListener() {
                        @Override
                        public String formatText(float changedValue, float maxValue, float originValue) {
                            // The label is changedValue * maxValue / originValue as a percentage
                            // with two decimals; for 0.3, 1 and 1 that gives "30.00%".
                            return new DecimalFormat("0.00").format(changedValue * maxValue / originValue * 100f) + "%";
                        }

                    });
                    waveProgress.setProgress(rete, 1500);
                } else if ("1".equals(showLevel.getData().getLevel())) {
                    levelLayout.setVisibility(View.VISIBLE);
                    waveProgress.setRunning(true);
                    waveProgress.setTextViewVaule(valueText);
                    waveProgress.setUpdateTextListener(new CircleWaveProgressView.UpdateTextListener() {
                        @Override
                        public String formatText(float changedValue, float maxValue, float originValue) {
                            return new DecimalFormat("0.00").format(changedValue * maxValue / originValue * 100f) + "%";
                        }

                    });
                    waveProgress.setProgress(rete, 1500);
                    levelText.setText("LV.1");
                } else if ("2".equals(showLevel.getData().getLevel())) {
                    levelLayout.setVisibility(View.VISIBLE);
                    waveProgress.setRunning(true);
                    waveProgress.setTextViewVaule(valueText);
                    waveProgress.setUpdateTextListener(new CircleWaveProgressView.UpdateTextListener() {
                        @Override
                        public String formatText(float changedValue, float maxValue, float originValue) {
                            return new DecimalFormat("0.00").format(changedValue * maxValue / originValue * 100f) + "%";
                        }

                    });
                    waveProgress.setProgress(rete, 1500);
                    levelText.setText("LV.2");
                } else if ("3".equals(showLevel.getData().getLevel())) {
                    levelLayout.setVisibility(View.VISIBLE);
                    waveProgress.setRunning(true);
                    waveProgress.setTextViewVaule(valueText);
                    waveProgress.setUpdateTextListener(new CircleWaveProgressView.UpdateTextListener() {
                        @Override
                        public String formatText(float changedValue, float maxValue, float originValue) {
                            return new DecimalFormat("0.00").format(changedValue * maxValue / originValue * 100f) + "%";
                        }

                    });
                    waveProgress.setProgress(rete, 1500);
                    levelText.setText("LV.3");
                } else if ("4".equals(showLevel.getData().getLevel())) {
                    Log.e("levle", "55555lev" + showLevel.getData().getLevel());
                    levelLayout.setVisibility(View.VISIBLE);
                    waveProgress.setRunning(true);
                    waveProgress.setTextViewVaule(valueText);
                    waveProgress.setUpdateTextListener(new CircleWaveProgressView.UpdateTextListener() {
                        @Override
                        public String formatText(float changedValue, float maxValue, float originValue) {
                            return new DecimalFormat("0.00").format(changedValue * maxValue / originValue * 100f) + "%";
                        }

                    });
                    waveProgress.setProgress(rete, 1500);
                    levelText.setText("LV.4");
                } else if ("5".equals(showLevel.getData().getLevel())) {
                    Log.e("levle", "55556+66lev" + showLevel.getData().getLevel());
                    levelLayout.setVisibility(View.VISIBLE);
                    levelText.setText("LV.5");
                    waveProgress.setRunning(true);
                    waveProgress.setTextViewVaule(valueText);
                    waveProgress.setUpdateTextListener(new CircleWaveProgressView.UpdateTextListener() {
                        @Override
                        public String formatText(float changedValue, float maxValue, float originValue) {
                            return new DecimalFormat("0.00").format(changedValue * maxValue / originValue * 100f) + "%";
                        }

                    });
                    waveProgress.setProgress(rete, 1500);
                }
            }
        }).loadShowLevel();
    }

    @Override
    public void tokenError(Base base) {
        super.tokenError(base);
    }

    /**
     * Reads the audit status first because loadData and the click gates depend on it. It then
     * requests info, counts, level and banners, and restarts the slide playback that onStop
     * halted. When the view is ready, counts are requested both inside loadData and by the direct
     * call below.
     */
    @Override
    public void onResume() {
        super.onResume();
        authStatus = UserPrefs.getUserAudit(getActivity());
        loadData();
        loadPatientCount();
        onDataRefresh();
        imageCycleView.startPlay();
        // The banner reply arrives in setData and rebuilds the slides through onBannerLoaded.
        prescriptionPresenter.loadBanners();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again the fragment only rereads the audit status; it does not reload data
        // here.
        if (!hidden) {
            authStatus = UserPrefs.getUserAudit(getActivity());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with startPlay in onResume so slides do not advance while the fragment is stopped.
        imageCycleView.stopPlay();
    }

    /**
     * Stores "open" under "new_bill", the key that initViews checks, before opening the inquiry
     * screen.
     */
    private void openInquiry() {
        UserPrefs.prefsName = "user";
        ShareUtils.put(getContext(), "new_bill", "open");
        newsText.setVisibility(View.GONE);
        startActivity(new Intent(getContext(), InquiryHomeActivity.class));
    }

    private boolean clicked = false;
    private String prefix = "";
    private String activityUrl = App.webUrl + "/activity_apps/show_activity_main";
    private String emptyText = "";

    /**
     * Gate for most home entries: no stored doctor id opens login, audit "1" or "5" dispatches in
     * handleClick, and any other status shows the same toast, whether it is "2" or not.
     */
    @Override
    public void onClick(View view) {
        if (!isLoggedIn()) {
            ToolbarHelper.getInstance().startActivity(getActivity(), LoginActivity.class);
        } else if (authStatus.equals("1") || authStatus.equals("5")) {
            handleClick(view);
        } else if (authStatus.equals("2")) {
            ToastUtils.showShort(getActivity(), "认证通过后才可使用该功能");
        } else {
            ToastUtils.showShort(getActivity(), "认证通过后才可使用该功能");

        }

    }

    /**
     * A user counts as logged in when the "user" preferences hold a non-empty id.
     */
    public boolean isLoggedIn() {
        UserPrefs.prefsName = "user";
        String doctorId = (String) UserPrefs.getValue(getActivity(), "id", "");
        if (!UserPrefs.getValue(getActivity(), "id", "").equals("")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Time in milliseconds of the last accepted prescription-dialog tap; zero means none yet.
     */
    long lastClickTime = 0;

    /**
     * Dispatches by view id after the gate in onClick; most entries use FastClickGuard keyed on an
     * id to drop repeated taps before starting an activity and sending an event code.
     */
    private void handleClick(View view) {
        switch (view.getId()) {
            case R.id.layPrescription:
                // Both prescription entries mark the draft hint as seen, hide it at once, and then
                // pass through the same 500 ms check as a direct tap on the dialog button.
                UserPrefs.prefsName = "user";
                UserPrefs.putValue(getActivity(), "draft_new", "1");
                draftImage.setVisibility(View.GONE);
                App.getInstance().sendCodeAndAttrs("002", "");
                ivClick();
                break;
            case R.id.layPrescriptions:
                UserPrefs.prefsName = "user";
                UserPrefs.putValue(getActivity(), "draft_new", "1");
                draftImage.setVisibility(View.GONE);
                App.getInstance().sendCodeAndAttrs("002", "");
                ivClick();
                break;
            case R.id.ll_add:
                if (!FastClickGuard.isFastDoubleClick(R.id.ll_add)) {
                    App.getInstance().sendCodeAndAttrs("011", "");
                    Intent intent = new Intent(getActivity(), AddHistoryActivity.class);
                    intent.putExtra("from", TAG);
                    startActivity(intent);
                    App.getInstance().sendUmengEvent(getActivity(), "d_home_plus_click");
                }
                break;
            case R.id.ll_erweima:
                // The invite page URL ends with the user id after /share/my_qrcode/, and the share
                // text includes the stored nickname.
                if (!FastClickGuard.isFastDoubleClick(R.id.tv_experience)) {
                    App.getInstance().sendCodeAndAttrs("003", "");
                    String content = "邀请你关注" + DoctorPrefs.getNickname(getContext()) + "医生的移动诊室，在线问诊，实时沟通";
                    startActivity(new Intent(getActivity(), InviteWebViewActivity.class)
                            .putExtra("from", TAG)
                            .putExtra("title", "邀请患者")
                            .putExtra(Keys.content, content)
                            .putExtra("weburl", App.webUrl + "/share/my_qrcode/" + UserPrefs.getUserId(getActivity())));
                }
                break;
            case R.id.ll_gonggao:
                if (!FastClickGuard.isFastDoubleClick(R.id.ll_gonggao)) {
                    ToolbarHelper.getInstance().startActivity(getActivity(), NoticeListActivity.class);
                }
                break;
            case R.id.ll_invite:
                if (!FastClickGuard.isFastDoubleClick(R.id.ll_invite)) {
                    ToolbarHelper.getInstance().startActivity(getActivity(), InviteHomeActivity.class);
                    App.getInstance().sendCodeAndAttrs("004", "");
                }
                break;
            case R.id.ll_kaifang_jilus:
                if (!FastClickGuard.isFastDoubleClick(R.id.ll_kaifang_jilus)) {
                    App.getInstance().sendCodeAndAttrs("009", "");
                    ToolbarHelper.getInstance().startActivity(getActivity(), RecordMedicineActivity.class);
                }
                break;
            case R.id.ll_kaifang_jilu:
                if (!FastClickGuard.isFastDoubleClick(R.id.ll_kaifang_jilu)) {
                    App.getInstance().sendCodeAndAttrs("009", "");
                    ToolbarHelper.getInstance().startActivity(getActivity(), RecordMedicineActivity.class);
                }
                break;
            case R.id.ll_shangcheng:
                openInquiry();
                break;
            case R.id.ll_speed:
                if (!FastClickGuard.isFastDoubleClick(R.id.ll_speed)) {
                    App.getInstance().sendCodeAndAttrs("010", "");
                    ToolbarHelper.getInstance().startActivity(getActivity(), SpeedActivity.class);
                    App.getInstance().sendUmengEvent(getActivity(), "d_home_freeconsultation_click");
                }
                break;
            case R.id.rlRedPack:
                // Shows the web view that MainActivity holds statically; nothing here loads
                // content into it.
                MainActivity.webView.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_right:
                App.getInstance().sendCodeAndAttrs("014", "");
                // The message entry checks the user id again even though onClick has already
                // passed the gate.
                if (UserPrefs.getUserId(getActivity()).equals("")) {
                    ToolbarHelper.getInstance().startActivity(getAttachedActivity(), LoginActivity.class);
                } else {
                    ToolbarHelper.getInstance().startActivity(getActivity(), MessageActivity.class);
                    App.getInstance().sendUmengEvent(getActivity(),"d_msgcenter_click");
                }
                break;
            case R.id.llwps:
                // Opens levelUrl, which stays empty until showLevel has stored a URL.
                Intent intent = new Intent(getActivity(), PasteActivity_Banner.class);
                intent.putExtra("url", levelUrl);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds both parallel lists from a server reply, keeps the full reply in bannerDataAll,
     * caches the visible entries and refreshes the slides; a null data list returns before
     * anything is cleared.
     */
    public void onBannerLoaded(Banner banner) {
        if (banner.getData() == null) {
            return;
        }
        bannerDataAll.clear();
        bannerDataAll.addAll(banner.getData());
        bannerPhotoUrls.clear();
        bannerDataVisible.clear();
        for (int i = 0; i < banner.getData().size(); i++) {
            Banner.Data data = banner.getData().get(i);
            // A null entry returns after the lists were cleared and partly refilled, skipping the
            // cache write and the refresh, so the slides on screen stay as they were.
            if (data == null) {
                return;
            }
            // The entry with HIDDEN_BANNER_ID is kept only for a stored user id and an audit
            // status of "1" or "5"; every other entry is kept.
            if (HIDDEN_BANNER_ID.equals(data.getId())) {
                //仅在已登录且认证通过时显示
                if (!TextUtils.isEmpty((String) UserPrefs.getValue(getActivity(), "id", "")) && !TextUtils.isEmpty(authStatus)) {
                    if (authStatus.equals("1") || authStatus.equals("5")) {
                        bannerDataVisible.add(data);
                    }
                }
            } else {
                bannerDataVisible.add(data);
            }
        }

        // URLs come from the kept entries in the same order, so slide i and data entry i match.
        for (int i = 0; i < bannerDataVisible.size(); i++) {
            bannerPhotoUrls.add(bannerDataVisible.get(i).getPhoto_url());
        }
        /*缓存*/
        String json = gson.toJson(bannerPhotoUrls);
        // Both lists are cached as JSON under the keys that onCreateView reads when offline.
        cacheStore.putString("cache_home_banner", json);
        String json2 = gson.toJson(bannerDataVisible);
        cacheStore.putString("cache_home_banner_list", json2);
        refreshBanner();
    }

    public void refreshBanner() {
        // An empty URL list keeps whatever slides were set before.
        if (bannerPhotoUrls == null || bannerPhotoUrls.size() <= 0) {
            return;
        }
        imageCycleView.setImages(bannerPhotoUrls, bannerListener);
        imageCycleView.startPlay();
    }

    public static final String HIDDEN_BANNER_ID = "56";

    /**
     * Copies the doctor profile into the "user" preferences and DoctorPrefs, updates the unread
     * marker, and refreshes the patient counts once the phone is stored.
     */
    @Override
    public void showInfo(Info info) {
        if (info == null) {
            return;
        }
        if (info.getData() == null) {
            return;
        }
        UserPrefs.prefsName = "user";
        UserPrefs.putValue(getActivity(), "audit", info.getData().getAudit());
        UserPrefs.putValue(getActivity(), "doctor_money_max", info.getData().getMoney_doctor_max());
        UserPrefs.putValue(getActivity(), "doctor_money", info.getData().getMoney_doctor());
        UserPrefs.putValue(getActivity(), "phone", info.getData().getPhone());
        UserPrefs.putValue(getActivity(), "coupon_valid_num", info.getData().getCoupon_valid_num());
        UserPrefs.putValue(getActivity(), "coupon_total_num", info.getData().getCoupon_total());
        UserPrefs.putValue(getActivity(), Keys.followupOn, info.getData().getFollowup_on());
        UserPrefs.putValue(getActivity(), Keys.recipelInvestOn, info.getData().getRecipel_invest_on());
        // Called after the phone is saved because showPatientCounts returns early while the stored
        // phone is empty.
        loadPatientCount();
        UserPrefs.putValue(getActivity(), "recipe", info.getData().getPhoto_recipe_privilege());
        String msg = info.getData().getDoctor_new_msg();
        // The unread count goes to MainActivity as message 9 with the count in arg1. handleMessage
        // is called directly, so it runs at once on this thread instead of being queued. A count
        // that does not parse is printed and leaves the red dot as it was.
        Message messageUnre = new Message();
        if (!TextUtils.isEmpty(msg)) {
            try {
                int countMessage = Integer.parseInt(msg);
                messageUnre.arg1 = countMessage;
                messageUnre.what = 9;
                MainActivity.messageHandler.handleMessage(messageUnre);
                if (countMessage > 0 && !TextUtils.isEmpty(UserPrefs.getUserId(getAttachedActivity()))) {
                    imgRed.setVisibility(View.VISIBLE);
                } else {
                    imgRed.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        }
        DoctorPrefs.setNotice(getActivity(), info.getData().getNotice());
        DoctorPrefs.setDid(getActivity(), info.getData().getId());
        DoctorPrefs.setProvince(getActivity(), info.getData().getProvince());
        DoctorPrefs.setCity(getActivity(), info.getData().getCity());
        DoctorPrefs.setRegion(getActivity(), info.getData().getRegion());
        DoctorPrefs.setNickname(getActivity(), info.getData().getNickname());
        // Only a non-empty signature path is stored, as a full URL prefixed with App.uploadUrl.
        if (!TextUtils.isEmpty(info.getData().getDoctor_photo_signature())) {
            DoctorPrefs.setDoctorPhotoSignature(getActivity(), App.uploadUrl + info.getData().getDoctor_photo_signature());
        }
    }

    /**
     * The medicine and photo choices both open ChoosePatientActivity and differ only in the "from"
     * value they pass.
     */
    @Override
    public void onMedicineSelected() {
        Intent fIntent = new Intent(getActivity(), ChoosePatientActivity.class);
        fIntent.putExtra("from", "normal_commonfang");
        startActivity(fIntent);
    }

    @Override
    public void onPhotoSelected() {
        Intent fIntent = new Intent(getActivity(), ChoosePatientActivity.class);
        fIntent.putExtra("from", "photo_fang");
        startActivity(fIntent);
    }

    /**
     * Opens the common medicine screen with the "flag" extra set to true.
     */
    @Override
    public void onManageSelected() {
        startActivity(new Intent().setClass(getActivity(), CommonMedicineActivity.class).putExtra("flag", true));
    }

    /**
     * Stores "draft" as "1" in the "user" preferences before opening the drafts screen.
     */
    @Override
    public void onDraftSelected() {
        UserPrefs.prefsName = "user";
        UserPrefs.putValue(getActivity(), "draft", "1");
        startActivity(new Intent().setClass(getActivity(), DraftActivity.class));
    }

}
