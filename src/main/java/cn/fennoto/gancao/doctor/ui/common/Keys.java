/*
 * Gathers the shared string and number constants the app's screens use as Intent extra keys, flag
 * values, status and type codes, and a few user-visible labels and messages. Senders and receivers
 * agree only through the string value, so two fields holding the same value are interchangeable
 * and collide when both are used as keys in one Intent or Bundle. Many key fields near the top are
 * public static but not final, so any class can reassign one at runtime and every later reader
 * sees the new value. A few fields hold mutable counters and text rather than constants.
 */
package cn.fennoto.gancao.doctor.ui.common;

//存放意图参数
public class Keys {
    /**
     * Reassigning any of these non-final keys at runtime changes the key for every later put and
     * get, so a value already written under the old string can no longer be read back through the
     * field.
     */
    public static String listen = "listen";
    public static String tip = "tip";
    public static String keyword = "kw";
    public static String bindData = "bind_data";
    public static String data = "data";
    public static String dataDraft = "datadraft";
    public static String address = "address";
    public static String addressDetail = "address_detail";
    public static String date = "date";
    public static String model = "model";
    public static String page = "page";
    public static String text = "text";
    public static String orderId = "orderid";
    public static String statusPay = "status_pay";
    public static String idKey = "id";
    public static String position = "position";
    public static String userId = "user_id";
    public static String uid = "uid";
    public static String label = "label";
    public static String noteId = "note_id";
    public static String note = "note";
    public static String tid = "tid";
    public static String contactId = "contact_id";
    public static String nameKey = "name";
    public static String typeKey = "type";
    public static String phone = "phone";
    public static String cashWx = "cash_wx";
    public static String nicknameWx = "nickname_wx";
    /**
     * Only the literal value must match between the screen that writes an extra and the one that
     * reads it; changing a value here changes both ends together, but not data already stored or
     * sent under the old string.
     */
    public static String drafts = "drafs";
    public static String isDecocList = "is_decoc_list";
    public static String idType = "id_type";
    public static String draft = "draft";
    public static String preview = "preview";
    public static String newCreate = "new_create";
    public static String create = "create";
    public static String editor = "edtior";
    public static String hide = "hide";
    public static String clinic = "clinic";
    public static String advisory = "advisory";
    public static String newFlag = "new";
    public static String mePhoto = "me_photo";
    public static String followupOn = "followup_on";
    public static String recipelInvestOn = "recipel_invest_on";
    public static String fuFang = "fu_fang";
    public static String fee = "fee";
    public static String feeNull = "fee_null";
    /**
     * showWx and chat are final with literal values, unlike their neighbours, so they are
     * compile-time constants that the Java compiler copies into each class that uses them.
     */
    public static final String showWx = "show_wx";
    public static String userPhoto = "user_photo";
    public static String userNickname = "user_nickname";
    public static String feeRate = "fee_rate";
    public static String visit = "visit";
    public static String chatHideKaifang = "chat_hide_kaifang";
    public static final String chat = "chat";

    /**
     * zeroValue, zeroCode, zeroTag, zeroFlag, zeroMode, zeroKey and zeroCode2 all hold "0", and
     * the one/two/three variants likewise repeat "1", "2" and "3", so equals matches whichever of
     * them a screen happens to use.
     */
    public static final String zeroValue = "0";
    public static final String oneValue = "1";
    public static final String twoValue = "2";
    public static final String threeValue = "3";
    public static final String randomlyMode = "RANDOMLY";
    public static final String inquiryMode = "INQUIRY";
    /**
     * The same number can exist in two types here: code18 is the string "18" and intEighteen the
     * int 18, so Integer.parseInt(code18) equals intEighteen.
     */
    public static final int intOne = 1;
    public static final int intThree = 3;
    public static final int intEighteen = 18;
    public static final String reopen = "reopen";
    public static final String isReopen = "is_reopen";
    public static final String noReopen = "no_reopen";
    public static final String history = "HISTORY";
    /**
     * These tags come in families by prefix: the normal, chat and patient families each repeat the
     * common, gaofang, chinesemedicine and wanji kinds. Each value therefore encodes both the kind
     * and the family, for example normal_gaofang versus chat_gaofang.
     */
    public static final String normalCommonFang = "normal_commonfang";//常规/通用方
    public static final String wechatCommonFang = "wechat_commonfang";//微信公众号通用方
    public static final String photoFang = "photo_fang";//拍照开方
    public static final String normalGaoFang = "normal_gaofang";//常规/膏方
    public static final String chineseMedicineFang = "chinesemedicine_fang";
    public static final String normalWanji = "normal_wanji";//常规/丸剂
    public static final String chatCommonFang = "chat_commonfang";//通用
    public static final String chatGaoFang = "chat_gaofang";//常规/膏方   聊天
    public static final String chatChineseMedicineFang = "chat_chinesemedicine_fang";
    public static final String chatWanji = "chat_wanji";//常规/丸剂  聊天
    public static final String patientCommonFang = "patient_commonfang";//常规
    public static final String patientGaoFang = "patient_gaofang";//膏方
    public static final String patientChineseMedicineFang = "patient_chinesemedicine_fang";
    public static final String patientWanji = "patient_wanji";//丸剂
    public static String where = "where";
    public static int defaultOne = 1;
    public static String bookName = "book_name";
    public static String isDecoction = "is_decoction";
    public static String pillType = "pill_type";
    public static String count = "count";

