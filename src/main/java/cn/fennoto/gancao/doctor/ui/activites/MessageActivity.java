/*
 * Shows the doctor's message center as a pull-to-refresh, paged list, and opens a screen chosen by
 * a message's push code when an entry is tapped. The activity is the DataView of the message
 * presenter, so each page comes back through setData into showMessages. showMessages either
 * reloads from the first page when a read mark is pending, or passes the rows to
 * ListLoadMoreHelper. Three other presenters report to anonymous callbacks: one opens a chat for a
 * consultation, one reloads after the bulk menu actions, and one opens an activity web page. The
 * pendingAction field ties a request to how its reply is handled.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.AppConfig;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.ActivityEntity;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.ConsultationList;
import cn.fennoto.gancao.doctor.models.entity.Message;
import cn.fennoto.gancao.doctor.models.entity.Msg;
import cn.fennoto.gancao.doctor.models.prefs.DoctorPrefs;
import cn.fennoto.gancao.doctor.nim.ContactInfo;
import cn.fennoto.gancao.doctor.nim.IMHelper;
import cn.fennoto.gancao.doctor.nim.session.SessionHelper;
import cn.fennoto.gancao.doctor.presenter.ConsultationPresenter;
import cn.fennoto.gancao.doctor.presenter.MessagePresenter;
import cn.fennoto.gancao.doctor.presenter.MsgContract;
import cn.fennoto.gancao.doctor.presenter.SingleStringService;
import cn.fennoto.gancao.doctor.presenter.impl.ActivityPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.InquiryPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.MsgPresenter;
import cn.fennoto.gancao.doctor.ui.adapter.MessageAdapter;
import cn.fennoto.gancao.doctor.ui.casemanager.MyPatientActivity;
import cn.fennoto.gancao.doctor.ui.common.BaseActivity;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.coupon.CouponActivity;
import cn.fennoto.gancao.doctor.ui.dialog.ConfirmDialog;
import cn.fennoto.gancao.doctor.ui.dialog.OptionCallback;
import cn.fennoto.gancao.doctor.ui.fragments.HomeFragment;
import cn.fennoto.gancao.doctor.ui.healthycommunity.activity.AnswerDetailActivity;
import cn.fennoto.gancao.doctor.ui.healthycommunity.activity.ArticleDetailActivity;
import cn.fennoto.gancao.doctor.ui.healthycommunity.activity.HealthyContainerActivity;
import cn.fennoto.gancao.doctor.ui.healthymall.MallListActivity;
import cn.fennoto.gancao.doctor.ui.invite.InviteHomeActivity;
import cn.fennoto.gancao.doctor.ui.medicine.PostFeedbackActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.MedicineDetailActivity;
import cn.fennoto.gancao.doctor.ui.upload.UploadStepOneActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ListLoadMoreHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import com.m7.imkfsdk.KfStartHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */

public class MessageActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener, DataView {

    /**
     * messageList is the list from the layout; placeholderList is built in code in initResId with
     * a border background and no divider.
     */
    private ListView messageList, placeholderList;
    private MessageAdapter messageAdapter;
    /**
     * The same list instance is handed to MessageAdapter in initEvent, so clearing or filling it
     * and then notifying the adapter changes what is shown; it stays null until initEvent runs.
     */
    private List<Message.Data> messages;
    private MessagePresenter messagePresenter;
    /**
     * Each of these three presenters is created in initEvent with its own anonymous callback,
     * while messagePresenter reports to this activity directly.
     */
    private MsgContract readPresenter;
    private SingleStringService activityPresenter;
    private ConsultationPresenter consultationPresenter;
    /**
     * These codes are stored in pendingAction. Only ACTION_RELOAD changes how showMessages treats
     * a reply; the other two are only recorded when the edit menu starts a bulk request.
     */
    private static final int ACTION_RELOAD = 10;
    private static final int ACTION_MARK_ALL_READ = 11;
    private static final int ACTION_CLEAR_READ = 12;

