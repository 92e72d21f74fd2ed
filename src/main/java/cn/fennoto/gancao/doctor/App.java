/*
 * Holds the process-wide state of the doctor app and is the one Application object. onCreate
 * stores the instance and context first, then reads the version code, fixes every URL root through
 * setEnvironment and fills the shared request headers; IM and the chat sessions are set up last.
 * Screens register themselves in named activity lists and later finish them as a group. The
 * database session and the Dagger component are created lazily on first request. The login state,
 * online state and the push alias handler are kept here as well.
 */
package cn.fennoto.gancao.doctor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.mobstat.StatService;
import com.netease.nimlib.sdk.NIMClient;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.fennoto.gancao.doctor.models.entity.WXPay;
import cn.fennoto.gancao.doctor.nim.IMHelper;
import cn.fennoto.gancao.doctor.nim.session.SessionHelper;
import cn.fennoto.gancao.doctor.usermodel.DaoMaster;
import cn.fennoto.gancao.doctor.usermodel.DaoSession;
import cn.fennoto.gancao.doctor.utils.UserPrefs;
import cn.jpush.android.api.JPushInterface;

// 应用
public class App extends Application {

    /**
     * System property naming the server root that every URL root is built on (e.g.
     * http://127.0.0.1:8080/); runs and tests point it at the server stand-in on this machine.
     */
    public static final String SERVER_PROPERTY = "doctor.server";

    /**
     * Set in onCreate; getInstance and getActivityManager both return it, so it is null until the
     * Application has been created.
     */
    private static App instance;
    /**
     * Both context fields hold the same application context, set in onCreate before anything reads
     * preferences or opens the database.
     */
    public static Context context;
    public static Context appContext;

    // 各接口根地址, set by setEnvironment
    public static String apiUrl;
    public static String tcmhUrl;
    public static String baseUrl;
    public static String ENDPOINT;
    public static String webUrl;
    public static String webBaseUrl;
    public static String doctorUrl;
    public static String helperUrl;
    public static String uploadUrl;
    public static String imageUrl;
    public static String imageBaseUrl;
    public static String alipayQrUrl;

    /**
     * Left at 0 when the package lookup in onCreate fails.
     */
    public static int versionCode;
    public static String versionSuffix = "";
    public static boolean debugMode;

    /**
     * HEADERS and webHeaders refer to this same map, so a put through any of the three names shows
     * through all of them.
     */
    public static Map<String, String> headers = new HashMap<>();
    public static Map<String, String> HEADERS = headers;
    public static Map<String, String> webHeaders = headers;

    public static String uuid = "";
    public static List<String> uuidList = new ArrayList<>();
    public static String onlineStatus = "0";
    public static WXPay.Data wxPayData;
    public static String userToken;
    public static String userId;
    /** Set once the IM account has logged in; incoming calls are taken only then. */
    public static boolean imLoggedIn;

    public static List<Activity> activityStack = new ArrayList<>();
    public static List<Activity> otherActivities = new ArrayList<>();
    private final List<Activity> chatActivities = new ArrayList<>();
    private final List<Activity> mainActivities = new ArrayList<>();
    private final List<Activity> loginActivities = new ArrayList<>();
    private final List<Activity> searchActivities = new ArrayList<>();
    private final List<Activity> flowActivities = new ArrayList<>();
    private final List<Activity> communityActivities = new ArrayList<>();
    private Activity currentActivity;

    private String easeUsername;
    private String easePassword;
    private static DaoSession daoSession;
    private static AppComponent component;

