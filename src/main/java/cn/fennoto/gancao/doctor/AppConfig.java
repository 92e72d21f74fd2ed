/*
 * Collects the app's shared string and int constants in one class: server base URLs for several
 * environments, web page URLs built on App.webUrl, order, push and status type codes, Intent extra
 * keys, SharedPreferences and cache keys, and activity request codes. Nothing here holds state or
 * runs logic. Callers compare incoming strings against these values or join them into URLs and
 * keys, so the exact text of each value must match the server or the stored data, including its
 * case, underscores and trailing slashes.
 */
package cn.fennoto.gancao.doctor;

// 应用配置
public class AppConfig {

    /**
     * Five environment labels in declaration order DEV, BETA, RELEASE, HTTP, TEST, so ordinal()
     * runs from 0 for DEV to 4 for TEST; reordering them changes those numbers.
     */
    public enum Environment2 {
        DEV, BETA, RELEASE, HTTP, TEST
    }

    public static final String API_INDEX_URL_SSL = "https://api.medapp.example/index.php";
    /**
     * Root URLs end with a slash. The derived API and index URLs append a path to a root without
     * adding another, e.g. TEST_ROOT_URL plus appapi/index.php. The _SLASH variants add a trailing
     * slash so a method segment can be appended directly.
     */
    public static final String DEV_ROOT_URL = "http://dev.medapp.example/";
    public static final String DEV_ROOT_URL_SSL = "https://dev.medapp.example/";
    public static final String TEST_ROOT_URL = "http://test.medapp.example/";
    public static final String BETA_ROOT_URL = "https://beta.medapp.example/";
    public static final String WWW_ROOT_URL_SSL = "https://www.medapp.example/";
    public static final String TEST_APPAPI_URL = TEST_ROOT_URL + "appapi/index.php";
    public static final String TEST_APPAPI_URL_SLASH = TEST_ROOT_URL + "appapi/index.php/";
    public static final String BETA_APPAPI_URL = BETA_ROOT_URL + "appapi/index.php";
    public static final String DEV_APPAPI_URL = DEV_ROOT_URL + "appapi/index.php";
    public static final String DEV_APPAPI_URL_SSL = DEV_ROOT_URL_SSL + "appapi/index.php";
    public static final String DEV_APPAPI_URL_SLASH = DEV_ROOT_URL_SSL + "appapi/index.php/";
    public static final String TEST_INDEX_URL = TEST_ROOT_URL + "index.php";
    public static final String BETA_INDEX_URL = BETA_ROOT_URL + "index.php";
    public static final String DEV_INDEX_URL = DEV_ROOT_URL + "index.php";
    public static final String DEV_INDEX_URL_SECURE = DEV_ROOT_URL_SSL + "index.php";
    /**
     * Built from BETA_ROOT_URL exactly like BETA_INDEX_URL, so both hold the same string; the beta
     * root already uses https.
     */
    public static final String BETA_INDEX_URL_SSL = BETA_ROOT_URL + "index.php";
    /**
     * Same text as WWW_ROOT_URL_SSL but a separate literal, so editing one does not change the
     * other.
     */
    public static final String WWW_ROOT_URL_SSL_ALT = "https://www.medapp.example/";

    /**
     * URLs built on App.webUrl are computed once, when this class is initialized, so a later
     * reassignment of App.webUrl is not reflected in them.
     */
    public static final String SHARE_APP4DOCTOR_URL = App.webUrl + "/share/app4doctor/";
    public static final String SHARE_DOCTOR_INFO_URL = App.webUrl + "/share/doctor_info/";

