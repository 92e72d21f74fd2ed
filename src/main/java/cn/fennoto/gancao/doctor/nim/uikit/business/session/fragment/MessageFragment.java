/*
 * Binds one IM session to a message list panel and an input panel, and routes outgoing messages
 * through the app's own chat server, which uploads any image or audio file. onCreateView must
 * inflate rootView before onActivityCreated parses the arguments, because both panels are built on
 * that view; the two presenters are created only after that. Outgoing messages pass through
 * sendMessage, which adds push content and an orderId extension, and then through cusSendMessage,
 * which maps the message type, stores the message locally and updates its status when the server
 * replies. State is shared through the ContactInfo singleton: the chat-ended flag, chat key, order
 * id and reply flag. Permission prompts keep one pending listener, which runs once the permissions
 * are granted.
 */
package cn.fennoto.gancao.doctor.nim.uikit.business.session.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Acdirection;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.HistoryChat;
import cn.fennoto.gancao.doctor.models.entity.Send;
import cn.fennoto.gancao.doctor.models.event.ImMessageEvent;
import cn.fennoto.gancao.doctor.nim.ContactInfo;
import cn.fennoto.gancao.doctor.nim.IMHelper;
import cn.fennoto.gancao.doctor.nim.session.fragment.NIMChatFragment;
import cn.fennoto.gancao.doctor.nim.uikit.api.model.main.CustomPushContentProvider;
import cn.fennoto.gancao.doctor.nim.uikit.api.model.session.SessionCustomization;
import cn.fennoto.gancao.doctor.nim.uikit.business.session.actions.BaseAction;
import cn.fennoto.gancao.doctor.nim.uikit.business.session.module.Container;
import cn.fennoto.gancao.doctor.nim.uikit.business.session.module.ModuleProxy;
import cn.fennoto.gancao.doctor.nim.uikit.business.session.module.input.InputPanel;
import cn.fennoto.gancao.doctor.nim.uikit.business.session.module.list.MessageListPanelEx;
import cn.fennoto.gancao.doctor.nim.uikit.common.fragment.TFragment;
import cn.fennoto.gancao.doctor.nim.uikit.common.media.picker.PickImageHelper;
import cn.fennoto.gancao.doctor.nim.uikit.impl.NimUIKitImpl;
import cn.fennoto.gancao.doctor.presenter.RequestService;
import cn.fennoto.gancao.doctor.presenter.UploadService;
import cn.fennoto.gancao.doctor.presenter.impl.ChatPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.OrderPresenter;
import cn.fennoto.gancao.doctor.ui.common.BaseActivity;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity2;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.BitmapUtil;
import cn.fennoto.gancao.doctor.utils.NetworkUtils;
import cn.fennoto.gancao.doctor.utils.PermissionUtils;
import cn.fennoto.gancao.doctor.utils.RxBus;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.mime.TypedFile;

/**
 * 聊天
 */
public class MessageFragment extends TFragment implements ModuleProxy, PermissionUtils.PermissionCallbacks {

    protected static final String TAG = "MessageActivity";

