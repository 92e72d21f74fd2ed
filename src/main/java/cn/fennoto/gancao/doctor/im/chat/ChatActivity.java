/*
 * Runs one consultation chat: onCreate reads the order from the intent extras, builds the
 * presenters, wires the views in initViews and then joins the room or opens the conversation in
 * initData. Text, voice and recipe-advice messages are all created by newMessage, which attaches
 * the order's identifiers, and are sent through sendMessage, which adds them to the conversation
 * and scrolls the list to the end. Whether sending is allowed depends on the chat flag and on
 * endTime. The static fields are shared with other screens, so a recipe written elsewhere is
 * picked up and sent as advice in onResume.
 */
package cn.fennoto.gancao.doctor.im.chat;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.im.adapter.ExpressionAdapter;
import cn.fennoto.gancao.doctor.im.adapter.MessageAdapter;
import cn.fennoto.gancao.doctor.im.applib.utils.GCHXPreference;
import cn.fennoto.gancao.doctor.im.utils.SmileUtils;
import cn.fennoto.gancao.doctor.models.entity.OrderInfo;
import cn.fennoto.gancao.doctor.models.entity.RecipebbsList;
import cn.fennoto.gancao.doctor.models.entity.Shortcut;
import cn.fennoto.gancao.doctor.presenter.contract.AcdirectionContract;
import cn.fennoto.gancao.doctor.presenter.impl.AcdirectionPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.AnswerPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.CommunityChatPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.ShortcutPresenterImpl;
import cn.fennoto.gancao.doctor.presenter.order.ConsultInfoPresenter;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.utils.ToastUtil;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatRoom;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Easemob chat with the patient of a community-service consultation: messages, expressions, quick
 * replies and voice, plus the consultation's actions (send the inquiry form, send the recipe
 * advice, call the patient, view records, refund, end). Started by CommunityServiceActivity and
 * CommunitySpeedDetailActivity with the order's extras.
 */
public class ChatActivity extends SwipeBackActivity implements View.OnClickListener {

    /**
     * chatType takes one of these values: CHATTYPE_CHATROOM joins a chat room and any other value
     * opens a one-to-one conversation.
     */
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_CHATROOM = 3;

    /** Shared by every chat screen: the consultation requests, the recipe count and the advice flag. */
    static AcdirectionPresenter acdirectionPresenter;
    /**
     * The recipe number that sendAdvise puts in the advice heading when the advice button is
     * tapped.
     */
    public static int index;
    /** Set by CommunityPreviewActivity once a recipe was written: the advice is sent on return. */
    public static boolean isOkCommunityAdvise;
    /** Id of the recipe CommunityPreviewActivity wrote last. */
    public static int ID;

    LinearLayout llSendInquiry;
    LinearLayout llSendAdvise;
    LinearLayout llSendPhone;
    LinearLayout rl_bottom;
    RelativeLayout meng;
    RelativeLayout root_layout;

    AnswerPresenter answerPresenter;
    CommunityChatPresenter servicePresenter;
    ConsultInfoPresenter consultPresenter;
    ShortcutPresenterImpl shortcutPresenter;

    /** "1" while the consultation is open for chat, "0" once refunded. */
    String chat;
    String did_bbs;
    String orderId;
    String entry_id;
    String type;
    String from;
    String nick;
    String age;
    String sex;
    /**
     * Starts empty instead of null.
     */
    String state = "";
    String toChatUsername;
    String endTime;
    String orderidEasemob;
    /**
     * Each string field read from the extras is "" when the extra is missing, never null.
     */
    String doctorIsReplay;

    int chatType;
    EMConversation conversation;
    EMChatRoom room;
    MessageAdapter adapter;
    ListView listView;
    SwipeRefreshLayout swipeRefreshLayout;
    boolean isloading;
    boolean haveMoreData = true;