    /**
     * The FLAG_* groups reuse the texts "0", "1" and "2" under different suffixes. Values from
     * different groups compare equal with equals(), so the suffix carries no meaning at runtime.
     */
    public static final String FLAG_ONE_3 = "1";
    public static final String FLAG_TWO_3 = "2";
    // 随机问诊模式
    public static final String CONSULT_MODE_RANDOMLY = "RANDOMLY";
    /**
     * String.equals is case-sensitive, so matching both RANDOMLY and randomly needs both constants
     * or equalsIgnoreCase.
     */
    public static final String CONSULT_MODE_RANDOMLY_LOWER = "randomly";

    // 问诊类型
    public static final String ORDER_TYPE_INQUIRY = "INQUIRY";
    public static final String ORDER_TYPE_RANDOM = "RANDOM";
    public static final String ORDER_TYPE_FOLLOWUP = "FOLLOWUP";
    public static final String ORDER_TYPE_CALL = "CALL";
    /**
     * The stored text is RECIPEL, which differs from the constant name; compare against the
     * constant, not a typed literal.
     */
    public static final String ORDER_TYPE_RECIPE = "RECIPEL";

    // 推送
    public static final String PUSH_TYPE_PLUS = "PLUS";
    public static final String PUSH_TYPE_DOCTOR_NOTICE = "DOCTOR_NOTICE";

    public static final String PUSH_TYPE_COUPON = "COUPON"; // 红包
    public static final String PUSH_TYPE_COMMUNITY = "COMMUNITY"; // 社区
    public static final String PUSH_TYPE_WEB = "WEB"; // 网页
    public static final String PUSH_TYPE_MALL = "MALL"; // 商城

    public static final String PUSH_TYPE_WATER = "WATER";
    public static final String PUSH_TYPE_HONEY = "HONEY";
    public static final String PUSH_TYPE_USER_MONEY = "USER_MONEY";

    public static final String PUSH_TYPE_ANSWER = "ANSWER"; // 问答详情

    public static final String PUSH_TYPE_COMMENT_ARTICLE = "COMMENT_ARTICLE"; // 评论了你的文章
    public static final String PUSH_TYPE_COMMENT_ANSWER = "COMMENT_ANSWER"; // 评论了你的解答
    public static final String PUSH_TYPE_SUPPORT_ARTICLE = "SUPPORT_ARTICLE"; // 赞了你的文章
    public static final String PUSH_TYPE_SUPPORT_ANSWER = "SUPPORT_ANSWER"; // 赞了你的解答

    /**
     * These values end in _@, and an exact equals() match needs that suffix.
     */
    public static final String PUSH_TYPE_COMMENT_ANSWER_AT = "COMMENT_ANSWER_@"; // @了你
    public static final String PUSH_TYPE_COMMENT_ARTICLE_AT = "COMMENT_ARTICLE_@";

    /**
     * Each LISTEN_ and ADMIN_PUSH value has a double underscore after its prefix, unlike the
     * single underscore in the constant names; exact matches depend on it.
     */
    public static final String PUSH_TYPE_LISTEN_USER_WRITE_ANSWER = "LISTEN_USER__WRITE_ANSWER"; //	关注的医生推送了新问题
    public static final String PUSH_TYPE_LISTEN_USER_WRITE_ARTICLE = "LISTEN_USER__WRITE_ARTICLE"; //	关注的用户发表了话题
    public static final String PUSH_TYPE_LISTEN_USER_SUPPORT_ANSWER = "LISTEN_USER__SUPPORT_ANSWER"; //	关注的用户点赞了问题
    public static final String PUSH_TYPE_LISTEN_USER_SUPPORT_ARTICLE = "LISTEN_USER__SUPPORT_ARTICLE"; //	关注的用户点赞了话题
    public static final String PUSH_TYPE_LISTEN_TOPIC_HOT_ANSWER = "LISTEN_TOPIC__HOT_ANSWER"; //	热门问答推送
    public static final String PUSH_TYPE_LISTEN_TOPIC_HOT_ARTICLE = "LISTEN_TOPIC__HOT_ARTICLE"; //	热门话题推送
    public static final String PUSH_TYPE_ADMIN_WRITE_ANSWER = "ADMIN_PUSH__WRITE_ANSWER"; //	后台推送问答
    public static final String PUSH_TYPE_ADMIN_WRITE_ARTICLE = "ADMIN_PUSH__WRITE_ARTICLE"; //	后台推送话题