    /**
     * Request code that checkPermission passes to PermissionUtils; it comes back through
     * onRequestPermissionsResult.
     */
    protected static final int RC_PERM = 10111;
    // 聊天对象
    protected String sessionId; // p2p 对方Account或者群id
    protected SessionTypeEnum sessionType; // 会话类型：群或单聊
    // 消息列表
    protected MessageListPanelEx messageListPanel;
    protected InputPanel inputPanel;
    protected IMMessage anchor; // 锚点
    private View rootView;
    protected TextView tvSubTitle;
    protected LinearLayout layEnded;
    /**
     * One-shot override: when true, cusSendMessage sends even though ContactInfo reports the chat
     * as ended, then resets it to false, so it covers a single send.
     */
    protected boolean noExtend;
    protected boolean noStart;
    protected Container container;
    protected LinearLayout messageActivityBottomLayout;
    protected Disposable mDisposable;
    /**
     * Created in initPresenter; cusSendMessage sends every message and upload through it, and it
     * also delivers HistoryChat results to onHistoryCallback.
     */
    protected UploadService consultationPresenter;
    /**
     * Reloads the order's reply flag into ContactInfo after certain sends while the flag is "3".
     */
    protected RequestService acdirectionPresenter;
    private SessionCustomization customization;
    // 已读回执监听
    private Observer<List<MessageReceipt>> messageReceiptObserver = messageReceipts -> receiveReceipt();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run after onCreateView, because parseIntent builds the panels on rootView. It also
        // runs before initPresenter, so the presenters are still null while the panels are set up.
        parseIntent();
        // Looked up in the host activity's toolbar rather than in rootView, so it may be null;
        // setSubTitle guards against that.
        tvSubTitle = (TextView) getActivity().findViewById(R.id.toolbarSubTitle);
        initPresenter();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle icicle) {
        // Inflated without attaching to the parent; the fragment manager adds the returned view
        // itself.
        rootView = inflater.inflate(R.layout.nim_message_fragment, container, false);
        messageActivityBottomLayout = (LinearLayout) rootView.findViewById(R.id.messageActivityBottomLayout);
        layEnded = (LinearLayout) rootView.findViewById(R.id.layEnded);

        return rootView;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Clears the SDK's current chatting session while the screen is not visible; onResume sets
        // it back to this session.
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        inputPanel.onPause();
        messageListPanel.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        messageListPanel.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionType);
        // Makes the volume keys control the voice-call stream while the chat is shown.
        getActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        messageListPanel.onDestroy();
        // Passes false to remove the same receipt observer instance that parseIntent registered,
        // under the same option check.
        registerObservers(false);
        if (inputPanel != null) {
            inputPanel.onDestroy();
        }
        mDisposable.dispose();
    }

    /**
     * ************************* 消息收发 **********************************
     */
    // 是否允许发送消息
    protected boolean isAllowSendMessage(final IMMessage message) {
        // Hook for subclasses; returning false makes sendMessage return false without adding any
        // extension or sending.
        return true;
    }

    public boolean onBackPressed() {
        // Returns true when the back press was consumed. The input panel gets the first chance,
        // for example to collapse an open panel, then the list panel; false lets the host activity
        // handle it.
        if (inputPanel.collapse(true)) {
            return true;
        }

        if (messageListPanel.onBackPressed()) {
            return true;
        }

        return false;
    }

    public void refreshMessageList() {
        messageListPanel.refreshMessageList();
    }

    // 从参数读取会话信息并初始化面板
    private void parseIntent() {
        // Bundle keys "account", "type", "anchor" and "customization"; a missing key yields null,
        // and a null customization is handled below and in getActionList.
        sessionId = getArguments().getString("account");
        sessionType = (SessionTypeEnum) getArguments().getSerializable("type");
        anchor = (IMMessage) getArguments().getSerializable("anchor");
        customization = (SessionCustomization) getArguments().getSerializable("customization");

        container = new Container(getActivity(), sessionId, sessionType, this);

        // When the panels already exist they are reloaded with the new container instead of being
        // rebuilt.
        if (messageListPanel == null) {
            messageListPanel = new MessageListPanelEx(container, rootView, anchor, false, false);
            // Resends from the list go straight to cusSendMessage, so they skip isAllowSendMessage
            // and appendPushConfig, and the message keeps its existing orderId extension.
            messageListPanel.setReSendListener(this::cusSendMessage);
        } else {
            messageListPanel.reload(container, anchor);
        }
        if (inputPanel == null) {
            inputPanel = new InputPanel(container, rootView, getActionList());
            inputPanel.setCustomization(customization);
            // When recording needs the microphone, checkPermission either calls onGrantRecord at
            // once or stores it as the pending listener until the user grants RECORD_AUDIO.
            inputPanel.setCheckRecordPermissionListener(() -> checkPermission(() -> inputPanel.onGrantRecord(), R.string.ask_again, Manifest.permission.RECORD_AUDIO));
        } else {
            inputPanel.reload(container, customization);
        }

        // 注册监听
        registerObservers(true);
        if (customization != null) {
            messageListPanel.setChattingBackground(customization.backgroundUri, customization.backgroundColor);
        }
    }

    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        // Both registering and unregistering depend on this option, so the two calls stay paired.
        if (NimUIKitImpl.getOptions().shouldHandleReceipt) { // 会话窗口的已读回执处理
            service.observeMessageReceipt(messageReceiptObserver, register);
        }
    }

    /**
     * ********************** implements ModuleProxy
     * ***********************
     */

    // 发送消息后，更新本地消息列表
    @Override
    public boolean sendMessage(IMMessage message) {

        // Order: permission hook, push config, orderId extension, then the server send. A true
        // result means the message was handed off, not that it was delivered.
        if (!isAllowSendMessage(message)) {
            return false;
        }
        appendPushConfig(message);
        setCommonExt(message);
        cusSendMessage(message);

        return true;
    }

    // 设置自定义推送内容
    private void appendPushConfig(IMMessage message) {
        CustomPushContentProvider customConfig = NimUIKitImpl.getCustomPushContentProvider();
        if (customConfig != null) {
            String content = customConfig.getPushContent(message);
            Map<String, Object> payload = customConfig.getPushPayload(message);
            // An empty content or a null payload leaves the message's current push settings as
            // they are.
            if (!TextUtils.isEmpty(content)) {
                message.setPushContent(content);
            }
            if (payload != null) {
                message.setPushPayload(payload);
            }
        }
    }

    // 从服务器拉取消息记录回调
    protected void onHistoryCallback(HistoryChat data) {

    }

    @Override
    public void onInputPanelExpand() {
        messageListPanel.scrollToBottom();
    }

    @Override
    public void shouldCollapseInputPanel() {
        inputPanel.collapse(false);
    }

    @Override
    public boolean isLongClickEnabled() {
        // Long clicks on messages are off while a voice message is being recorded.
        return !inputPanel.isRecording();
    }

    @Override
    public void onItemFooterClick(IMMessage message) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to both panels.
        inputPanel.onActivityResult(requestCode, resultCode, data);
        messageListPanel.onActivityResult(requestCode, resultCode, data);
    }

    protected List<BaseAction> getActionList() {
        List<BaseAction> actions = new ArrayList<>();
        // Overwrites a static listener on PickImageHelper each time the action list is built. Once
        // CAMERA is granted, it clicks the first custom action.
        PickImageHelper.checkCameraPermissionListener = () -> checkPermission(() -> {
            if (customization.actions != null) {
                customization.actions.get(0).onClick();
            }
        }, R.string.ask_again, Manifest.permission.CAMERA);
        // The list stays empty when there is no customization or it has no actions.
        if (customization != null && customization.actions != null) {
            actions.addAll(customization.actions);
        }

        return actions;
    }

    protected void sendMsgReceipt() {
        // 发送已读回执
        messageListPanel.sendReceipt();
    }

    public void receiveReceipt() {
        messageListPanel.receiveReceipt();
    }


    public interface CheckPermListener {
        void superPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // PermissionUtils reports back to this fragment through onPermissionsAllGranted or
        // onPermissionsDenied.
        PermissionUtils.handleRequestResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Holds only one pending listener; a second checkPermission call before the result comes back
     * replaces the first.
     */
    private SwipeBackActivity2.SuperPermissionListener mListener;

    public interface ReSendListener {
        void onReSend(IMMessage message);
    }

    public interface CheckCameraPermissionListener {
        void onCheck();
    }

    public interface CheckRecordPermissionListener {
        void onCheck();
    }

    /**
     * reason is a string resource shown as the rationale. Example: if RECORD_AUDIO is already
     * granted, the listener runs synchronously and no dialog appears.
     */
    public void checkPermission(SwipeBackActivity2.SuperPermissionListener listener, int reason, String... perms) {
        mListener = listener;
        if (PermissionUtils.hasPermissions(getActivity(), perms)) {
            // Already have permission, do the thing
            if (mListener != null) {
                mListener.superPermission();
            }
        } else {
            // Do not have permissions, request them now
            PermissionUtils.requestPermissions(this, getString(reason), RC_PERM, perms);
        }
    }

    @SuppressLint("CheckResult")
    private void cusSendMessage(IMMessage tempMesage) {
        // When the chat has ended and there is no one-shot override, the message is parked in
        // NIMChatFragment.tempMessage and ImMessageEvent(4) is posted instead; it is neither sent
        // nor saved locally.
        if (ContactInfo.get().isChatEnded() && !noExtend) {
            NIMChatFragment.tempMessage = tempMesage;
            RxBus.getInstance().post(new ImMessageEvent(4));
            return;
        }
        noExtend = false;
        String wbbMsgType = "";        //发送方即本机收到的message类型
        String msg_content = "";    //发送方即本机收到的message内容
        String avatar_uploaded = "";
        TypedFile file_upload = null;
        // text maps to "txt" with its content; image maps to "img" and uploads a compressed JPEG
        // copy; audio maps to "audio" and uploads the recorded file. Any other type leaves the
        // type string empty and sends no file.
        switch (tempMesage.getMsgType()) {
            case text:
                wbbMsgType = "txt";
                msg_content = tempMesage.getContent();
                break;
            case image:
                wbbMsgType = "img";
                ImageAttachment imageAttachment = (ImageAttachment) tempMesage.getAttachment();
                avatar_uploaded = imageAttachment.getPath();
                String compressed = BitmapUtil.INSTANCE.compressImageToCache(avatar_uploaded);
                file_upload = new TypedFile("image/jpeg", new File(compressed));
                break;
            case audio:
                wbbMsgType = "audio";
                AudioAttachment audioAttachment = (AudioAttachment) tempMesage.getAttachment();
                avatar_uploaded = audioAttachment.getPath();
                file_upload = new TypedFile("audio/basic", new File(avatar_uploaded));
                break;
        }
        String orderId = "";
        // Each extension is read on its own. A missing key makes getExt return null, toString then
        // throws, and the value stays "". Example: a plain text message without "endType" sends
        // endType "".
        try {
            orderId = getExt(tempMesage, "orderId").toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String endType = "";
        try {
            endType = getExt(tempMesage, "endType").toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String type = "";
        try {
            type = getExt(tempMesage, "type").toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String invest_serial = "";
        try {
            invest_serial = getExt(tempMesage, "invest_serial").toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // chat_key is written after the reads above, so it goes into the remote extension that is
        // saved locally.
        setMsgExt(tempMesage, "chat_key", ContactInfo.get().getChatKey());
        // With no network the message is marked failed at once, but the server request below is
        // still made.
        if (!NetworkUtils.isConnected(getContext())) {
            tempMesage.setStatus(MsgStatusEnum.fail);
        } else {
            tempMesage.setStatus(MsgStatusEnum.sending);
        }
        tempMesage.setDirect(MsgDirectionEnum.Out);
        // The file is passed only when an attachment path was found; a text message has an empty
        // path and sends null.
        consultationPresenter.sendMessage(msg_content, orderId, wbbMsgType, endType, type, invest_serial, TextUtils.isEmpty(avatar_uploaded) ? null : file_upload, tempMesage, new ChatPresenter.SendCallback() {

            @Override
            public void onSendCallback(Send data, IMMessage imMessage) {
                // While the reply flag is "3" and the message's "reply" extension is not "0", the
                // order's reply flag is fetched again; the OrderPresenter callback writes it back
                // to ContactInfo.
                if ("3".equals(ContactInfo.get().getIsReplay()) && !"0".equals(IMHelper.getMsgExt(imMessage, "reply"))) {
                    acdirectionPresenter.loadAcdirection(ContactInfo.get().getOrderId(), "3");
                }
                // A response without data leaves the message in its current sending or failed
                // state.
                if (data.getData() == null) return;
                if (imMessage != null) {
                    if ("success".equals(data.getData().getMsg_status())) {
                        imMessage.setStatus(MsgStatusEnum.success);
                    } else {
                        imMessage.setStatus(MsgStatusEnum.fail);
                    }
                    // The server's timeline is stored as "sendtime" in both the local and the
                    // remote extension, then the message and its status are saved to the SDK
                    // before the list is refreshed and scrolled.
                    Map<String, Object> localExt = imMessage.getLocalExtension();
                    if (localExt == null) localExt = new HashMap<>();
                    localExt.put("sendtime", data.getData().getTimeline());
                    imMessage.setLocalExtension(localExt);
                    setMsgExt(imMessage, "sendtime", data.getData().getTimeline());
                    NIMClient.getService(MsgService.class).updateIMMessage(imMessage);
                    NIMClient.getService(MsgService.class).updateIMMessageStatus(imMessage);
                    refreshMessageList();
                    messageListPanel.scrollToBottom();
                    onSendMsgCallback(imMessage);
                }
            }

            @Override
            public void invalid(Send data) {
                BaseActivity.handleTokenError(getActivity(), data);
            }
        });
        // The message has already gone to the server; endTypes that IMHelper marks as ignored are
        // just not kept in local history.
        if (IMHelper.isIgnoreMessage(endType)) {// 忽略的消息不保存到本地
            return;
        }
        // The true flag asks the SDK to notify message observers, so the new message can show in
        // the list.
        NIMClient.getService(MsgService.class).saveMessageToLocal(tempMesage, true);
    }

    protected void initPresenter() {
        // Only HistoryChat results are used, and they are passed to onHistoryCallback; errors show
        // a toast and token errors go to the shared handler.
        consultationPresenter = new ChatPresenter(new DataView<Object>() {
            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void setData(Object data) {
                if (data instanceof HistoryChat) {
                    onHistoryCallback((HistoryChat) data);
                }
            }

            @Override
            public void showError(String msg) {
                ToastUtils.showShort(getContext(), msg);
            }

            @Override
            public void tokenError(Base data) {
                BaseActivity.handleTokenError(getActivity(), data);
            }

            @Override
            public void isUpdate(Base data) {

            }
        });

        // Acdirection results refresh ContactInfo's reply flag, which the send callback checks
        // against "3"; token errors are ignored here.
        acdirectionPresenter = new OrderPresenter(new DataView<Object>() {
            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void setData(Object data) {
                if (data instanceof Acdirection) {
                    Acdirection acdirection = (Acdirection) data;
                    if (acdirection.getData() == null) return;
                    ContactInfo.get().setIsReplay(acdirection.getData().getDoctor_is_replay());
                }
            }

            @Override
            public void showError(String msg) {
                ToastUtils.showShort(getContext(), msg);
            }

            @Override
            public void tokenError(Base data) {
            }

            @Override
            public void isUpdate(Base data) {
            }
        });
    }


    /**
     * Overwrites any orderId already present with the current order from ContactInfo.
     */
    protected void setCommonExt(IMMessage tempMesage) {
        Map<String, Object> ext = tempMesage.getRemoteExtension();
        if (ext == null) ext = new HashMap<>();
        ext.put("orderId", ContactInfo.get().getOrderId());
        tempMesage.setRemoteExtension(ext);
    }

    /**
     * Gets or creates the map and sets it back, so the key is stored even when the message had no
     * extension yet.
     */
    protected void setMsgExt(IMMessage tempMesage, String key, Object value) {
        Map<String, Object> ext = tempMesage.getRemoteExtension();
        if (ext == null) ext = new HashMap<>();
        ext.put(key, value);
        tempMesage.setRemoteExtension(ext);
    }

    /**
     * Returns null both when the message has no remote extension and when the key is absent;
     * callers rely on the toString failure to fall back to "".
     */
    protected Object getExt(IMMessage tempMesage, String key) {
        Map<String, Object> ext = tempMesage.getRemoteExtension();
        if (ext != null) {
            return ext.get(key);
        }
        return null;
    }

    protected void setSubTitle(int limitCount) {
        if (tvSubTitle == null) return;
        // -1 and 99999 both show the "not limited" title. Example: 5 shows the remaining count 5
        // in orange through Html.fromHtml.
        if (limitCount == -1 || limitCount == 99999) {
            tvSubTitle.setText(R.string.message_limit_count_title_not_limit);
        } else {
            String title_not_ended = "患者剩余可发<font color='#FF6E3A'>" + limitCount + "</font>条信息";
            tvSubTitle.setText(Html.fromHtml(title_not_ended));
        }
    }


    // 发送结果处理并刷新列表后回调
    protected void onSendMsgCallback(IMMessage message) {

    }

    @Override
    public void onPermissionsAllGranted() {
        // Runs the action that checkPermission stored.
        if (mListener != null) {
            mListener.superPermission();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial opens a dialog that points to the app settings and lists the denied
        // permissions; the pending listener stays stored.
        PermissionUtils.showSettingsDialog(this, getString(R.string.perm_tip), R.string.setting, R.string.cancel, null, perms);
    }


}
