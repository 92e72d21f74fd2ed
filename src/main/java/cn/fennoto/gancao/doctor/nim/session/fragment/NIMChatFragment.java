/*
 * Runs a doctor-side chat screen on top of MessageFragment. It listens for ImMessageEvent posts on
 * RxBus and turns each event type into navigation, an outgoing message or a layout refresh. It
 * also builds a bottom option bar whose actions mostly open the extend dialog instead while the
 * chat is ended. Presenters created in initPresenter fill the patient header, the prescribing
 * permission, quick replies and the remaining message quota. The quota result sets ContactInfo's
 * flag before statusChanged switches between the input panels and the ended panel. Outgoing system
 * messages carry an endType key in their remote extension. Server history pages are converted into
 * local IMMessages, de-duplicated and handed to the list loader.
 */
package cn.fennoto.gancao.doctor.nim.session.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.AdviceContract;
import cn.fennoto.gancao.doctor.presenter.CouponCallback;
import cn.fennoto.gancao.doctor.presenter.PatientPresenter;
import cn.fennoto.gancao.doctor.presenter.ShortcutPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.ChatEndPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.OrderPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.PatientPresenterImpl;
import cn.fennoto.gancao.doctor.presenter.impl.PushInfoPresenterImpl;
import cn.fennoto.gancao.doctor.presenter.impl.ShortcutPresenterImpl;
import cn.fennoto.gancao.doctor.models.event.ImMessageEvent;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.ChatEnd;
import cn.fennoto.gancao.doctor.models.entity.ChatShare;
import cn.fennoto.gancao.doctor.models.entity.HistoryChat;
import cn.fennoto.gancao.doctor.models.entity.ListRecipelData;
import cn.fennoto.gancao.doctor.models.entity.MyPatient;
import cn.fennoto.gancao.doctor.models.entity.OrderInfo;
import cn.fennoto.gancao.doctor.models.entity.Power;
import cn.fennoto.gancao.doctor.models.entity.Shortcut;
import cn.fennoto.gancao.doctor.nim.ContactInfo;
import cn.fennoto.gancao.doctor.nim.IMHelper;
import cn.fennoto.gancao.doctor.nim.NIMCache;
import cn.fennoto.gancao.doctor.nim.uikit.business.session.fragment.MessageFragment;
import cn.fennoto.gancao.doctor.nim.uikit.impl.NimUIKitImpl;
import cn.fennoto.gancao.doctor.ui.activites.ChatInfoActivity;
import cn.fennoto.gancao.doctor.ui.activites.MainActivity;
import cn.fennoto.gancao.doctor.ui.activites.RevisitCertificateActivity;
import cn.fennoto.gancao.doctor.ui.activites.TalkConsultActivity;
import cn.fennoto.gancao.doctor.ui.casemanager.PatientInfoActivity;
import cn.fennoto.gancao.doctor.ui.casemanager.PatientResultActivity;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.healthymall.MallListActivity;
import cn.fennoto.gancao.doctor.ui.inquiry.ChatInquiryDetailActivity;
import cn.fennoto.gancao.doctor.ui.inquiry.InquirySelectActivity;
import cn.fennoto.gancao.doctor.ui.medicine.PostFeedbackActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.CompleteInfoActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.MedicineDetailActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.PhotoMedicineActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.RecordChatActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.widgets.ChatOptionLayout;
import cn.fennoto.gancao.doctor.ui.widgets.ConfirmDialog;
import cn.fennoto.gancao.doctor.ui.widgets.InputDialog;
import cn.fennoto.gancao.doctor.ui.widgets.ShortReplyDialog;
import cn.fennoto.gancao.doctor.utils.AgeFormatter;
import cn.fennoto.gancao.doctor.utils.KeyboardHelper;
import cn.fennoto.gancao.doctor.utils.RxBus;
import cn.fennoto.gancao.doctor.utils.ScreenUtils4;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NIMChatFragment extends MessageFragment implements View.OnClickListener {

    /**
     * Request code for the MallListActivity launch from the SHARE option; onActivityResult matches
     * it to send the picked item as a share message.
     */
    private static final int REQUEST_CODE_SHARE = 11111;

    public final static String ENTRY_ID = "entry_id";
    /**
     * Intent extra key that tells PhotoMedicineActivity and CompleteInfoActivity which entry path
     * opened them.
     */
    public final static String FROM = "from";

    private LinearLayout layEnded;
    private ChatOptionLayout lay;
    private KeyboardHelper keyboardHelper;
    private AdviceContract infoPresenter;
    private PatientPresenter myPatientPresenter;
    private ShortcutPresenter mSPresenter;
    private CouponCallback mCPresenter;
    /**
     * mShortCus keeps the last loaded quick-reply entries, and shortcuts holds only their content
     * strings. shortcuts is cleared and refilled on every load, and onActivityCreated creates it
     * before initPresenter.
     */
    private List<Shortcut.Data> mShortCus;
    private ArrayList<String> shortcuts;
    private TextView tvSex, tvAge, tvName;
    private TextView tvMenu;
    private ListRecipelData patientData;
    /**
     * Starts false and becomes true only when the Power response returns "ok". Both CALL and
     * PRESCRIPTION check it before anything else, so they show a toast until that response
     * arrives.
     */
    private boolean canPrescrible;
    /**
     * The bottom prescription-choice dialog built by showDialog; onResume dismisses it so it is
     * gone when the doctor returns from the activity it launched.
     */
    private Dialog dialog;
    /**
     * Both come from the ChatEnd quota response: extendTime fills the extend-dialog prompt, and
     * extendCount stores msg_line.
     */
    private String extendTime, extendCount;
    /**
     * Static, so it is shared by every instance of this fragment. A successful default extension
     * sends it and sets it to null, and closeChat on an ended chat discards it.
     */
    public static IMMessage tempMessage;//咨询延长后待补发的消息

    // 抢答后依次补发的系统消息步骤：1、2，0为结束
    private int robMsg;
    private Gson gson = new Gson();
    /**
     * map is the JSON body of advice messages and map2 the body of the entry-id message. Both live
     * across sends, and each send overwrites the same single key.
     */
    private Map<String, String> map = new HashMap<>();
    private Map<String, String> map2 = new HashMap<>();
    /**
     * Shared formatter for the end times and GC_time values embedded in system messages
     * (year/month/day hour:minute in the default locale).
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
    /**
     * Upper bound, in milliseconds as a string, for the next history page. Event 11 sets it to one
     * millisecond before the oldest shown message, e.g. a message time of 5000 gives "4999", so
     * that message itself is not fetched again.
     */
    private String historyTimeline = "0";
    private String sex, age, user_photo, user_nickname, uid;

    /**
     * Time of the last SPECIAL send, used for a three-second throttle; it starts at zero, so the
     * first tap always sends.
     */
    private long creamClick;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Results are observed on the main thread because every branch below touches views or
        // starts activities. The subscription is stored in the inherited mDisposable.
        mDisposable = RxBus.getInstance().
                toObservable(ImMessageEvent.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe((Consumer<ImMessageEvent>) event -> {
                    // Each event type maps to one action; an unlisted type does nothing. Types 4
                    // and 8 reuse the same paths as the ended-chat panel and closeChat.
                    switch (event.type) {
                        case 1:
                            startActivity(new Intent(getContext(), ChatInfoActivity.class)
                                    .putExtra("entry_id", event.data).putExtra("type", "1"));
                            break;
                        case 2:
                            startActivity(new Intent(getContext(), ChatInquiryDetailActivity.class)
                                    .putExtra(Keys.idKey, event.data)
                                    .putExtra(Keys.typeKey, ContactInfo.get().getType()));
                            break;
                        case 4:
                            extendChat(null);
                            break;
                        case 5:
                            // Type 5 carries a prescription result: data is the order id, arg1 the
                            // result type and arg2 the chat key, and recipeSuccess routes them by
                            // type.
                            recipeSuccess(event.data, event.arg1, event.arg2);
                            break;
                        case 6:
                            // Request 108 returns to onActivityResult, which sends the suggestion
                            // text back into the chat.
                            startActivityForResult(new Intent(getContext(), PostFeedbackActivity.class)
                                    .putExtra(PostFeedbackActivity.EXTRA_DATA, event.data)
                                    .putExtra(Keys.typeKey, ContactInfo.get().getType()), 108);
                            break;
                        case 7:
                            startActivity(new Intent(getContext(), MedicineDetailActivity.class)
                                    .putExtra(Keys.orderId, event.data)
                                    .putExtra(Keys.statusPay, "1").putExtra("state", "chat")
                                    .putExtra("from", Keys.chatHideKaifang));
                            break;
                        case 8:
                            closeChat();
                            break;
                        case 9:
                            Intent intent = new Intent(getContext(), PatientResultActivity.class);
                            intent.putExtra(Keys.orderId, event.data);
                            intent.putExtra(Keys.idKey, event.data);
                            startActivity(intent);
                            break;
                        case 10:
                            // Type 10 puts the text in the input box and moves the cursor to its
                            // end so the doctor can keep typing.
                            inputPanel.messageEditText.setText(event.data);
                            inputPanel.messageEditText.setSelection(event.data.length());
                            break;

                        case 11:
                            // Type 11 pages older history. A message time of zero or less falls
                            // back to the current time, so the page then starts from now.
                            long msgTime = IMHelper.getMsgTime(event.message);
                            if (msgTime > 0) {
                                historyTimeline = String.valueOf(msgTime - 1);
                            } else {
                                historyTimeline = String.valueOf(System.currentTimeMillis());
                            }
                            requestMoreHistory();
                            break;

                        case 10086:
                            // The incoming message is always shown. The read receipt and the quota
                            // refresh happen only while the fragment is visible to the user and
                            // the screen is unlocked, so messages that arrive unseen are not
                            // reported as read.
                            messageListPanel.onIncomingMessage(event.incomingMessage);
                            if (isVisible() && getUserVisibleHint() && !ScreenUtils4.isScreenLocked()) {
                                sendMsgReceipt();
                                mCPresenter.endChat(ContactInfo.get().getOrderId());
                            }

                            break;

                        case 12:
                            // Type 12 reapplies the ended or open layout from ContactInfo's
                            // current state.
                            statusChanged();
                            break;

                        case 13:
                            // Type 13 opens the certificate viewer with the file_url extension of
                            // the tapped message and a title built from the patient nickname.
                            startActivity(new Intent(getContext(), RevisitCertificateActivity.class)
                                    .putExtra("extra_photos", IMHelper.getMsgExt(event.message, "file_url"))
                                    .putExtra("extra_name", ContactInfo.get().getNickName() + "的老患者证明"));
                            break;
                    }
                });
        initView();

        // Created only once. While the chat is ended, statusChanged owns the option bar, so the
        // callback leaves it alone. Otherwise the bar hides when the keyboard shows, and when the
        // keyboard closes it returns and the list scrolls to the newest message.
        if (keyboardHelper == null) {
            keyboardHelper = new KeyboardHelper(this, isKeyboardShown -> {
                if (ContactInfo.get().isChatEnded()) {
                    return;
                } else if (isKeyboardShown) {
                    lay.setVisibility(View.GONE);
                } else {
                    lay.setVisibility(View.VISIBLE);
                    messageListPanel.scrollToBottom();
                }
            });
        }

        // Must exist before initPresenter, because the shortcut callback clears and fills it.
        shortcuts = new ArrayList<>();
        initPresenter();
        refreshPatientInfo();

        insertNativeSysMessage();

        App.getInstance().sendCodeAndAttrs("007", "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the keyboard listener after the base class is torn down; the null check covers
        // a destroy that happens before onActivityCreated ran.
        if (keyboardHelper != null) keyboardHelper.release();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, whatever their request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SHARE:
                    if (data != null) {
                        // The whole share object goes into the text body as JSON. The remote
                        // extension repeats title, page type, image and link under endType 206 so
                        // the receiver can render them.
                        ChatShare chatShare = (ChatShare) data.getSerializableExtra("extra_data");
                        if (chatShare != null) {
                            String s = new Gson().toJson(chatShare);
                            IMMessage textMessage = inputPanel.createTextMessage(s);
                            Map<String, Object> map = new HashMap<>();
                            map.put("endType", "206");
                            map.put("title", chatShare.getTitle());
                            map.put("page_type", chatShare.getPage_type());
                            map.put("img_url", chatShare.getImg_url());
                            map.put("share_url", chatShare.getShare_url());
                            textMessage.setRemoteExtension(map);
                            sendMessage(textMessage);
                        }
                    }
                    break;
                // Request 108 comes from the PostFeedbackActivity launch in event type 6. The
                // returned suggestion is sent with endType 123.
                case 108:
                    if (data != null) {
                        String suggestStr = data.getStringExtra("data");
                        IMMessage textMessage = inputPanel.createTextMessage(suggestStr);
                        Map<String, Object> map = new HashMap<>();
                        map.put("endType", "123");
                        textMessage.setRemoteExtension(map);

                        noExtend = true;
                        sendMessage(textMessage);

                    }
                    break;
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Any prescription dialog still showing is closed here, so coming back from an activity it
        // launched leaves a clean chat.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // On every resume, order messages are marked read and a read receipt is sent, so messages
        // seen on return are acknowledged.
        IMHelper.readOrderMessage();
        sendMsgReceipt();
    }

    /**
     * The toolbar menu is found by tag and may be absent, which is why tvMenu is null-checked
     * wherever it is used.
     */
    private void initView() {
        findView(R.id.ll_user).setOnClickListener(this);
        View toolBar = getToolBar();
        View toolBarMenu = toolBar.findViewWithTag("toolbarMenu");
        if (toolBarMenu != null) {
            tvMenu = (TextView) toolBarMenu.findViewWithTag("tv_menu");
        }
        tvName = (TextView) findView(R.id.tvName);
        tvSex = (TextView) findView(R.id.tvSex);
        tvAge = (TextView) findView(R.id.tvAge);
        lay = (ChatOptionLayout) findView(R.id.lay);
        layEnded = (LinearLayout) findView(R.id.layEnded);
        // Most options open the extend dialog instead of acting when the chat is ended. CALL and
        // PRESCRIPTION check canPrescrible first, so a free rob-style chat shows its toast even
        // when ended.
        lay.setClickListener(option -> {
            switch (option) {
                case SHARE:
                    App.getInstance().sendCodeAndAttrs("086", "");
                    if (ContactInfo.get().isChatEnded()) {
                        extendChat(null);
                        return;
                    }
                    startActivityForResult(new Intent(getContext(), MallListActivity.class)
                                    .putExtra("extra_flag", true),
                            REQUEST_CODE_SHARE);
                    break;
                case REPLY:
                    App.getInstance().sendCodeAndAttrs("083", "");
                    if (ContactInfo.get().isChatEnded()) {
                        extendChat(null);
                        return;
                    }
                    // Quick replies are fetched fresh on every tap; the dialog opens only from the
                    // presenter callback once the data arrives.
                    mSPresenter.loadShortcut(UserPrefs.getUserId(getContext()));
                    break;
                case CALL:
                    App.getInstance().sendCodeAndAttrs("087", "");
                    if (!canPrescrible) {
                        ToastUtils.showShort(getContext(), "该咨询类型为免费抢答，不支持拨打电话");
                        return;
                    }
                    // For chats not bought as phone consults, a ConfirmDialog offers a free
                    // third-party call. The ended check moves inside the confirm action, so the
                    // prompt appears even when the chat is ended.
                    if (!"CALL".equals(ContactInfo.get().getType())) {

                        ConfirmDialog.newInstance("患者未购买电话咨询，是否发起第三方电话？", "发起免费电话",
                                () -> {
                                    if (ContactInfo.get().isChatEnded()) {
                                        extendChat(null);
                                        return;
                                    }

                                    App.getInstance().sendCodeAndAttrs("088", "");
                                    startActivity(new Intent(getContext(), TalkConsultActivity.class));
                                })
                                .show(getChildFragmentManager());
                        return;
                    }

                    if (ContactInfo.get().isChatEnded()) {
                        extendChat(null);
                        return;
                    }
                    startActivity(new Intent(getContext(), TalkConsultActivity.class));
                    break;

                case SPECIAL:
                    if (ContactInfo.get().isChatEnded()) {
                        extendChat(null);
                        return;
                    }

                    // Throttle example: a send at 10,000 ms followed by a tap at 12,000 ms gives
                    // 2,000 < 3,000, so only a toast is shown. A tap at 13,500 ms sends, and
                    // creamClick moves to 13,500.
                    if (System.currentTimeMillis() - creamClick < 3 * 1000) {
                        ToastUtils.showShort(getContext(), "已成功发送您的膏方专场，请勿频繁发送");
                    } else {
                        IMMessage message = inputPanel.createTextMessage("已将您的【膏方专场】发送给患者");
                        setMsgExt(message, "endType", "199");
                        sendMessage(message);
                        creamClick = System.currentTimeMillis();
                    }
                    break;

                case INVEST:
                    App.getInstance().sendCodeAndAttrs("085", "");
                    if (ContactInfo.get().isChatEnded()) {
                        extendChat(null);
                        return;
                    }

                    // Opens inquiry selection with this chat's order id and type; the result comes
                    // back as event type 5 with a non-empty type.
                    goInquiry();
                    break;
                case PRESCRIPTION:
                    if (!canPrescrible) {
                        ToastUtils.showShort(getContext(), "该咨询类型为免费抢答，不支持开建议方");
                        return;
                    }

                    App.getInstance().sendCodeAndAttrs("002", "");

                    if (ContactInfo.get().isChatEnded()) {
                        extendChat(null);
                        return;
                    }
                    // showDialog builds a new dialog on each tap and stores it in the dialog
                    // field.
                    showDialog();
                    break;
            }
        });

        // The option list is finished before populateOptions renders it. SPECIAL is appended only
        // when the global flag is on. CALL goes to index 1 for CALL-type chats and to the end
        // otherwise. add(1, ...) needs at least one option already in the list.
        if (MainActivity.cream2018Enabled)
            lay.getOptions().add(ChatOptionLayout.ChatOption.SPECIAL);

        if (TextUtils.equals("CALL", ContactInfo.get().getType())) lay.getOptions().add(1, ChatOptionLayout.ChatOption.CALL);
        else lay.getOptions().add(ChatOptionLayout.ChatOption.CALL);
        lay.populateOptions();
    }


    @Override
    protected void initPresenter() {
        super.initPresenter();
        myPatientPresenter = new PatientPresenterImpl(new DataView<Object>() {
            @Override
            public void setData(Object o) {
                // The same view receives two responses: MyPatient from addPatient, and Power from
                // the loadPower call made below. Only the first contact is used. Its sex, age,
                // uid, photo and nickname are cached for goKaifang, and sex "1" or "0" sets the
                // label while any other value leaves it unchanged.
                if (o instanceof MyPatient) {
                    MyPatient data = (MyPatient) o;
                    if (data.getData() == null) return;
                    if (data.getData().getContact_list() != null && data.getData().getContact_list().size() > 0) {
                        if (data.getData().getContact_list().get(0) != null) {
                            patientData = new ListRecipelData();
                            patientData.setPhone(data.getData().getContact_list().get(0).getPhone());
                            patientData.setRealname(data.getData().getContact_list().get(0).getRealname());
                            patientData.setAge(data.getData().getContact_list().get(0).getAge());
                            patientData.setGender(data.getData().getContact_list().get(0).getGender());
                            String uid = data.getData().getContact_list().get(0).getUid();
                            String phone = data.getData().getContact_list().get(0).getPhone();
                            String name = data.getData().getContact_list().get(0).getRealname();
                            String sex = data.getData().getContact_list().get(0).getGender();
                            String age = data.getData().getContact_list().get(0).getAge();
                            String userPhoto = data.getData().getContact_list().get(0).getUser_photo();
                            String userNickName = data.getData().getContact_list().get(0).getUser_nickname();
                            user_nickname = userNickName;
                            user_photo = userPhoto;
                            NIMChatFragment.this.sex = sex;
                            NIMChatFragment.this.age = age;
                            NIMChatFragment.this.uid = uid;
                            if (!TextUtils.isEmpty(name)) {
                                tvName.setText(name);
                            }
                            if ("1".equals(sex)) {
                                tvSex.setText("男");
                            } else if ("0".equals(sex)) {
                                tvSex.setText("女");
                            }
                            if (!TextUtils.isEmpty(age)) {
                                AgeFormatter.setAgeOrMonthText(tvAge, age);
                            }
                            myPatientPresenter.loadPower(uid);

                            // The invite link appears only when the patient has no phone. Its
                            // click sends a push by openid, and nothing happens when openid is
                            // empty.
                            if (TextUtils.isEmpty(phone)) {
                                TextView tvInvite = (TextView) findView(R.id.tvInvite);
                                tvInvite.setVisibility(View.VISIBLE);
                                tvInvite.setOnClickListener(v -> {
                                    String openid = data.getData().getContact_list().get(0).getOpenid();
                                    if (!TextUtils.isEmpty(openid))
                                        infoPresenter.loadPushInfo(openid);
                                });
                            }
                        }
                    }

                } else if (o instanceof Power) {
                    // Only "ok" grants prescribing; this code never sets canPrescrible back to
                    // false.
                    Power data = (Power) o;
                    if ("ok".equals(data.getData())) {
                        canPrescrible = true;
                    }
                }

            }

            @Override
            public void showError(String msg) {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void isUpdate(Base data) {

            }

            @Override
            public void tokenError(Base data) {

            }
        });

        mSPresenter = new ShortcutPresenterImpl(new DataView<Shortcut>() {
            @Override
            public void setData(Shortcut data) {
                // Each load rebuilds the string list in server order and shows a new
                // ShortReplyDialog. A null list shows nothing.
                mShortCus = data.getData();
                if (mShortCus != null) {
                    shortcuts.clear();
                    for (int i = 0; i < mShortCus.size(); i++) {
                        shortcuts.add(mShortCus.get(i).getContent());
                    }
                    ShortReplyDialog.newInstance(shortcuts)
                            .show(NIMChatFragment.this.getChildFragmentManager());
                }
            }

            @Override
            public void showError(String msg) {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void isUpdate(Base data) {

            }

            @Override
            public void tokenError(Base data) {

            }
        });

        mCPresenter = new ChatEndPresenter(new DataView<ChatEnd>() {
            @Override
            public void setData(ChatEnd data) {
                if (data.getData() == null) return;
                extendTime = data.getData().getAddtime();
                extendCount = data.getData().getMsg_line();

                // msgQuantity stays -1 when msg_quantity is not a number. The chat is treated as
                // ended only for timeunit "expired" or a quantity of exactly 0. So "0" sets flag
                // "0", while an unparsable value follows the open path with flag "1".
                int msgQuantity = -1;
                try {
                    msgQuantity = Integer.parseInt(data.getData().getMsg_quantity());
                } catch (Exception e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }
                setSubTitle(msgQuantity);

                if ("expired".equals(data.getData().getTimeunit()) || msgQuantity == 0) {
                    ContactInfo.get().setFlag("0");
                } else {
                    // While the chat is still open, and only when ContactInfo's isReplay is "0",
                    // the acdirection presenter is asked to load for this order.
                    if ("0".equals(ContactInfo.get().getIsReplay()))
                        acdirectionPresenter.loadAcdirection(ContactInfo.get().getOrderId(), "0");
                    ContactInfo.get().setFlag("1");
                }
                // Called after the flag is set, so the layout matches the latest quota.
                statusChanged();
            }

            @Override
            public void showError(String msg) {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void isUpdate(Base data) {

            }

            @Override
            public void tokenError(Base data) {

            }
        });
        // Loads the quota as soon as the screen opens; event 10086 repeats this for each incoming
        // message the doctor sees.
        mCPresenter.endChat(ContactInfo.get().getOrderId());


        infoPresenter = new PushInfoPresenterImpl(new DataView<Object>() {
            @Override
            public void setData(Object o) {
                // Any successful push response gets the same confirmation toast, which says the
                // patient was invited to complete their information.
                ToastUtils.showShort(getContext(), "已邀请患者完善信息");
            }

            @Override
            public void showError(String msg) {
                ToastUtils.showShort(getContext(), msg);
            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void isUpdate(Base data) {

            }

            @Override
            public void tokenError(Base data) {

            }
        });

    }

    @Override
    protected void onSendMsgCallback(IMMessage message) {
        super.onSendMsgCallback(message);

        switch (robMsg) {
            case 1:
                IMMessage message1 = inputPanel.createTextMessage("线上咨询仅为医学建议，提供诊疗服务请到线下医疗机构");
                Map<String, Object> map = new HashMap<>();
                map.put("endType", "202");
                map.put("GC_content", "线上咨询仅为医学建议，提供诊疗服务请到线下医疗机构");
                map.put("GC_time", dateFormat.format(new Date()));
                message1.setRemoteExtension(map);
                robMsg = 2;
                sendMessage(message1);
                break;
            case 2:
                robMsg = 0;
                // The body is map2 as JSON holding entry_id. The extension repeats the entry id
                // and adds a nickname-based title and the send time.
                map2.put("entry_id", ContactInfo.get().getEntryId());
                String jsonObject = gson.toJson(map2);
                IMMessage msg1 = inputPanel.createTextMessage(jsonObject);
                Map<String, Object> map1 = new HashMap<>();
                map1.put("endType", "203");
                map1.put("entry_id", ContactInfo.get().getEntryId());
                map1.put("GC_content", ContactInfo.get().getNickName() + "的咨询内容");
                map1.put("GC_time", dateFormat.format(new Date()));
                msg1.setRemoteExtension(map1);
                sendMessage(msg1);
                break;
            default:
                break;
        }
    }

    /**
     * Runs only for RANDOM-type chats opened with a non-empty from value. The announced end time
     * is now plus 24 * 60 * 60 * 1000 = 86,400,000 ms. statusChanged runs in every case so the
     * layout starts correct.
     */
    private void insertNativeSysMessage() {
        if (!TextUtils.isEmpty(ContactInfo.get().getFrom()) && "RANDOM".equals(ContactInfo.get().getType())) {
            IMMessage message = inputPanel.createTextMessage("医生已抢答您的问题，当前咨询结束时间为" + dateFormat.format(System.currentTimeMillis() + 24 * 60 * 60 * 1000L));
            Map<String, Object> map = new HashMap<>();
            map.put("endType", "201");
            message.setRemoteExtension(map);
            robMsg = 1;
            sendMessage(message);
        }
        statusChanged();
    }

    private void refreshPatientInfo() {
        // The contact id is prefixed with "contact_id#". The response arrives in
        // myPatientPresenter's view as MyPatient and fills the header.
        String contactId = "contact_id#" + ContactInfo.get().getContactId();
        myPatientPresenter.addPatient(contactId,
                "999",
                "0", "chat", "0", "");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_user) {
            App.getInstance().sendCodeAndAttrs("090", "");
            Intent intent = new Intent(getContext(), PatientInfoActivity.class);
            intent.putExtra(Keys.contactId, ContactInfo.get().getContactId());
            startActivity(intent);

        }
    }

    /**
     * Builds a bottom-sheet dialog each time it is called. The photo-prescription row shows only
     * when the "recipe" preference is "1". UserPrefs.prefsName is set to "user" before that read,
     * and it stays set for later reads.
     */
    private void showDialog() {
        dialog = new Dialog(getContext(), R.style.transparentFrameWindowStyle);

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.medicine_dialog_kaifang, null);
        TextView tvConfirm = (TextView) v.findViewById(R.id.tv_fuzhen);
        LinearLayout llKaifang = (LinearLayout) v.findViewById(R.id.ll_common);
        TextView tvCancle = (TextView) v.findViewById(R.id.tv_cancle);
        LinearLayout llPhotoKf = (LinearLayout) v.findViewById(R.id.ll_photo);

        UserPrefs.prefsName = "user";
        if ("1".equals(UserPrefs.getValue(getContext(), "recipe", "0"))) {
            llPhotoKf.setVisibility(View.VISIBLE);
            llPhotoKf.setOnClickListener(onClickListener);
        } else {
            llPhotoKf.setVisibility(View.GONE);
        }
        tvConfirm.setOnClickListener(onClickListener);
        llKaifang.setOnClickListener(onClickListener);
        tvCancle.setOnClickListener(onClickListener);
        dialog.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        // Using the display height as y pushes the window to the bottom edge, and full width with
        // wrap height makes it a bottom sheet.
        lp.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度

        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }

    /**
     * Shared by every dialog row. Each branch reports code "082" with its own index from "0" to
     * "3", then navigates or closes.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_fuzhen:
                    App.getInstance().sendCodeAndAttrs("082", "0");
                    goTeatmentHistroy();
                    break;
                case R.id.ll_common:
                    App.getInstance().sendCodeAndAttrs("082", "1");
                    goKaifang();
                    break;
                case R.id.ll_photo:
                    App.getInstance().sendCodeAndAttrs("082", "2");
                    // Photo prescribing gets patientData, which is null until the MyPatient
                    // response has arrived.
                    startActivity(new Intent(getContext(), PhotoMedicineActivity.class)
                            .putExtra(Keys.data, patientData)
                            .putExtra("extra_flag", "photo")
                            .putExtra(FROM, "photo_fang"));
                    break;
                case R.id.tv_cancle:
                    App.getInstance().sendCodeAndAttrs("082", "3");
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    break;
            }

        }
    };

    private void goTeatmentHistroy() {
        // The treatment history screen is keyed by ContactInfo's phone, nickname and uid rather
        // than by the cached patient fields.
        Intent intent = new Intent(getContext(), RecordChatActivity.class);
        intent.putExtra(Keys.phone, ContactInfo.get().getPhone());
        intent.putExtra(Keys.nameKey, ContactInfo.get().getNickName());
        intent.putExtra("state", "chat");
        intent.putExtra(Keys.uidKey, ContactInfo.get().getUid());
        startActivity(intent);
    }

    /**
     * Mixes ContactInfo name and phone with the sex, age, uid, photo and nickname cached from the
     * MyPatient response, which are null before it arrives. An empty phone marks the path as
     * "wechat_commonfang".
     */
    private void goKaifang() {
        Intent intent = new Intent(getContext(), CompleteInfoActivity.class);

        ListRecipelData recipelData = new ListRecipelData();
        recipelData.setRealname(ContactInfo.get().getNickName());
        recipelData.setPhone(ContactInfo.get().getPhone());
        recipelData.setGender(sex);
        recipelData.setAge(age);
        String phone1 = ContactInfo.get().getPhone();
        intent.putExtra(Keys.advisory, "advisory");
        intent.putExtra(Keys.userPhoto, user_photo);
        intent.putExtra(Keys.userNickname, user_nickname);
        intent.putExtra(Keys.data, recipelData);
        intent.putExtra(Keys.uidKey, uid);
        intent.putExtra("state", "chat");

        if (TextUtils.isEmpty(ContactInfo.get().getPhone()))
            intent.putExtra(FROM, "wechat_commonfang");
        startActivity(intent);
    }

    private void sendResultMessageForNotExperied() {
        // Sends a fixed prompt, telling the patient to complete their information to get an advice
        // prescription, tagged endType 301.
        IMMessage message = inputPanel.createTextMessage("邀请用户完善资料即可开建议方");
        Map<String, Object> map = new HashMap<>();
        map.put("endType", "301");
        message.setRemoteExtension(map);
        sendMessage(message);
    }

    private void goInquiry() {
        Intent intent = new Intent(getContext(), InquirySelectActivity.class);
        intent.putExtra(Keys.orderId, ContactInfo.get().getOrderId());
        intent.putExtra(Keys.typeKey, ContactInfo.get().getType());
        startActivity(intent);
    }

    /**
     * When the chat is ended, the result is not sent directly: the extend dialog asks for a count,
     * loadChatEnd extends by it, and only on success are the flag and layout updated and the
     * message sent. A failed extension shows the server message and sends nothing.
     */
    private void recipeSuccess(final String id, final String type, final String chatKey) {
        if (ContactInfo.get().isChatEnded()) {

            extendChat(count ->
                    acdirectionPresenter.loadChatEnd(ContactInfo.get().getOrderId(), count,
                            new OrderPresenter.ChatEndListener() {
                                @Override
                                public void success(ChatEnd data) {
                                    ContactInfo.get().setFlag("1");
                                    statusChanged();
                                    sendSpecialMessage(id, type, chatKey);
                                }

                                @Override
                                public void failure(ChatEnd data) {
                                    ToastUtils.showShort(getContext(), data.getMsg());
                                }
                            }));

        } else {
            sendSpecialMessage(id, type, chatKey);
        }

    }

    /**
     * Routing: type "photo" sends endType 134, any other non-empty type sends an inquiry (103),
     * and an empty type sends an advice prescription (105). The photo and advice paths drop
     * results whose chat key differs from the current chat's; the inquiry path has no such check.
     */
    private void sendSpecialMessage(String id, String type, String chatKey) {
        if (TextUtils.equals("photo", type)) {
            if (!ContactInfo.get().getChatKey().equals(chatKey)) return;
            ContactInfo.get().setFlag("1");
            IMMessage message = inputPanel.createTextMessage("照片开方已提交客服处理，详情请至开方记录查看");
            Map<String, Object> map = new HashMap<>();
            map.put("endType", "134");
            message.setRemoteExtension(map);
            sendMessage(message);
        } else {
            if (!TextUtils.isEmpty(type))
                sendInquiryMessage(id, type);
            else {
                if (!ContactInfo.get().getChatKey().equals(chatKey)) return;
                sendAdviceMessage(id);
            }
        }
    }

    private void sendAdviceMessage(String id) {
        ContactInfo.get().setFlag("1");
        // The body is the field map as JSON, holding only pay_orderid. The local map below shadows
        // it and carries the extension, which repeats the id under both pay_orderid and
        // invest_serial.
        map.put("pay_orderid", id);
        String jsonObject = gson.toJson(map);
        IMMessage message = inputPanel.createTextMessage(jsonObject);
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", ContactInfo.get().getOrderId());
        map.put("GC_content", "给" + ContactInfo.get().getNickName() + "患者的建议方");
        map.put("endType", "105");
        map.put("pay_orderid", id);
        map.put("invest_serial", id);
        map.put("GC_time", dateFormat.format(new Date()));
        message.setRemoteExtension(map);
        sendMessage(message);

    }

    private void sendInquiryMessage(String id, String type) {
        ContactInfo.get().setFlag("1");
        // The body text is the result type itself, and the inquiry serial travels in the extension
        // under endType 103.
        IMMessage message = inputPanel.createTextMessage(type);
        Map<String, Object> map = new HashMap<>();
        map.put("invest_serial", id);
        map.put("endType", "103");
        message.setRemoteExtension(map);
        sendMessage(message);
    }

    /**
     * Lets a caller take the chosen count and run its own extension flow instead of the default
     * one.
     */
    interface OnExtendListener {
        void onExtend(String count);
    }

    /**
     * The prompt is filled with extendTime. The chosen text loses its "条" unit suffix, so "10条"
     * becomes "10". With no listener, the default flow extends the order; with a listener, only
     * the count is passed on.
     */
    private void extendChat(OnExtendListener onExtendListener) {
        InputDialog dialog = InputDialog.newInstance(InputDialog.createDefaultParams(),
                String.format(getString(R.string.extent_with_consult_count), extendTime), "确定赠送");
        dialog.setTextCallback(input -> {
            String cnt = input.replace("条", "");

            if (onExtendListener == null) {
                acdirectionPresenter.loadChatEnd(ContactInfo.get().getOrderId(), cnt,
                        new OrderPresenter.ChatEndListener() {
                            @Override
                            public void success(ChatEnd data) {
                                App.getInstance().sendCodeAndAttrs("080", "1");
                                ContactInfo.get().setFlag("1");
                                statusChanged();
                                // A response without data falls back to "0", which sendExtendMsg
                                // formats as time zero.
                                String timeEnd = data.getData() == null ? "0" : data.getData().getTime_end();
                                sendExtendMsg(timeEnd);

                                // A message held back while the chat was ended is sent once the
                                // extension succeeds, then cleared so it is not sent twice.
                                if (tempMessage != null) {
                                    sendMessage(tempMessage);
                                    tempMessage = null;
                                }
                            }

                            @Override
                            public void failure(ChatEnd data) {
                                ToastUtils.showShort(getContext(), data.getMsg());
                                App.getInstance().sendCodeAndAttrs("080", "0");
                            }
                        });
            } else {
                onExtendListener.onExtend(cnt);
            }

        });
        dialog.show(getChildFragmentManager());
    }

    private void sendExtendMsg(String timeEnd) {
        // time_end is in seconds and is multiplied by 1000 for the formatter. A non-numeric value
        // makes Long.valueOf throw NumberFormatException.
        IMMessage message = inputPanel.createTextMessage("医生已延长咨询时间，当前咨询结束时间为" +
                dateFormat.format(Long.valueOf(timeEnd) * 1000L));
        Map<String, Object> map = new HashMap<>();
        map.put("endType", "204");
        message.setRemoteExtension(map);
        sendMessage(message);
    }

    private void sendApplyEndMessage() {
        // The doctor's name comes from the "uname" preference and is used in both the text and
        // GC_content; reply "0" goes with endType 99.
        String nickname = (String) UserPrefs.getValue(getContext(), "uname", "");
        IMMessage message = inputPanel.createTextMessage(nickname + "医生申请结束咨询");
        UserPrefs.prefsName = "user";
        Map<String, Object> map = new HashMap<>();
        map.put("endType", "99");
        map.put("GC_content", nickname + "医生申请结束咨询");
        map.put("GC_time", dateFormat.format(new Date()));
        map.put("reply", "0");
        message.setRemoteExtension(map);
        sendMessage(message);
    }

    /**
     * Ended: the option bar, input area, menu and subtitle hide and the ended panel shows, and
     * tapping it opens the default extend dialog. Open: the reverse. The click listener is
     * replaced on each call, so only one stays attached.
     */
    private void statusChanged() {
        if (ContactInfo.get().isChatEnded()) {
            lay.setVisibility(View.GONE);
            messageActivityBottomLayout.setVisibility(View.GONE);
            layEnded.setVisibility(View.VISIBLE);
            if (tvMenu != null) tvMenu.setVisibility(View.GONE);
            if (tvSubTitle != null) tvSubTitle.setVisibility(View.GONE);
            layEnded.setOnClickListener(v -> {
                extendChat(null);
            });
        } else {
            lay.setVisibility(View.VISIBLE);
            messageActivityBottomLayout.setVisibility(View.VISIBLE);
            layEnded.setVisibility(View.GONE);
            if (tvMenu != null) tvMenu.setVisibility(View.VISIBLE);
            if (tvSubTitle != null) tvSubTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On an ended chat, any pending tempMessage is discarded and event 4 is posted, which this
     * fragment handles by opening the extend dialog. Otherwise the order is cancelled first, and
     * the end-request message is sent only after the server confirms.
     */
    public void closeChat() {
        if (ContactInfo.get().isChatEnded()) {
            tempMessage = null;
            RxBus.getInstance().post(new ImMessageEvent(4));
            return;
        }
        acdirectionPresenter.cancelOrder(ContactInfo.get().getOrderId(), new OrderPresenter.OrderListener() {
            @Override
            public void success(OrderInfo data) {
                sendApplyEndMessage();
            }

            @Override
            public void failure(OrderInfo data) {
                ToastUtils.showShort(getContext(), data.getMsg());
            }
        });
    }


    /**
     * Asks for messageCountLoadOnce messages in descending order, older than historyTimeline; the
     * reply arrives in onHistoryCallback.
     */
    private void requestMoreHistory() {
        consultationPresenter.loadHistoryChat(ContactInfo.get().getOrderId(),
                String.valueOf(NimUIKitImpl.getOptions().messageCountLoadOnce),
                "0", "desc", String.valueOf(historyTimeline));
    }

    @Override
    protected void onHistoryCallback(HistoryChat historyChat) {
        super.onHistoryCallback(historyChat);

        List<IMMessage> items = new ArrayList<>();

        if (historyChat.getData() != null && !historyChat.getData().isEmpty()) {
            for (int i = historyChat.getData().size() - 1; i >= 0; i--) {
                HistoryChat.DataBean item = historyChat.getData().get(i);
                Map<String, Object> map = null;
                try {
                    map = new Gson().fromJson(item.getExt(), new TypeToken<Map<String, Object>>() {
                    }.getType());
                } catch (Exception e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }
                if (map == null) {
                    continue;
                }
                String fileUrl = "";
                String thumbUrl = "";

                IMMessage iMMessage = null;
                if ("img".equals(item.getType())) {
                    fileUrl = item.getMsgX();
                    thumbUrl = item.getThumb();
                    // Media messages point at a local file named by the server id under the
                    // external storage folder, and the attachment URL is set to the server
                    // file_url so the file can be fetched.
                    File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/gancao/nim/image/" + item.getId() + ".jpg");
                    iMMessage = MessageBuilder.createImageMessage(sessionId, sessionType, file);
                    ((ImageAttachment) iMMessage.getAttachment()).setUrl(item.getFile_url());

                } else if ("audio".equals(item.getType())) {
                    fileUrl = item.getMsgX();
                    File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/gancao/nim/audio/" + item.getId() + ".aac");
                    // The audio length string goes through Integer.valueOf, which throws
                    // NumberFormatException when it is not numeric.
                    iMMessage = MessageBuilder.createAudioMessage(sessionId, sessionType, file, Integer.valueOf(item.getLength()));
                    ((AudioAttachment) iMMessage.getAttachment()).setUrl(item.getFile_url());
                } else if ("txt".equals(item.getType())) {
                    iMMessage = MessageBuilder.createTextMessage(sessionId, sessionType, item.getMsgX());
                }

                if (iMMessage == null) continue;

                iMMessage.setStatus(MsgStatusEnum.read);
                // Spokesman "u" marks the patient's messages as incoming from the session account;
                // everything else becomes outgoing from the logged-in account.
                if ("u".equals(item.getSpokesman())) {
                    iMMessage.setDirect(MsgDirectionEnum.In);
                    iMMessage.setFromAccount(sessionId);
                } else {
                    iMMessage.setDirect(MsgDirectionEnum.Out);
                    iMMessage.setFromAccount(NIMCache.getAccount());
                }

                // is_history, gc_msg_id and sendtime are added to the parsed extension so later
                // checks can recognise history items, and gc_msg_id drives the duplicate check
                // below.
                map.put("is_history", true);
                map.put("gc_msg_id", item.getId());
                map.put("sendtime", item.getTimeline());
                if (!TextUtils.isEmpty(fileUrl)) {
                    map.put("file_url", fileUrl);
                }
                if (!TextUtils.isEmpty(thumbUrl)) {
                    map.put("thumb_url", thumbUrl);
                }
                iMMessage.setRemoteExtension(map);

                String endType = IMHelper.getMapExt(map, "endType");
                // Entry messages (203) always display as incoming, whoever sent them.
                if ("203".equals(endType)) {
                    iMMessage.setDirect(MsgDirectionEnum.In);
                }
                if (IMHelper.isIgnoreMessage(endType)) continue;

                // 只在列表前100条中查重，已存在的消息不再添加
                boolean isExist = false;
                // The scan is capped at the first 100 list items: a list of 250 checks 100 and a
                // list of 30 checks 30.
                int count = messageListPanel.getData().size() <= 100 ? messageListPanel.getData().size() : 100;
                for (int j = 0; j < count; j++) {
                    if (TextUtils.equals(IMHelper.getMsgExt(messageListPanel.getData().get(j), "gc_msg_id"),
                            IMHelper.getMsgExt(iMMessage, "gc_msg_id"))) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    NIMClient.getService(MsgService.class)
                            .saveMessageToLocalEx(iMMessage, false, Long.valueOf(item.getTimeline()) * 1000);
                    items.add(iMMessage);
                }
            }
        }

        // The loader is called even when items is empty, and only when a loader is attached.
        if (messageListPanel.loader != null)
            messageListPanel.loader.onMessageLoaded(items);
    }

}