    public static final String PUSH_TYPE_SEE_A_DOCTOR = "SEE_A_DOCTOR";

    // 状态
    public static final String STATUS_SUCCESS = "SUCCESS";
    // 成功完成
    public static final String STATUS_COMPLETED = "COMPLETED";
    /**
     * Three distinct cancellation texts that share the suffix _CANCELED; an equals() check against
     * one does not match the others.
     */
    public static final String STATUS_DOCTOR_CANCELED = "DOCTOR_CANCELED";
    public static final String STATUS_USER_CANCELED = "USER_CANCELED";
    public static final String STATUS_UNKNOWN_CANCELED = "UNKNOWN_CANCELED";

    // 网页类型
    public static final String WEB_PAGE_TYPE_HTML5 = "html5";

    /**
     * Lower-case, unlike the upper-case status codes above, so case matters when comparing.
     */
    public static final String TOKEN_STATUS_EXPIRED = "expired";
    /**
     * The relative path segments THREAD_PATH, MALL_PATH and DOCTOR_PATH end with a slash, so the
     * next segment can be appended without one.
     */
    public static final String THREAD_PATH = "thread/";

    public static final String FLAG_ZERO_2 = "0";
    public static final String FLAG_ONE_2 = "1";
    public static final String FLAG_TWO_2 = "2";
    public static final String FLAG_FOUR = "4";

    public static final String FLAG_ZERO_1 = "0";
    public static final String FLAG_ONE_1 = "1";
    public static final String FLAG_TWO_1 = "2";

    public static final String FLAG_ZERO_3 = "0";

    // 订单
    public static final String TYPE_PRESCRIPTION = "prescription";
    public static final String TYPE_MEDICINE = "medicine";
    public static final String TYPE_BOOK = "book";

    // 商城
    public static final String MALL_PATH = "mall/";
    public static final String DOCTOR_PATH = "doctor/";

    // 请求
    public static final int REQUEST_CODE_256 = 0x100;
    public static final int REQUEST_CODE_257 = REQUEST_CODE_256 + 1;
    public static final int REQUEST_CODE_258 = REQUEST_CODE_256 + 2;
    public static final int REQUEST_CODE_259 = REQUEST_CODE_256 + 3;
    public static final int REQUEST_CODE_260 = REQUEST_CODE_256 + 4;
    public static final int REQUEST_CODE_261 = REQUEST_CODE_256 + 5;
    public static final int REQUEST_CODE_262 = REQUEST_CODE_256 + 6;
    public static final int REQUEST_CODE_263 = REQUEST_CODE_256 + 7;
    public static final int REQUEST_CODE_264 = REQUEST_CODE_256 + 8;
    public static final int REQUEST_CODE_265 = REQUEST_CODE_256 + 9;
    public static final int REQUEST_CODE_266 = REQUEST_CODE_256 + 10;
    public static final int REQUEST_CODE_267 = REQUEST_CODE_256 + 11;
    public static final int REQUEST_CODE_268 = REQUEST_CODE_256 + 12;
    // SharedPreferences
    public static final String PREF_IS_APP_OPENED = "sp_is_app_opened";
    public static final String PREF_DELAY_UPDATE = "sp_delay_update";
    public static final String PREF_LOGIN_HISTORY = "sp_login_history";
    public static final String PREF_PAY_TYPE = "sp_pay_type";
    public static final String PREF_CHAT_HISTORY = "sp_chat_history";
    public static final String PREF_SEARCH_HISTORY_COMMUNITY = "sp_search_history_community";
    public static final String PREF_NEW_MSG = "sp_new_msg";
    public static final String PREF_UNREAD_MSG = "sp_unread_msg";
    public static final String PREF_CHAT_UNCOMMENT = "sp_chat_uncomment";
    // Extra
    public static final String EXTRA_FROM = "extra_from";
    public static final String EXTRA_DATA = "extra_data";
    public static final String EXTRA_BEAN = "extra_bean";
    public static final String EXTRA_FLAG = "extra_flag";
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_NAME = "extra_name";
    public static final String EXTRA_USAGE_TYPES = "usage_types";
    public static final String EXTRA_SPECIFICATION = "specification";
    public static final String EXTRA_TIME = "extra_time";
    public static final String EXTRA_COUNT = "extra_count";
    public static final String EXTRA_CONTENT = "extra_content";
    public static final String EXTRA_PHOTOS = "extra_photos";
    public static final String EXTRA_ORDER_ID = "extra_order_id";
    public static final String EXTRA_DID = "extra_did";
    public static final String EXTRA_UID = "extra_uid";
    public static final String EXTRA_PID = "extra_pid";
    public static final String EXTRA_TID = "extra_tid";