    View edittext_layout;
    View btnMore;
    View buttonSend;
    View buttonSetModeKeyboard;
    View buttonSetModeVoice;
    View buttonPressToSpeak;
    View moreLayout;
    View recordingContainer;
    EditText mEditTextContent;
    ImageView micImage;
    Drawable[] micImages;
    MicImageHandler micImageHandler;
    MediaRecorder recorder;
    File voiceFile;

    List<String> listChat = new ArrayList<>();
    PopupWindow pWindow;

    List<Shortcut.Data> mShortCus;
    List<String> shortcuts = new ArrayList<>();
    ArrayAdapter<String> shortAdapter;

    /**
     * Null until a recipe has been loaded; while it is null the advice button loads recipes
     * instead of sending.
     */
    RecipebbsList.Data.List2 recent_recipe;

    /**
     * Non-null only in the chat-room case, which lets onDestroy tell whether it has a room to
     * leave.
     */
    private ChatRoomChangeListener chatRoomChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        // Registered with App so finishChatActivities or finishAllActivitiesExcept can close this
        // screen.
        App.getInstance().addChatActivity(this);

        nick = extra("title");
        did_bbs = extra("did_bbs");
        orderidEasemob = extra("orderid_easemob");
        chat = extra("chatable");
        orderId = extra("orderId");
        toChatUsername = extra("userId");
        type = extra("type");
        sex = extra("sex");
        age = extra("age");
        from = extra("from");
        doctorIsReplay = extra("doctor_is_replay");
        entry_id = extra("entry_id");
        // Defaults to a one-to-one chat when the extra is absent.
        chatType = getIntent().getIntExtra("chatType", CHATTYPE_SINGLE);

        // Each onCreate replaces the shared static presenter with one bound to this screen.
        acdirectionPresenter = new AcdirectionPresenter(new LoadingDataView(this));
        answerPresenter = new AnswerPresenter(new InquiryAnswerView(this));
        servicePresenter = new CommunityChatPresenter(new CommunityRefundView(this));
        consultPresenter = new ConsultInfoPresenter();
        shortcutPresenter = new ShortcutPresenterImpl(new ShortcutView(this));