    private List<String> menuItems;
    private PopupWindow popupWindow;
    private LinearLayout emptyView;
    private SwipeRefreshLayout swipeRefresh;

    private ListLoadMoreHelper refreshHelper;
    /**
     * Page last requested; loadFirstPage sets it to START_PAGE - 1, which is 0, and loadPage
     * stores whatever page the helper asks for.
     */
    private int page;

    /**
     * Filled from the default display's metrics in onCreate, in pixels.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * These values are compared with a message's push code in onItemClick, and the ANSWER, COMMENT
     * and SUPPORT group with the type inside the message extras.
     */
    public static final String TYPE_MSG = "msg";
    public static final String TYPE_NONE = "NONE";
    public static final String TYPE_RANDOMLY = "RANDOMLY";
    public static final String TYPE_INQUIRY = "INQUIRY";
    public static final String TYPE_RECIPEL = "RECIPEL";
    public static final String TYPE_RECIPEL_AUDIT = "RECIPEL_AUDIT";
    public static final String TYPE_FOLLOWUP = "FOLLOWUP";
    public static final String TYPE_PLUS = "PLUS";
    public static final String TYPE_ENVELOPE = "ENVELOPE";
    public static final String TYPE_ACTIVITY = "ACTIVITY";
    public static final String TYPE_QUALIFICATION = "QUALIFICATION";
    public static final String TYPE_FLAG_SCAN_LIST = "FLAG_SCAN_LIST";
    public static final String TYPE_COUPON = "COUPON";
    public static final String TYPE_DOCTOR_MONEY = "DOCTOR_MONEY";
    public static final String TYPE_GAOFANG_FESTIVAL_MAIN = "GAOFANG_FESTIVAL_MAIN";
    public static final String TYPE_COMMUNITY = "COMMUNITY";
    public static final String TYPE_COMMUNITY_THREAD = "COMMUNITY_THREAD";
    public static final String TYPE_COMMUNITY_HOME = "COMMUNITY_HOME";
    public static final String TYPE_DOCTOR_INVITE = "DOCTOR_INVITE";
    public static final String TYPE_INVEST = "INVEST";
    public static final String TYPE_ANSWER = "ANSWER";
    public static final String TYPE_WORK_ORDER = "WORK_ORDER";
    public static final String TYPE_COMMENT_ARTICLE = "COMMENT_ARTICLE";
    public static final String TYPE_COMMENT_ANSWER = "COMMENT_ANSWER";
    public static final String TYPE_SUPPORT_ARTICLE = "SUPPORT_ARTICLE";
    public static final String TYPE_SUPPORT_ANSWER = "SUPPORT_ANSWER";
    public static final String TYPE_COMMENT_ANSWER_AT = "COMMENT_ANSWER_@";
    public static final String TYPE_COMMENT_ARTICLE_AT = "COMMENT_ARTICLE_@";
    public static final String TYPE_WEB = "WEB";
    /**
     * loadFirstPage subtracts one from this, so the first request asks for page 0.
     */
    public static final int START_PAGE = 1;
    /**
     * A value of -1 means nothing is pending. onItemClick and the edit menu set it, and only the
     * ACTION_RELOAD path in showMessages puts it back to -1.
     */
    private int pendingAction = -1;