    //gaopref
    public static final String GAO_BANNER_PREF = "gao_banner";
    public static final String GAO_URL_PREF = "gao_url";
    /**
     * The word order here is push_gao, the reverse of the other two gao_ keys.
     */
    public static final String GAO_PUSH_PREF = "push_gao";

    public static final String EXTRA_CHAT_TYPE = "extra_chat_type";
    public static final String EXTRA_PHONE = "extra_phone";
    public static final String EXTRA_CODE = "extra_code";

    // 缓存
    public static final String CACHE_HOME_BANNER = "cache_home_banner";
    public static final String CACHE_HOME_BANNER_LIST = "cache_home_banner_list";
    public static final String CACHE_ADVISE_CHATLIST = "cache_advise_chatlist";
    public static final String CACHE_HEALTHY_RANDOM = "cache_healthy_random";
    public static final String CACHE_HEALTHY_HOME = "cache_healthy_home";
    public static final String CACHE_HELPER_YAO = "cache_helper_yao";
    public static final String CACHE_HELPER_FANG = "cache_helper_fang";
    public static final String CACHE_HELPER_MORE = "cache_helper_more";
    public static final String CACHE_TABOO = "TABOO";
    public static final String CACHE_FILE_NAME = "Cache_File_Name";

    public static final String ENVELOPE_URL = App.webUrl + "/envelope";
    public static final String ACTIVITY_URL = App.webUrl + "/activity/";
    public static final String ACTIVITY_SIGN_URL = App.webUrl + "/activity/doSign";
    public static final String HELP_CENTER_URL = App.webUrl + "/help_center/index";
    public static final String PROFILE_EXAMPLE_URL = App.webUrl + "/profile_examp";
    /**
     * The order_promotion URLs differ only in the trailing index number (1, 18 or 3) and an
     * optional /photo segment.
     */
    public static final String ORDER_PROMOTION_URL = App.webUrl + "/order_promotion/index/1";
    public static final String ORDER_PROMOTION_PHOTO_URL = App.webUrl + "/order_promotion/index/1/photo";
    public static final String ORDER_PROMOTION_18_URL = App.webUrl + "/order_promotion/index/18";
    public static final String ORDER_PROMOTION_3_URL = App.webUrl + "/order_promotion/index/3";
    public static final String ORDER_PROMOTION_3_PHOTO_URL = App.webUrl + "/order_promotion/index/3/photo";
    public static final String ACTIVITY_SEND_DOCTOR_URL = App.webUrl + "/activity_apps/index_send/doctor"; // 活动推广
    public static final String ANS_RULE_URL = App.webUrl + "/ans_rule";