    /** Message 0 carries the phone number that becomes the push alias. */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0 && msg.obj != null) {
                JPushInterface.setAlias(App.this, 1001, msg.obj.toString());
            }
        }
    };

    public static App getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        // The instance and context are assigned before setEnvironment and initHeaders because
        // initHeaders reads the saved token through context, and getDaoSession and the
        // online-state methods depend on it too.
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        appContext = context;
        try {
            // Flag 0 asks for no extra package details; only versionCode is taken.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            versionCode = 0;
        }
        // Always starts on RELEASE; SERVER_PROPERTY can still redirect the roots inside
        // setEnvironment.
        setEnvironment(AppConfig.Environment2.RELEASE);
        initHeaders();
        // 云信
        NIMClient.init(this, IMHelper.getLoginInfo(), null);
        SessionHelper.init();
    }

    /** Points every URL root at the given deployment, or at the server that SERVER_PROPERTY names. */
    public void setEnvironment(AppConfig.Environment2 environment) {
        // Each case sets root, apiUrl and alipayQrUrl. TEST and HTTP share one setting and reuse
        // the BETA QR URL, while default covers RELEASE and any other value.
        String root;
        switch (environment) {
            case DEV:
                root = AppConfig.DEV_ROOT_URL_SSL;
                apiUrl = AppConfig.DEV_APPAPI_URL_SSL;
                alipayQrUrl = AppConfig.DEV_ALIPAY_QR_URL_SSL;
                break;
            case BETA:
                root = AppConfig.BETA_ROOT_URL;
                apiUrl = AppConfig.BETA_APPAPI_URL;
                alipayQrUrl = AppConfig.BETA_ALIPAY_QR_URL;
                break;
            case TEST:
            case HTTP:
                root = AppConfig.TEST_ROOT_URL;
                apiUrl = AppConfig.TEST_APPAPI_URL;
                alipayQrUrl = AppConfig.BETA_ALIPAY_QR_URL;
                break;
            default:
                root = AppConfig.WWW_ROOT_URL_SSL;
                apiUrl = AppConfig.API_INDEX_URL_SSL;
                alipayQrUrl = AppConfig.API_ALIPAY_QR_URL_SSL;
                break;
        }
        // These four roots are the same for every environment unless the server property overrides
        // them below.
        tcmhUrl = AppConfig.TCMH_API_URL_SSL;
        doctorUrl = AppConfig.HELPER_DOCTOR_URL_SSL;
        helperUrl = AppConfig.HELPER_ROOT_URL_SSL;
        uploadUrl = AppConfig.RELEASE_UPLOAD_URL;
        // A null or empty property leaves the per-environment roots alone. A value without a
        // trailing slash gets one, so "x" becomes root "x/", apiUrl "x/appapi/index.php" and
        // alipayQrUrl "x/appapi/index.php/alipay/get_qr_png?url=".
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null && !server.isEmpty()) {
            root = server.endsWith("/") ? server : server + "/";
            apiUrl = root + "appapi/index.php";
            alipayQrUrl = apiUrl + "/alipay/get_qr_png?url=";
            tcmhUrl = root + "tcmh/index.php";
            doctorUrl = root + "helper/doctor";
            helperUrl = root + "helper/";
            uploadUrl = root + "upload/";
        }
        // The derived roots are computed after the override, so they follow whichever root won.
        // Calling setEnvironment again rewrites every root.
        baseUrl = root;
        ENDPOINT = apiUrl;
        webUrl = root + "index.php";
        webBaseUrl = webUrl;
        imageUrl = uploadUrl;
        imageBaseUrl = uploadUrl;
    }

    /** Fills the web headers from the saved log-in. */
    public static void initHeaders() {
        // put overwrites earlier values, so calling this again after a log-in replaces the token.
        // A null uuid is sent as an empty string.
        headers.put("Version", "android,doctor,3.5.4");
        headers.put("uuid", uuid == null ? "" : uuid);
        headers.put("token", UserPrefs.getUserToken(context));
    }

    public static DaoSession getDaoSession() {
        // Built on first call over the writable "doctor.db" database and reused afterwards;
        // context must already be set by onCreate.
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "doctor.db");
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }

    public static AppComponent getComponent() {
        // Created on first use and kept for the life of the process.
        if (component == null) {
            component = DaggerAppComponent.create();
        }
        return component;
    }

    public static App getActivityManager() {
        return instance;
    }

    // 在线状态
    public static void setOnlineStatus(Context context, String status) {
        // Updates both the field and the "is_online" entry of the "user" preferences.
        onlineStatus = status;
        context.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("is_online", status).apply();
    }

    public static String getOnlineStatus() {
        // The stored preference wins; the in-memory field is only the fallback when nothing has
        // been stored.
        return context.getSharedPreferences("user", Context.MODE_PRIVATE).getString("is_online", onlineStatus);
    }

    public static String getOnlineState() {
        return getOnlineStatus();
    }

    public void setEaseUsername(String easeUsername) {
        this.easeUsername = easeUsername;
    }

    public void setEasePassword(String easePassword) {
        this.easePassword = easePassword;
    }

    /** After a log-out the next start shows no one as logged in to IM. */
    public void resetExitState() {
        // Clears the IM flag and the saved credentials together, so a later log-in has to set them
        // again.
        imLoggedIn = false;
        easeUsername = null;
        easePassword = null;
    }

    // 统计
    public void sendCodeAndAttrs(String code, String attrs) {
        StatService.onEvent(this, code, attrs);
    }

    public void onEvent(String code, String attrs) {
        sendCodeAndAttrs(code, attrs);
    }

    public void sendUmengEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public void sendUmengOrderEvent(Context context, String eventId, String orderId) {
        MobclickAgent.onEvent(context, eventId, orderId);
    }

    // 界面栈
    private static void add(List<Activity> list, Activity activity) {
        // Skips an activity already in the list, so registering twice keeps one entry.
        if (!list.contains(activity)) {
            list.add(activity);
        }
    }

    private static void finish(List<Activity> list) {
        // Loops over a copy so the list can change while activities finish without breaking the
        // loop; the list is then emptied.
        for (Activity activity : new ArrayList<>(list)) {
            activity.finish();
        }
        list.clear();
    }

    public void addActivity(Activity activity) {
        add(activityStack, activity);
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public void finishActivities() {
        finish(activityStack);
    }

    public void finishAllActivitiesExcept(Activity kept) {
        // Goes through every list, including those that have no finish method of their own. The
        // kept activity is matched by identity and stays in its lists; every other activity is
        // finished and removed. A null argument finishes them all.
        for (List<Activity> list : allStacks()) {
            for (Activity activity : new ArrayList<>(list)) {
                if (activity != kept) {
                    activity.finish();
                    list.remove(activity);
                }
            }
        }
    }

    /**
     * Builds a new list of the eight activity lists on each call; the inner lists are the live
     * ones.
     */
    private List<List<Activity>> allStacks() {
        List<List<Activity>> all = new ArrayList<>();
        all.add(activityStack);
        all.add(otherActivities);
        all.add(chatActivities);
        all.add(mainActivities);
        all.add(loginActivities);
        all.add(searchActivities);
        all.add(flowActivities);
        all.add(communityActivities);
        return all;
    }

    public void addChatActivity(Activity activity) {
        add(chatActivities, activity);
    }

    public void finishChatActivities() {
        finish(chatActivities);
    }

    public void addMainActivity(Activity activity) {
        add(mainActivities, activity);
    }

    public void finishMainActivities() {
        finish(mainActivities);
    }

    public void addLoginActivity(Activity activity) {
        add(loginActivities, activity);
    }

    public void addSearchActivity(Activity activity) {
        add(searchActivities, activity);
    }

    public void finishSearchActivities() {
        finish(searchActivities);
    }

    public void addOtherActivity(Activity activity) {
        add(otherActivities, activity);
    }

    public void addFlowActivity(Activity activity) {
        add(flowActivities, activity);
    }

    public void addCommunityActivity(Activity activity) {
        add(communityActivities, activity);
    }

    /**
     * register, bindView and bindActivity all do the same thing as addCommunityActivity.
     */
    public void register(Activity activity) {
        addCommunityActivity(activity);
    }

    public void bindView(Activity activity) {
        addCommunityActivity(activity);
    }

    public void bindActivity(Activity activity) {
        addCommunityActivity(activity);
    }

    public void finishCommunityActivities() {
        finish(communityActivities);
    }
}