        // initViews has to run first because initData's one-to-one path gives the list view an
        // adapter.
        initViews();
        initData();
    }

    private String extra(String key) {
        // Read as CharSequence so both String and other text extras work; a missing key gives "".
        CharSequence value = getIntent().getCharSequenceExtra(key);
        return value == null ? "" : value.toString();
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.name)).setText(nick);
        findViewById(R.id.chat_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.chat_menu).setOnClickListener(this);
        listView = (ListView) findViewById(R.id.list);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.chat_swipe_layout);
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));

        edittext_layout = findViewById(R.id.edittext_layout);
        mEditTextContent = (EditText) findViewById(R.id.et_sendmessage);
        btnMore = findViewById(R.id.btn_more);
        buttonSend = findViewById(R.id.btn_send);
        buttonSetModeKeyboard = findViewById(R.id.btn_set_mode_keyboard);
        buttonSetModeVoice = findViewById(R.id.btn_set_mode_voice);
        buttonPressToSpeak = findViewById(R.id.btn_press_to_speak);
        moreLayout = findViewById(R.id.more);
        recordingContainer = findViewById(R.id.recording_container);
        micImage = (ImageView) findViewById(R.id.mic_image);
        // Four microphone frames, indexed by the level that the recording poll computes.
        micImages = new Drawable[]{
                ContextCompat.getDrawable(this, R.drawable.record_animate_01),
                ContextCompat.getDrawable(this, R.drawable.record_animate_02),
                ContextCompat.getDrawable(this, R.drawable.record_animate_03),
                ContextCompat.getDrawable(this, R.drawable.record_animate_04)};
        micImageHandler = new MicImageHandler(this);

        // The watcher, focus listener and click listener on the input are separate helper classes
        // that get this activity passed in.
        mEditTextContent.addTextChangedListener(new InputTextWatcher(this));
        mEditTextContent.setOnFocusChangeListener(new EditFocusListener(this));
        mEditTextContent.setOnClickListener(new InputBarClickListener(this));
        btnMore.setOnClickListener(this);
        buttonSend.setOnClickListener(this);
        buttonSetModeKeyboard.setOnClickListener(this);
        buttonSetModeVoice.setOnClickListener(this);
        buttonPressToSpeak.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onPressToSpeak(event);
            }
        });
        llSendInquiry.setOnClickListener(this);
        llSendAdvise.setOnClickListener(this);
        llSendPhone.setOnClickListener(this);

        // The names run "ee_1" to "ee_" + SmileUtils.COUNT, then "delete_expression" last, so the
        // backspace key is always the final cell.
        List<String> expressions = new ArrayList<>();
        for (int i = 1; i <= SmileUtils.COUNT; i++) {
            expressions.add("ee_" + i);
        }
        expressions.add("delete_expression");
        ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, expressions);
        GridView expressionGrid = (GridView) findViewById(R.id.expression_grid);
        expressionGrid.setAdapter(expressionAdapter);
        expressionGrid.setOnItemClickListener(new ExpressionItemClickListener(this, expressionAdapter));

        // The adapter is backed by the shortcuts list, so filling that list and notifying the
        // adapter updates the quick replies.
        shortAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, shortcuts);
        ListView shortcutList = (ListView) findViewById(R.id.shortcut_list);
        shortcutList.setAdapter(shortAdapter);
        shortcutList.setOnItemClickListener(new ShortcutItemClickListener(this));

        // Community chats offer the inquiry records and the refund; other chats the consultation's
        // content and its end.
        ListView menuList = new ListView(this);
        if (isCommunity()) {
            listChat.add("问 诊 记 录");
            listChat.add("退 还 费 用");
            menuList.setOnItemClickListener(new ChatMenuRefundListener(this));
        } else {
            listChat.add("咨 询 内 容");
            listChat.add("结 束 咨 询");
            menuList.setOnItemClickListener(new ChatMenuItemClickListener(this));
        }
        // The popup lists either two community entries or two others, and the click listener
        // chosen above matches that set.
        menuList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, listChat));
        menuList.setBackgroundColor(0xFFFFFFFF);
        // Focusable and touchable outside, so a tap outside the menu closes it.
        pWindow = new PopupWindow(menuList, getResources().getDimensionPixelSize(R.dimen.im_chat_menu_width),
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        pWindow.setOutsideTouchable(true);

        // The first community chat shows the prompt overlay until it is tapped away.
        boolean prompted = Boolean.TRUE.equals(UserPrefs.getValue(this, "chat", false));
        if (isCommunity() && !prompted) {
            meng.setVisibility(View.VISIBLE);
            // The root stays disabled while the overlay is shown; the overlay's click listener is
            // what dismisses it.
            root_layout.setEnabled(false);
            meng.setOnClickListener(new CommunityPromptClickListener(this));
        } else {
            meng.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // The chat-room path waits for the join callback with a progress dialog; the one-to-one
        // path opens the conversation and list at once.
        if (chatType == CHATTYPE_CHATROOM) {
            ProgressDialog dialog = ProgressDialog.show(this, "", "正在加入聊天室...");
            chatRoomChangeListener = new ChatRoomChangeListener(this);
            EMChatManager.getInstance().addChatRoomChangeListener(chatRoomChangeListener);
            EMChatManager.getInstance().joinChatRoom(toChatUsername, new JoinRoomCallback(this, dialog));
        } else {
            onConversationInit();
            onListViewCreation();
        }
        // Order info and shortcuts are requested in both paths, and their results arrive through
        // callbacks.
        consultPresenter.loadOrderInfo(orderId, type, new TimeLeftCallback(this));
        shortcutPresenter.loadShortcut(UserPrefs.getUserId(this));
    }

    /**
     * A missing "from" extra is "", so such a chat is never treated as a community chat.
     */
    private boolean isCommunity() {
        return from.startsWith("Community");
    }

    /**
     * conversation stays null until this runs, and sendMessage drops anything sent before then.
     */
    void onConversationInit() {
        conversation = EMChatManager.getInstance().getConversation(toChatUsername);
        GCHXPreference.readOrderMessage(this, orderId, type);
    }

    void onListViewCreation() {
        adapter = new MessageAdapter(this, conversation, nick, listView);
        listView.setAdapter(adapter);
        listView.setOnTouchListener(new HideKeyboardTouchListener(this));
        // Shows the newest message as soon as the list is built.
        adapter.refreshSelectLast();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // adapter is null until the list is built, for example while a chat room is still being
        // joined, so no refresh happens then.
        if (adapter != null) {
            runOnUiThread(new RefreshTask(this));
        }
        // Back from writing a recipe (CommunityPreviewActivity): load it and send the advice.
        if (isOkCommunityAdvise && ID != 0) {
            // ID is cleared before loading so the next resume does not load the recipes again
            // unless a new recipe ID has been set.
            ID = 0;
            servicePresenter.loadRecipes(orderId);
        }
    }

    @Override
    protected void onDestroy() {
        // Only the chat-room path set the listener, so only that path unregisters and leaves the
        // room.
        if (chatRoomChangeListener != null) {
            EMChatManager.getInstance().removeChatRoomChangeListener(chatRoomChangeListener);
            EMChatManager.getInstance().leaveChatRoom(toChatUsername);
        }
        // A recording still running when the screen closes is released here.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_send) {
            String s = mEditTextContent.getText().toString();
            // Unless the chat flag is exactly "1", the text is not sent and a dialog asks to start
            // the consultation. With the flag at "1", an endTime starting with "0" goes to the
            // follow-up path; a null endTime sends normally.
            if (!"1".equals(chat)) {
                new AlertDialog.Builder(this).setTitle("提示").setMessage("是否开始咨询？")
                        .setPositiveButton("开始", new StartConsultListener(this))
                        .setNegativeButton("取消", new DismissDialogListener(this)).show();
            } else if (endTime != null && endTime.startsWith("0")) {
                // The consultation's time is used up: the text goes out as a follow-up once the
                // order allows it.
                if (isCommunity()) {
                    consultPresenter.loadOrderInfo(orderId, type, new ExtendSendCallback(this));
                } else {
                    acdirectionPresenter.loadOrderInfo(orderId, new ExtendCallback(this));
                }
            } else {
                sendText(s);
            }
        } else if (id == R.id.btn_more) {
            // The button toggles the extra panel, and the keyboard is hidden before the panel
            // opens.
            if (moreLayout.getVisibility() == View.VISIBLE) {
                moreGone();
            } else {
                hideKeyboard();
                moreLayout.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.btn_set_mode_voice) {
            // Voice mode swaps the text input for the press-to-speak button and always shows the
            // more button.
            hideKeyboard();
            moreGone();
            edittext_layout.setVisibility(View.GONE);
            buttonSetModeVoice.setVisibility(View.GONE);
            buttonSetModeKeyboard.setVisibility(View.VISIBLE);
            buttonPressToSpeak.setVisibility(View.VISIBLE);
            buttonSend.setVisibility(View.GONE);
            btnMore.setVisibility(View.VISIBLE);
        } else if (id == R.id.btn_set_mode_keyboard) {
            edittext_layout.setVisibility(View.VISIBLE);
            buttonSetModeKeyboard.setVisibility(View.GONE);
            buttonSetModeVoice.setVisibility(View.VISIBLE);
            buttonPressToSpeak.setVisibility(View.GONE);
            mEditTextContent.requestFocus();
            // Back in keyboard mode, an empty input shows the more button and a non-empty one
            // shows send, never both.
            boolean empty = mEditTextContent.getText().length() == 0;
            btnMore.setVisibility(empty ? View.VISIBLE : View.GONE);
            buttonSend.setVisibility(empty ? View.GONE : View.VISIBLE);
        } else if (id == R.id.chat_menu) {
            pWindow.showAsDropDown(v);
        } else if (id == R.id.llSendInquiry) {
            // An open consultation loads the inquiry answer directly; otherwise the doctor must
            // first confirm starting it.
            if ("1".equals(chat)) {
                answerPresenter.loadAnswer(orderId, did_bbs);
            } else {
                new AlertDialog.Builder(this).setTitle("提示").setMessage("是否开始咨询并查看问诊单？")
                        .setPositiveButton("确定", new AnswerConfirmListener(this))
                        .setNegativeButton("取消", new DismissDialogListener(this)).show();
            }
        } else if (id == R.id.llSendAdvise) {
            if (recent_recipe != null) {
                sendAdvise(index);
            } else {
                // No recipe yet: loading the list finds none and starts writing one.
                servicePresenter.loadRecipes(orderId);
            }
        } else if (id == R.id.llSendPhone) {
            // Only the confirming button places the call; the other dismisses the dialog.
            new AlertDialog.Builder(this).setTitle("提示").setMessage("是否与患者进行电话沟通？")
                    .setPositiveButton("拨打", new ConnectCallListener(this))
                    .setNegativeButton("取消", new DismissDialogListener2(this)).show();
        }
    }

    /** Records while the press-to-speak button is held; releasing it sends the voice message. */
    private boolean onPressToSpeak(MotionEvent event) {
        // Only down, up and cancel are handled; any other action returns false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                try {
                    // Each press records into a new cache file named after the current time in
                    // milliseconds.
                    voiceFile = new File(getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
                    recorder = new MediaRecorder();
                    recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                    recorder.setOutputFile(voiceFile.getAbsolutePath());
                    recorder.prepare();
                    recorder.start();
                } catch (Exception e) {
                    // When setup fails, the recorder is released and nulled so the up handler and
                    // the polling loop see no recording.
                    ToastUtil.show(this, "录音失败");
                    if (recorder != null) {
                        recorder.release();
                    }
                    recorder = null;
                    return false;
                }
                // The overlay is shown only after recording has actually started.
                recordingContainer.setVisibility(View.VISIBLE);
                micImageHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (recorder != null) {
                            // The frame index scales the peak amplitude: with four frames, 16384
                            // gives 16384 × 4 / 32768 = 2. The min keeps the top value at index 3.
                            int level = Math.min(micImages.length - 1, recorder.getMaxAmplitude() * micImages.length / 32768);
                            micImageHandler.sendEmptyMessage(level);
                            // Polls every 100 ms, and the loop ends by itself once recorder is set
                            // back to null on release.
                            micImageHandler.postDelayed(this, 100);
                        }
                    }
                });
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                recordingContainer.setVisibility(View.GONE);
                if (recorder != null) {
                    try {
                        // stop can throw when almost nothing was recorded; the exception is
                        // swallowed so release still runs.
                        recorder.stop();
                    } catch (RuntimeException ignored) {
                    }
                    recorder.release();
                    recorder = null;
                    // Only a release (up) in an open chat sends the recording; a cancel, or a chat
                    // flag other than "1", discards it without sending.
                    if (event.getAction() == MotionEvent.ACTION_UP && "1".equals(chat)) {
                        EMMessage message = newMessage("[语音]");
                        // The message carries the local file path under "voice", with "[语音]" as
                        // its text.
                        message.setAttribute("voice", voiceFile.getAbsolutePath());
                        sendMessage(message);
                    }
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Every outgoing message carries the order id, type, order's IM id and did_bbs, so the
     * receiving side can match it to the order.
     */
    private EMMessage newMessage(String text) {
        EMMessage message = new EMMessage();
        message.setTo(toChatUsername);
        message.setText(text);
        message.setAttribute("orderId", orderId);
        message.setAttribute("type", type);
        message.setAttribute("orderid_easemob", orderidEasemob);
        message.setAttribute("did_bbs", did_bbs);
        return message;
    }

    private void sendMessage(EMMessage message) {
        // When there is no conversation yet, the message is dropped without any notice.
        if (conversation == null) {
            return;
        }
        // The message is added locally before sending so it appears at once, and the list then
        // jumps to the last row.
        conversation.addMessage(message);
        EMChatManager.getInstance().sendMessage(message, new ImSendCallback(this));
        runOnUiThread(new RefreshSelectLastTask(this));
    }

    /** Sends the text to the patient and clears the input. */
    void sendText(String content) {
        // Empty input sends nothing and leaves the field as it is.
        if (content.length() == 0) {
            return;
        }
        sendMessage(newMessage(content));
        mEditTextContent.setText("");
    }

    /** Sends the typed text as a follow-up (追问) and reads the order's new time left. */
    void extendSend() {
        String content = mEditTextContent.getText().toString();
        if (content.length() == 0) {
            return;
        }
        EMMessage message = newMessage(content);
        // The "extend" attribute marks the message as a follow-up; the order info is read again
        // afterwards because the remaining time changes.
        message.setAttribute("extend", "1");
        sendMessage(message);
        mEditTextContent.setText("");
        consultPresenter.loadOrderInfo(orderId, type, new TimeLeftStrictCallback(this));
    }

    /** Sends the inquiry form to the patient to fill in. */
    void sendInquiry() {
        EMMessage message = newMessage("请填写问诊单");
        // The "inquiry" attribute marks the message as the inquiry-form request.
        message.setAttribute("inquiry", "1");
        sendMessage(message);
    }

    /** Sends the advice of the latest recipe (the index-th one written for this order). */
    void sendAdvise(int index) {
        if (recent_recipe == null) {
            return;
        }
        // For index 2 with a diagnosis and an advice, the text reads "调理建议（第2份）", then a "诊断："
        // line and a "医嘱：" line; each part that is null is left out.
        StringBuilder text = new StringBuilder("调理建议（第").append(index).append("份）");
        if (recent_recipe.getResult() != null) {
            text.append("\n诊断：").append(recent_recipe.getResult());
        }
        if (recent_recipe.getDoc_advice() != null) {
            text.append("\n医嘱：").append(recent_recipe.getDoc_advice());
        }
        EMMessage message = newMessage(text.toString());
        // Carries the recipe's id so the message can be matched to that recipe.
        message.setAttribute("recipe_bbs_id", recent_recipe.getId());
        sendMessage(message);
    }

    /** Asks, then ends the consultation; the screen closes once the server agrees. */
    void closeChat() {
        new AlertDialog.Builder(this).setTitle("提示").setMessage("确定结束本次咨询？")
                .setPositiveButton("结束", (dialog, which) -> acdirectionPresenter.closeConsult(orderId, type,
                        new AcdirectionContract.OrderInfoCallback() {
                            @Override
                            public void success(OrderInfo orderInfo) {
                                ToastUtil.show(ChatActivity.this, orderInfo.getMsg());
                                // The chat flag is cleared before the screen closes, so nothing
                                // more can be sent from it.
                                chat = "0";
                                finish();
                            }

                            @Override
                            public void failure(OrderInfo orderInfo) {
                                ToastUtil.show(ChatActivity.this, orderInfo.getMsg());
                            }
                        }))
                .setNegativeButton("取消", new CloseDialogListener(this)).show();
    }

    void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard can only be hidden through a focused view; with none, nothing happens.
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    void moreGone() {
        moreLayout.setVisibility(View.GONE);
    }
}