    @Override
    public void setData(Object object) {
        Message vo = (Message) object;
        showMessages(vo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onlylistview_canpull);
        App.getInstance().addActivity(this);
        // The back icon in the toolbar behaves like the system back button.
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, getString(R.string.message_center), R.mipmap.back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }

        });
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // initResId must run before initEvent, because initEvent sets the adapter on the
        // messageList that initResId looks up and its first load relies on refreshHelper already
        // being set up.
        initResId();
        initEvent();
    }

    @Override
    protected void initResId() {
        refreshHelper = new ListLoadMoreHelper(this);
        placeholderList = new ListView(this);
        placeholderList.setBackgroundResource(R.drawable.biankuang);
        placeholderList.setDivider(null);

        messageList = (ListView) findViewById(R.id.listView);
        messageList.setDivider(null);
        // The top padding of 10 is in pixels, not dp, because setPadding takes raw pixels.
        messageList.setPadding(0, 10, 0, 0);

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        emptyView = (LinearLayout) findViewById(R.id.ll_data_empty);
        // The helper calls resetPage on pull-to-refresh and loadNextPage when more rows are
        // needed; both paths end in requestPage.
        refreshHelper.setup(swipeRefresh, messageList, new ListLoadMoreHelper.PageListener() {

            @Override
            public void resetPage(int page) {
                // messages is assigned only in initEvent, which runs after this setup, so the null
                // check covers a reset that arrives before it.
                if (messages != null) {
                    messages.clear();
                }
                loadFirstPage();
            }

            @Override
            public void loadNextPage(int page) {
                loadPage(page);
            }
        });
    }

    @Override
    protected void initEvent() {
        // Lookups started by openConsultation come back here. Only the first entry of a
        // ConsultationList is used, and an empty or null list or a null first entry does nothing.
        // Other reply types are ignored, and loading and error callbacks show nothing.
        consultationPresenter = new InquiryPresenter(new DataView<Object>() {

            @Override
            public void setData(Object data) {
                if (data instanceof ConsultationList) {
                    ConsultationList list = (ConsultationList) data;
                    if ((list.getData() == null) || list.getData().isEmpty()) {
                        return;
                    }
                    ConsultationList.Data item = list.getData().get(0);
                    if (item == null) {
                        return;
                    }
                    // ContactInfo.set stores this consultation's ids, names, photo, time unit,
                    // reply flag and phone before the one-to-one session is started.
                    ContactInfo.set(item.getUid(), item.getContact_id(), item.getUser_accid(), item.getOrderid(),
                            item.getChattype(), item.getContact_realname(), item.getUser_photo(), item.getTimeunit(),
                            item.getDoctor_is_replay(), item.getUser_phone(), item.getId());
                    SessionHelper.startP2PSession(MessageActivity.this);
                }
            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void showError(String errMsg) {

            }

            @Override
            public void isUpdate(Base base) {

            }

            @Override
            public void tokenError(Base base) {

            }
        });
        // Callback for both bulk menu actions. Whatever Msg comes back, the list is reloaded from
        // the first page and the load-more helper is reset, so read states are shown again from
        // the server.
        readPresenter = new MsgPresenter(new DataView() {

            @Override
            public void setData(Object object) {
                Msg msg = (Msg) object;
                onMsgLoaded(msg);
            }

            public void onMsgLoaded(Msg msg) {
                loadFirstPage();
                refreshHelper.reset();
            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void showError(String errMsg) {

            }

            @Override
            public void isUpdate(Base base) {
                // Calls the isUpdate of the activity's superclass, not that of this anonymous
                // callback.
                MessageActivity.super.isUpdate(base);
            }

            @Override
            public void tokenError(Base base) {

            }
        });
        // Handles the reply to loadActivity from an ACTIVITY message; token errors go to
        // BaseActivity.handleTokenError.
        activityPresenter = new ActivityPresenter(new DataView() {
            @Override
            public void setData(Object object) {
                ActivityEntity entity = (ActivityEntity) object;
                showActivity(entity);
            }

            public void showActivity(ActivityEntity entity) {
                if (entity.getData() == null) {
                    return;
                }
                // A data value that does not parse as a number leaves statu at 0, so nothing
                // opens. For example "1" parses to 1.0 and opens the page, while "0" or "abc" do
                // not.
                float statu = 0.0f;
                try {
                    statu = Float.parseFloat(entity.getData());
                } catch (Exception e) {
                }
                if (statu > 0) {
                    ToastUtils.showShort(MessageActivity.this, "正在跳转活动页...");
                    Intent intent = new Intent(MessageActivity.this, PasteActivity_Banner.class);
                    Bundle bd = new Bundle();
                    bd.putString("title", entity.getTitle());
                    // The page URL comes from AppConfig; only the title is taken from the reply.
                    bd.putString("url", AppConfig.ACTIVITY_SEND_DOCTOR_URL);
                    intent.putExtras(bd);
                    startActivity(intent);
                }
            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void showError(String errMsg) {

            }

            @Override
            public void tokenError(Base base) {
                BaseActivity.handleTokenError(MessageActivity.this, base);
            }

            @Override
            public void isUpdate(Base base) {
                MessageActivity.super.isUpdate(base);
            }
        });

        // Passing this activity as the DataView means each page comes back through setData into
        // showMessages.
        messagePresenter = new cn.fennoto.gancao.doctor.presenter.impl.MessagePresenter(this);
        messages = new ArrayList<>();
        messageAdapter = new MessageAdapter(this, messages);
        messageList.setAdapter(messageAdapter);
        messageList.setOnItemClickListener(this);
        // 获取消息列表
        loadFirstPage();
    }

    private void loadFirstPage() {
        // START_PAGE is 1, so page becomes 0 and the first request sends "0". showMessages checks
        // refreshHelper.getPage() == 0 to decide whether an empty reply shows the empty view.
        page = START_PAGE - 1;
        requestPage(page);
    }

    private void loadPage(int page) {
        // Stores the page the helper asks for, so the field reflects the last page requested.
        this.page = page;
        requestPage(page);
    }

    private void requestPage(int page) {
        // Sends the user id, the fixed string "999" and the page as a string; page 2 is sent as
        // "2".
        messagePresenter.submitMessage(UserPrefs.getUserId(this), "999", String.valueOf(page));
    }

    @Override
    protected void onDestroy() {
        // 关闭进度提示对话框
        if (mDialog != null && mDialog.isShowing()) {
            // mDialog is inherited; it is dismissed here before the window goes away.
            mDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Message.Data item = (Message.Data) parent.getItemAtPosition(position);
        // 如果是未读的，需要把这条消息标记为已读取
        if ("0".equals(item.getStatus())) {
            messagePresenter.loadMessage(item.getId());
            pendingAction = ACTION_RELOAD;
            item.setStatus("1");
            messageAdapter.notifyDataSetChanged();
        }
        // 判断这条消息的分类，看是跳转
        if(null == item.getJpush_code()){
            return;
        }
        // 如果是mall消息
        if ("MALL_MSG_CENTRA".equals(item.getJpush_code())) {
            // A mall message without extras has no URL, so nothing opens.
            if(null == item.getExtras()){
                return;
            }
            startActivity(new Intent(MessageActivity.this,MallListActivity.class)
                    .putExtra("extra_url",item.getExtras().getUrl()));
        } else if (MessageActivity.TYPE_RECIPEL.equals(item.getJpush_code())
                || MessageActivity.TYPE_FOLLOWUP.equals(item.getJpush_code())) {
            // 处方单
            Intent intent = new Intent(MessageActivity.this, MedicineDetailActivity.class);
            // The order id goes to the prescription detail screen, together with a fixed statusPay
            // of "1".
            intent.putExtra(Keys.EXTRA_SOURCE, item.getOrderid());
            intent.putExtra(Keys.statusPay, "1");
            startActivity(intent);
        } else if (MessageActivity.TYPE_RANDOMLY.equals(item.getJpush_code())) {
            // RANDOMLY, INQUIRY and CALL messages all look up the consultation by order id and
            // open its chat when it returns.
            openConsultation(item.getOrderid());
        } else if (MessageActivity.TYPE_INQUIRY.equals(item.getJpush_code())) {
            openConsultation(item.getOrderid());
        } else if (MessageActivity.TYPE_FOLLOWUP.equals(item.getJpush_code())) {
            openConsultation(item.getOrderid());
        } else if ("CALL".equals(item.getJpush_code())) {
            openConsultation(item.getOrderid());
        } else if (item.getJpush_code().contains(TYPE_ENVELOPE)) {
            Intent intent = new Intent(MessageActivity.this, PasteActivity_Banner.class);
            Bundle bd = new Bundle();
            bd.putString("title", "甘草医生春节不打烊");
            bd.putString("url", AppConfig.ENVELOPE_URL);
            intent.putExtras(bd);
            startActivity(intent);
        } else if (item.getJpush_code().contains(TYPE_ACTIVITY)) {
            // Nothing opens yet; showActivity in the activity presenter's callback decides from
            // the reply whether to open the page.
            activityPresenter.loadActivity("ACTIVITY");
        } else if (item.getJpush_code().contains(TYPE_DOCTOR_MONEY)) {
            Intent intent = new Intent(MessageActivity.this, MyBillActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is set here and in the scan and coupon branches; the other
            // branches start their screens without flags.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (item.getJpush_code().contains(TYPE_GAOFANG_FESTIVAL_MAIN)) {
            // The festival page URL comes only from the message extras.
            if(null == item.getExtras()){
                return;
            }
            Intent intent = new Intent(MessageActivity.this, PasteActivity_Banner.class);
            Bundle bd = new Bundle();
            bd.putString("title", "2018年膏方节活动");
            // Like the WEB branch, this one returns above when extras are missing.
            bd.putString("url", item.getExtras().getUrl());
            intent.putExtras(bd);
            startActivity(intent);
        } else if (item.getJpush_code().equals(TYPE_PLUS)) {
            Intent intent = new Intent(MessageActivity.this, AddDetailActivity.class);
            // The order id is passed as the source for the add-detail screen.
            intent.putExtra(Keys.EXTRA_SOURCE, item.getOrderid());
            startActivity(intent);
        } else if (item.getJpush_code().equals(TYPE_FLAG_SCAN_LIST)) {
            // 二维码
            Intent intent = new Intent(MessageActivity.this, MyPatientActivity.class);
            // isScan tells the patient screen it was opened from a scan message.
            intent.putExtra("isScan", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (item.getJpush_code().equals(TYPE_COUPON)) {
            // 优惠券
            Intent intent = new Intent(MessageActivity.this, CouponActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (item.getJpush_code().equals(TYPE_COMMUNITY_THREAD)) {
            // 新文章
            if(null == item.getExtras()){
                return;
            }
            // A new-thread message opens the article by the tid from its extras.
            String tid = item.getExtras().getTid();
            Intent intent = new Intent(MessageActivity.this, ArticleDetailActivity.class);
            intent.putExtra(Keys.idKey, tid);
            startActivity(intent);
        } else if (item.getJpush_code().equals(TYPE_INVEST)) {
            // The order id field carries the id for the feedback screen, and the type is passed as
            // an empty string.
            String pid = item.getOrderid();
            Intent intent = new Intent(MessageActivity.this, PostFeedbackActivity.class);
            intent.putExtra(PostFeedbackActivity.EXTRA_DATA, pid);
            // 先传""
            intent.putExtra(Keys.typeKey, "");
            startActivity(intent);
        } else if (item.getJpush_code().equals(TYPE_COMMUNITY_HOME)) {
            // 健康圈首页
            Intent intent = new Intent(MessageActivity.this, HealthyContainerActivity.class);
            startActivity(intent);
        } else if (item.getJpush_code().contains(TYPE_COMMUNITY)) {
            // 提问，发表文章，等等。
            if(null == item.getExtras()){
                return;
            }
            // Inside COMMUNITY messages the extras type picks the screen. Answer-related types
            // open the answer by pid, article-related types open the article by tid, and any other
            // type does nothing.
            String type = item.getExtras().getType();
            String pid = item.getExtras().getPid();
            String tid = item.getExtras().getTid();
            if (TYPE_ANSWER.equals(type)) {
                // 问答
                Intent intent = new Intent(MessageActivity.this, AnswerDetailActivity.class);
                intent.putExtra(Keys.idKey, pid);
                startActivity(intent);
            } else if (TYPE_COMMENT_ARTICLE.equals(type)) {
                // 文章评论
                Intent intent = new Intent(MessageActivity.this, ArticleDetailActivity.class);
                intent.putExtra(Keys.idKey, tid);
                startActivity(intent);
            } else if (TYPE_COMMENT_ANSWER.equals(type)) {
                // 问答评论
                Intent intent = new Intent(MessageActivity.this, AnswerDetailActivity.class);
                intent.putExtra(Keys.idKey, pid);
                startActivity(intent);
            } else if (TYPE_SUPPORT_ARTICLE.equals(type)) {
                // 文章点赞
                Intent intent = new Intent(MessageActivity.this, ArticleDetailActivity.class);
                intent.putExtra(Keys.idKey, tid);
                startActivity(intent);
            } else if (TYPE_SUPPORT_ANSWER.equals(type)) {
                // 问答点赞
                Intent intent = new Intent(MessageActivity.this, AnswerDetailActivity.class);
                intent.putExtra(Keys.idKey, pid);
                startActivity(intent);
            } else if (TYPE_COMMENT_ANSWER_AT.equals(type)){
                Intent intent = new Intent(MessageActivity.this, AnswerDetailActivity.class);
                intent.putExtra(Keys.idKey, pid);
                startActivity(intent);
            } else if (TYPE_COMMENT_ARTICLE_AT.equals(type)) {
                Intent intent = new Intent(MessageActivity.this, ArticleDetailActivity.class);
                intent.putExtra(Keys.idKey, tid);
                startActivity(intent);
            }

        } else if (item.getJpush_code().equals(TYPE_DOCTOR_INVITE)) {
            // 邀请医生
            Intent intent = new Intent(MessageActivity.this, InviteHomeActivity.class);
            startActivity(intent);
        } else if(TYPE_WEB.equals(item.getJpush_code())) {
            if(null == item.getExtras()){
                return;
            }
            String url = item.getExtras().getUrl();
            String title = item.getExtras().getTitle();
            // An empty or null URL opens nothing; the FROM extra marks the page as opened from a
            // WEB message.
            if(!TextUtils.isEmpty(url)){
                // 跳转h5;
                Intent intent = new Intent(MessageActivity.this, PasteActivity_Banner.class);
                Bundle bd = new Bundle();
                bd.putString("title", title);
                bd.putString("url", url);
                bd.putString("FROM", TYPE_WEB);
                intent.putExtras(bd);
                startActivity(intent);
            }
        } else if(TYPE_QUALIFICATION.equals(item.getJpush_code())) {
            // 资质审批页面。
            ToolbarHelper.getInstance().startActivity(this, UploadStepOneActivity.class);
        } else if(TYPE_WORK_ORDER.equals(item.getJpush_code())){
            // 客服工单系统
            KfStartHelper helper = new KfStartHelper(this);
            // The customer-service chat is started with the doctor's nickname and the IM account
            // when logged in to IM, or else the doctor id from prefs.
            helper.initSdkChat("YOUR_KF_ACCESS_ID", DoctorPrefs.getNickname(this), IMHelper.getLoginInfo() != null ? IMHelper.getLoginInfo().getAccount() : DoctorPrefs.getDid(this));
        } else if("HELPER".equals(item.getJpush_code())){
            Intent intent = new Intent(this, MainActivity.class);
            // HomeFragment.firstLoad is cleared before MainActivity starts, and the "from" extra
            // is set to "helper".
            HomeFragment.firstLoad = false;
            intent.putExtra("from", "helper");
            startActivity(intent);
        }
    }

    @Override
    public void hideLoading() {
        // Ends both kinds of loading feedback: the pull-to-refresh spinner and the inherited
        // progress dialog.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_edit) {
            // The labels are rebuilt on each tap, and the callback matches the chosen option by
            // its text, so a label and its comparison must stay identical.
            menuItems = new ArrayList<>();
            menuItems.add("标记全部已读");
            menuItems.add("清空已读消息");
            ConfirmDialog.showOptions(this, menuItems, "编辑", true, true, new OptionCallback() {
                @Override
                public void onOption(String name, int position) {
                    if ("标记全部已读".equals(name)) {
                        pendingAction = ACTION_MARK_ALL_READ;
                        // The reply goes to the readPresenter callback, which reloads the list
                        // from the first page.
                        readPresenter.loadMsg(UserPrefs.getUserId(MessageActivity.this));
                    } else if ("清空已读消息".equals(name)) {
                        // Clearing read messages asks for confirmation first; cancel only closes
                        // the dialog and sends nothing.
                        new AlertDialog.Builder(MessageActivity.this).setTitle("提示").setMessage("确定要清空所有已读消息吗?").setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The clear request is sent only after the positive button, and
                                // its reply also reloads the list through the readPresenter
                                // callback.
                                pendingAction = ACTION_CLEAR_READ;
                                readPresenter.loadMsgDetail(UserPrefs.getUserId(MessageActivity.this));
                            }
                        }).create().show();
                    }
                }

            });
        }
        // The edit item is handled above but still passed on to the superclass, which receives
        // every other item too.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void showMessages(Message vo) {
        // On the reload path the reply's data is ignored; the list is emptied and shown empty at
        // once, then page 0 is requested again.
        if (pendingAction == ACTION_RELOAD) {
            messages.clear();
            messageAdapter.notifyDataSetChanged();
            refreshHelper.reset();
            loadFirstPage();
            pendingAction = -1;
        } else {
            // Closes the popup window if one is showing before the new data is shown.
            if ((null != popupWindow) && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            // The empty view replaces the list only when the data is null and the helper is on
            // page 0; a null later page keeps the rows already shown.
            if ( (vo.getData() == null) && (refreshHelper.getPage() == 0)) {
                emptyView.setVisibility(View.VISIBLE);
                swipeRefresh.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.INVISIBLE);
                swipeRefresh.setVisibility(View.VISIBLE);
            }
            // The helper receives the adapter, the shared list and the new rows, and fills the
            // shared list.
            refreshHelper.onDataLoaded(messageAdapter, messages, vo.getData());
        }
    }

    /**
     * Rows come from menuItems, which is built only when the edit menu item is chosen, so getCount
     * needs it to exist; getItem returns null and getItemId returns 0 for every row.
     */
    class PopupMenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return menuItems.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuViewHolder holder;
            // A new row is inflated only when no view is recycled; otherwise the holder stored in
            // its tag is reused.
            if (convertView == null) {
                convertView = View.inflate(MessageActivity.this, R.layout.item_menu_popup, null);
                holder = new MenuViewHolder();
                holder.icon = (ImageView) convertView.findViewById(R.id.img_icon);
                holder.label = (TextView) convertView.findViewById(R.id.tv_name);
                holder.divider = convertView.findViewById(R.id.view_line);
                convertView.setTag(holder);
            } else {
                holder = (MenuViewHolder) convertView.getTag();
            }
            holder.label.setText(menuItems.get(position));
            // Only positions 0 and 1 get an icon and a divider state; the divider shows under the
            // first row and is hidden under the second.
            switch (position) {
                case 0:
                    holder.divider.setVisibility(View.VISIBLE);
                    holder.icon.setImageResource(R.mipmap.menu_mark);
                    break;
                case 1:
                    holder.divider.setVisibility(View.GONE);
                    holder.icon.setImageResource(R.mipmap.menu_recycle);
                    break;
            }
            return convertView;
        }
    }

    class MenuViewHolder {
        ImageView icon;
        TextView label;
        View divider;
    }

    private void openConsultation(String orderId) {
        // The order id is sent as a single query string, for example "123" becomes "orderid#123",
        // with three empty strings for the other parameters.
        consultationPresenter.loadConsultationList("orderid#" + orderId, "", "", "");
    }
}