    public static String title = "title";
    public static String content = "content";
    public static String sex = "sex";
    public static String age = "age";
    public static String nickname = "nickname";
    public static String time = "time";
    public static String reTime = "time_re";
    /**
     * pendingCount, flagCounter, pendingNumber and pendingText are mutable shared state rather
     * than keys. They start at 0 or null, last for the life of the process and are visible to
     * every class, and nothing here synchronizes reads and writes from different threads.
     */
    public static int pendingCount = 0;
    /**
     * Chinese text announcing the foreground and background transitions, held alongside the keys
     * but not used as keys.
     */
    public static final String appForegroundMsg = "App进入前台可以与用户交互了";
    public static final String appBackgroundMsg = "App进入后台";
    public static int flagCounter = 0;
    /**
     * Starts as null until some class assigns it, so readers must handle null.
     */
    public static String pendingText;
    public static String version = "version";
    public static String versionTime = "version_time";

    public static final String from = "from";
    public static final String fromDraft = "from_dratf";//草稿
    public static final String fromMore = "from_more";
    public static final String photo = "photo";//拍照
    public static final String flag = "flag";
    public static final String state = "state";

    /**
     * "0,1,3" is zeroCode, oneCode and threeCode joined by commas with no spaces, so splitting on
     * "," yields exactly those three single codes.
     */
    public static final String zeroOneThreeCodes = "0,1,3";
    public static final String zeroOneCodes = "0,1";

    public static final String oneCode = "1";
    public static final String zeroCode = "0";
    public static final String twoCode = "2";
    public static final String threeCode = "3";
    /**
     * typeCodes31to33 is code31, code32 and code33 joined the same way, with no spaces.
     */
    public static final String typeCodes31to33 = "31,32,33";
    public static final String code31 = "31";
    public static final String code32 = "32";
    public static final String code33 = "33";
    public static final String code18 = "18";

    public static final String water = "WATER";
    public static final String honey = "HONEY";

    public static final String list = "LIST";
    public static final String listData = "list_data";
    public static final String single = "SINGLE";
    public static final String addCommon = "ADD_COMMON";
    public static final String storage = "STORAGE";
    public static final String code927 = "927";
    public static final String none = "NONE";

    /**
     * randomlyMode2 and inquiryMode2 repeat the values of randomlyMode and inquiryMode, so either
     * pair matches the same incoming string.
     */
    public static final String randomlyMode2 = "RANDOMLY";
    public static final String inquiryMode2 = "INQUIRY";
    public static final String recipel = "RECIPEL";
    public static final String recipelAudit = "RECIPEL_AUDIT";
    public static final String followup = "FOLLOWUP";
    public static final String plus = "PLUS";
    public static final String call = "CALL";
    public static final String envelope = "ENVELOPE";
    public static final String activity = "ACTIVITY";
    public static final String qualification = "QUALIFICATION";
    public static final String flagScanList = "FLAG_SCAN_LIST";
    public static final String coupon = "COUPON";
    public static final String mallMsgCentre = "MALL_MSG_CENTRA";
    public static final String helper = "HELPER";