    //ip的域名
    public static final String IP_DOCTOR_HTTP_URL = "http://203.0.113.20:8080/helper-core/doctor";
    public static final String IP_API_URL = "http://203.0.113.10:6060/api";
    public static final String UPLOAD_URL_HTTP = "http://upload.medapp.example/";
    public static final String IP_HELPER_CORE_URL = "http://203.0.113.10:8080/helper-core/";
    public static final String IP_DOCTOR_URL = "http://203.0.113.20:8080/helper-core/doctor";
    public static final String IP_API_6060_URL = "http://203.0.113.10:6060/api";
    public static final String IP_HELPER_CORE_URL_ALT = "http://203.0.113.10:8080/helper-core/";
    public static final String DEV_INDEX_URL_ALT = "http://dev.medapp.example/index.php";
    public static final String IP_HELPER_CORE_SSL_URL_ALT = "https://203.0.113.10:8080/helper-core/";
    public static final String UPLOAD_URL = "http://upload.medapp.example/";
    public static final String IP_DOCTOR_SSL_URL = "https://203.0.113.20:8080/helper-core/doctor";
    public static final String IP_DOCTOR_SSL_URL_ALT = "https://203.0.113.20:8080/helper-core/doctor";
    public static final String IP_HELPER_CORE_SSL_URL = "https://203.0.113.10:8080/helper-core/";
    public static final String IP_API_SSL_URL = "https://203.0.113.10:6060/api";
    public static final String IP_API_6060_SSL_URL = "https://203.0.113.10:6060/api";
    public static final String TEST_INDEX_URL_ALT = "http://test.medapp.example/index.php";
    /**
     * Of the upload URLs, only RELEASE_UPLOAD_URL and the UPLOAD_URL_SSL_* constants use https;
     * UPLOAD_URL and UPLOAD_URL_HTTP use http.
     */
    public static final String RELEASE_UPLOAD_URL = "https://upload.medapp.example/";
    public static final String DEV_INDEX_URL_SECURE_ALT = "https://dev.medapp.example/index.php";
    public static final String TCMH_API_URL_SSL = "https://tcmh.medapp.example/api";

    /**
     * All three payment page URLs end with a slash, so a value can be appended directly as the
     * last path segment.
     */
    public static final String WXPAY_QUICK_URL = App.webUrl + "/wxpay_qucik/wx_quick/";
    public static final String WXPAY_PAYSUC_URL = App.webUrl + "/wxpay_qucik/wx_paysuc/";
    public static final String WXPAY_SUCCESS_URL = App.webUrl + "/wxpay_qucik/wx_success/";

    // 支付宝二维码URL
    public static final String BETA_ALIPAY_QR_URL = BETA_ROOT_URL + "appapi/index.php/alipay/get_qr_png?url=";
    public static final String API_ALIPAY_QR_URL_SSL = "https://api.medapp.example/index.php/alipay/get_qr_png?url=";
    public static final String DEV_ALIPAY_QR_URL_SSL = "https://dev.medapp.example/appapi/index.php/alipay/get_qr_png?url=";
    /**
     * Same text as DEV_ALIPAY_QR_URL_SSL, including the https scheme, even though the name lacks
     * the _SSL suffix.
     */
    public static final String DEV_ALIPAY_QR_URL = "https://dev.medapp.example/appapi/index.php/alipay/get_qr_png?url=";

    public static final String HELPER_DOCTOR_URL_SSL = "https://helper.medapp.example/doctor";
    public static final String HELPER_ROOT_URL_SSL = "https://helper.medapp.example/";
    /**
     * The four UPLOAD_URL_SSL_* constants each hold the same text as RELEASE_UPLOAD_URL as a
     * separate literal.
     */
    public static final String UPLOAD_URL_SSL_L = "https://upload.medapp.example/";
    public static final String UPLOAD_URL_SSL_V = "https://upload.medapp.example/";
    public static final String UPLOAD_URL_SSL_Q = "https://upload.medapp.example/";
    public static final String UPLOAD_URL_SSL_G = "https://upload.medapp.example/";

}