    public static final String community = "COMMUNITY";
    public static final String answer = "ANSWER";

    public static final String commentArticle = "COMMENT_ARTICLE";
    public static final String commentAnswer = "COMMENT_ANSWER";
    public static final String supportArticle = "SUPPORT_ARTICLE";
    public static final String supportAnswer = "SUPPORT_ANSWER";
    /**
     * These differ from commentAnswer and commentArticle only by the "_@" suffix. An exact equals
     * tells them apart, but a startsWith test on the shorter value would match both.
     */
    public static final String commentAnswerAt = "COMMENT_ANSWER_@";
    public static final String commentArticleAt = "COMMENT_ARTICLE_@";
    public static final String workOrder = "WORK_ORDER";
    public static final String communityThread = "COMMUNITY_THREAD";
    public static final String communityHome = "COMMUNITY_HOME";
    public static final String doctorInvite = "DOCTOR_INVITE";
    public static final String web = "WEB";
    /**
     * previewKey and preview both hold "preview", so extras put under the two fields overwrite
     * each other.
     */
    public static final String previewKey = "preview";

    public static final String creamSelect = "cream_select";

    public static final String url = "url";
    public static final String zeroTag = "0";
    public static final String oneTag = "1";
    public static final String zeroFlag = "0";
    public static final String oneFlag = "1";
    public static final String zeroMode = "0";
    public static final String oneMode = "1";
    public static final String shareDisabled = "share_disabled";
    public static final String zeroKey = "0";
    public static final String couponId = "coupon_id";

    public static final String moneyAll = "MONEY_ALL";

    public static final String zeroCode2 = "0";
    public static final String feedbackDays = "FEEDBACK_DAYS";
    public static final String noShareTag = "NOSHARE_TAG";
    public static final String pager = "PAGER";
    public static final String wxPayDoctor = "wxpaydoctor";
    public static final String alipay = "alipay";
    /**
     * doctorPayUrl ends with a slash, so appending a segment by plain concatenation needs no extra
     * separator; appBackUrl has no trailing slash.
     */
    public static final String doctorPayUrl = "igancao://doctorPay/";
    public static final String appBackUrl = "gancao://appBack";

    /**
     * Chinese display labels (doctor discount, cancel, other) sit among the upper-case status
     * values, so any equality check against them depends on the exact Chinese text.
     */
    public static final String doctorDiscount = "医生优惠";
    public static final String deductionDoctor = "DEDUCTION_DOCTOR";
    public static final String cancelLabel = "取消";
    public static final String excess = "EXCESS";
    public static final String restrict = "RESTRICT";
    public static final String unpaid = "UNPAID";
    public static final String paid = "PAID";
    public static final String make = "MAKE";
    public static final String transit = "TRANSIT";
    public static final String receive = "RECEIVE";
    public static final String invalid = "INVALID";
    public static final String deleted = "DELETED";
    public static final String otherLabel = "其他";
    public static final String fileName = "file_name";
    public static final String index = "index";

    public static final String oral = "ORAL";//口服
    public static final String externalUse = "EXTERNAL_USE";//外用

    /**
     * Another process-wide mutable int, starting at 0, kept beside the constants.
     */
    public static int pendingNumber = 0;

    public static final String keyHeight = "KEY_HEIGHT";
    public static final int maxKeyHeight = 2000;

    /**
     * Static fields are initialized in textual order, so DATA takes the value data holds at that
     * moment, "data". Because data is not final, DATA is not a compile-time constant, and a later
     * reassignment of data leaves DATA unchanged. uidKey and patientUid copy uid the same way.
     */
    public static final String DATA = data;
    public static final String EXTRA_SOURCE = "extra_source";
    public static final String uidKey = uid;
    public static final String patientUid = uid;
    public static final String recordId = "record_id";
    public static final String caseId = "case_id";
    /**
     * The patient uid for the address screens: PayInfoActivity sends it as EXTRA_UID,
     * SelectAddressActivity reads and forwards it as source, PayAddressActivity reads orderNoKey.
     */
    public static final String source = "source";
    /**
     * Both aliases equal "source", so extras put under EXTRA_UID and orderNoKey in one Intent
     * overwrite each other.
     */
    public static final String EXTRA_UID = source;
    public static final String orderNoKey = source;
}
