/*
 * Sets up the instant-messaging session layer through init(). It registers a receive observer, the
 * custom attachment parser, one view holder per attachment class, a click listener, revoke
 * filtering and a revoke observer, then installs the shared one-to-one session customization. Each
 * received batch is handled on a new thread: incoming messages update order unread state and the
 * notifier, then the whole batch is posted on RxBus. Static helpers open a one-to-one chat unless
 * the target is the logged-in account.
 */
package cn.fennoto.gancao.doctor.nim.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.event.ImMessageEvent;
import cn.fennoto.gancao.doctor.nim.ContactInfo;
import cn.fennoto.gancao.doctor.nim.IMHelper;
import cn.fennoto.gancao.doctor.nim.NIMCache;
import cn.fennoto.gancao.doctor.nim.NimSDKOptionConfig;
import cn.fennoto.gancao.doctor.nim.session.action.CameraAction;
import cn.fennoto.gancao.doctor.nim.session.action.GalleryAction;
import cn.fennoto.gancao.doctor.nim.session.extension.CallAttachment;
import cn.fennoto.gancao.doctor.nim.session.extension.CustomAttachParser;
import cn.fennoto.gancao.doctor.nim.session.extension.CustomAttachment;
import cn.fennoto.gancao.doctor.nim.session.extension.DoubleButtonAttachment;
import cn.fennoto.gancao.doctor.nim.session.extension.FormAttachmentIn;
import cn.fennoto.gancao.doctor.nim.session.extension.FormAttachmentOut;
import cn.fennoto.gancao.doctor.nim.session.extension.MallShareAttachment;
import cn.fennoto.gancao.doctor.nim.session.extension.SingleButtonAttachment;
import cn.fennoto.gancao.doctor.nim.session.extension.StickerAttachment;
import cn.fennoto.gancao.doctor.nim.session.viewholder.MsgViewHolderCall;
import cn.fennoto.gancao.doctor.nim.session.viewholder.MsgViewHolderDefCustom;
import cn.fennoto.gancao.doctor.nim.session.viewholder.MsgViewHolderDoubleButton;
import cn.fennoto.gancao.doctor.nim.session.viewholder.MsgViewHolderFormIn;
import cn.fennoto.gancao.doctor.nim.session.viewholder.MsgViewHolderFormOut;
import cn.fennoto.gancao.doctor.nim.session.viewholder.MsgViewHolderMallShare;
import cn.fennoto.gancao.doctor.nim.session.viewholder.MsgViewHolderSingleButton;
import cn.fennoto.gancao.doctor.nim.session.viewholder.MsgViewHolderSticker;
import cn.fennoto.gancao.doctor.nim.session.viewholder.MsgViewHolderTip;
import cn.fennoto.gancao.doctor.nim.session.viewholder.MsgViewHolderTipHtml;
import cn.fennoto.gancao.doctor.nim.uikit.api.NimUIKit;
import cn.fennoto.gancao.doctor.nim.uikit.api.model.session.SessionCustomization;
import cn.fennoto.gancao.doctor.nim.uikit.api.model.session.SessionCustomization.OptionsButton;
import cn.fennoto.gancao.doctor.nim.uikit.api.model.session.SessionEventListener;
import cn.fennoto.gancao.doctor.nim.uikit.api.wrapper.NimMessageRevokeObserver;
import cn.fennoto.gancao.doctor.nim.uikit.business.session.actions.BaseAction;
import cn.fennoto.gancao.doctor.utils.RxBus;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class SessionHelper {
    private static final String TAG = SessionHelper.class.getSimpleName();

    /**
     * Runs every registration in a fixed order and ends by building the shared P2P customization,
     * so later getP2pCustomization() calls return that same instance.
     */
    public static void init() {
        // 注册消息观察者
        registerObservers();

        // 注册自定义消息附件解析器
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());

        // 注册各种扩展消息类型的显示ViewHolder
        registerViewHolders();

        // 设置会话中点击事件响应处理
        setSessionListener();

        // 注册消息撤回过滤器
        registerMsgRevokeFilter();

        // 注册消息撤回监听器
        registerMsgRevokeObserver();

        // This is the first call to getP2pCustomization(), so the lazy build happens here.
        NimUIKit.setCommonP2PSessionCustomization(getP2pCustomization());
    }


    /**
     * ************************************* 消息收发 **********************************************
     */

    // 注册同云信服务器的消息接收观察者
    private static void registerObservers() {
        MsgServiceObserve msgServiceObserve = NIMClient.getService(MsgServiceObserve.class);
        // The true argument registers the observer, and onEvent then receives each batch of newly
        // arrived messages.
        msgServiceObserve.observeReceiveMessage(new Observer<List<IMMessage>>() {
            @Override
            public void onEvent(final List<IMMessage> messages) {
                // A null or empty batch returns early, so no thread is started and no event is
                // posted.
                if (messages == null || messages.isEmpty()) {
                    return;
                }
                // Each batch gets a fresh thread, so the SDK callback returns at once. The loop
                // and the RxBus post are ordered only within one thread, and two batches may be
                // processed at the same time.
                new Thread(() -> {
                    for (IMMessage message : messages) {
                        // Debug output of extension fields read through IMHelper.getMsgExt for
                        // every message, whatever its direction.
                        Log.d("dddd", IMHelper.getMsgExt(message, "endType") + "----" + message.getDirect() + "----" + IMHelper.getMsgExt(message, "user_accid") + "-----" + IMHelper.getMsgExt(message, "call_length") + "----" + IMHelper.getMsgExt(message, "file_url"));
                        // getRemoteExtension() can be null for messages sent without an extension,
                        // so it is logged through String.valueOf().
                        Log.d("dddd", String.valueOf(message.getRemoteExtension()));
                        // 收到的消息：计算订单未读并通知
                        if (message.getDirect() == MsgDirectionEnum.In) {
                            Log.d(TAG, "msgId:" + message.getUuid());
                            // Outgoing messages skip this branch, so they change no unread count
                            // and raise no notification, yet they still travel in the batch event
                            // below.
                            IMHelper.putOrderUnRead(message);
                            NimSDKOptionConfig.getNotifier().onNewMsg(message);
                        }
                    }
                    // The event carries the full original list, outgoing messages included, and is
                    // posted once per batch after the loop finishes.
                    ImMessageEvent event = new ImMessageEvent(10086, messages);
                    RxBus.getInstance().post(event);
                }).start();
            }
        }, true);
    }

    /**
     * 启动聊天
     *
     * @param context
     */
    public static void startP2PSession(Context context) {
        // If reading the contact's id throws, the empty default is passed on instead of aborting
        // the call.
        String account = "";
        try {
            account = ContactInfo.get().getEaseId();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        // Delegates with no anchor message.
        startP2PSession(context, account, null);
    }

    public static void startP2PSession(Context context, String account) {
        startP2PSession(context, account, null);
    }

    public static void startP2PSession(Context context, String account, IMMessage anchor) {
        // TextUtils.equals treats two nulls as equal, so any account matching the cached logged-in
        // one, including null against null, opens nothing. Any other account and the anchor go to
        // the UI kit unchanged.
        if (!TextUtils.equals(account, NIMCache.getAccount())) {
            NimUIKit.startP2PSession(context, account, anchor);
        }
    }

    /**
     * ************************************* 会话窗口 **********************************************
     */

    private static SessionCustomization p2pCustomization;

    /**
     * Builds the customization lazily and keeps it in the static field. The null check has no
     * locking, and init() makes the first call.
     */
    public static SessionCustomization getP2pCustomization() {
        if (p2pCustomization == null) {
            p2pCustomization = new SessionCustomization() {
                @Override
                public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                    // Only delegates to the base handling, adding nothing of its own.
                    super.onActivityResult(activity, requestCode, resultCode, data);
                }

                @Override
                public MsgAttachment createStickerAttachment(String category, String item) {
                    // A sticker pick becomes a StickerAttachment, which registerViewHolders maps
                    // to MsgViewHolderSticker.
                    return new StickerAttachment(category, item);
                }
            };

            // 定制化显示的操作按钮
            ArrayList<BaseAction> actions = new ArrayList<>();
            actions.add(new GalleryAction());
            actions.add(new CameraAction());
            // The action list holds two entries, gallery first and camera second.
            p2pCustomization.actions = actions;
            p2pCustomization.withSticker = true;

            // 定制化会话按钮
            ArrayList<OptionsButton> buttonList = new ArrayList<>();

            OptionsButton buttonEndChat = new OptionsButton() {
                @Override
                public void onClick(Context context, View view, String sessionId) {
                    // A click reports a usage code through the app, then posts ImMessageEvent(8)
                    // on RxBus. The context, view and sessionId arguments are not read.
                    App.getInstance().sendCodeAndAttrs("081", "");
                    RxBus.getInstance().post(new ImMessageEvent(8));//结束会话
                }
            };
            buttonEndChat.textRes = R.string.end_consult;
            buttonList.add(buttonEndChat);

            // Only one options button is installed.
            p2pCustomization.buttons = buttonList;
        }

        return p2pCustomization;
    }

    /**
     * ********************** 注册扩展消息的显示ViewHolder ************************
     */

    private static void registerViewHolders() {
        // Each attachment class is bound to the holder that draws it, and CustomAttachment gets
        // the default custom holder. Tip holders are registered by message kind instead of by
        // attachment class.
        NimUIKit.registerMsgItemViewHolder(CustomAttachment.class, MsgViewHolderDefCustom.class);
        NimUIKit.registerMsgItemViewHolder(StickerAttachment.class, MsgViewHolderSticker.class);
        NimUIKit.registerTipMsgViewHolder(MsgViewHolderTip.class);
        NimUIKit.registerTipMsgHtmlViewHolder(MsgViewHolderTipHtml.class);
        NimUIKit.registerMsgItemViewHolder(SingleButtonAttachment.class, MsgViewHolderSingleButton.class);
        NimUIKit.registerMsgItemViewHolder(DoubleButtonAttachment.class, MsgViewHolderDoubleButton.class);
        NimUIKit.registerMsgItemViewHolder(MallShareAttachment.class, MsgViewHolderMallShare.class);
        NimUIKit.registerMsgItemViewHolder(FormAttachmentIn.class, MsgViewHolderFormIn.class);
        NimUIKit.registerMsgItemViewHolder(FormAttachmentOut.class, MsgViewHolderFormOut.class);
        NimUIKit.registerMsgItemViewHolder(CallAttachment.class, MsgViewHolderCall.class);
    }


    /**
     * ************************************* 点击事件响应处理 **********************************************
     */
    private static void setSessionListener() {
        // All three callbacks are empty, so avatar clicks, avatar long clicks and ack-message
        // clicks run no code here.
        NimUIKit.setSessionListener(new SessionEventListener() {
            @Override
            public void onAvatarClicked(Context context, IMMessage message) {
            }

            @Override
            public void onAvatarLongClicked(Context context, IMMessage message) {
            }

            @Override
            public void onAckMsgClicked(Context context, IMMessage message) {
            }
        });
    }

    /**
     * 消息撤回过滤：
     * <p>
     * 带附件的消息和与自己会话中的消息不做撤回提示
     */
    private static void registerMsgRevokeFilter() {
        // Returning true filters the revoke. Only a message without an attachment in a session
        // other than the own account's returns false.
        NimUIKit.setMsgRevokeFilter(message -> {
            if (message.getAttachment() != null) {
                return true; // 带附件的消息不做提示
            }
            // The session id is compared with the cached own account, so a revoke in the self-chat
            // session is filtered.
            if (NIMCache.getAccount().equals(message.getSessionId())) {
                return true;// 忽略发送与自己的消息
            }
            return false;
        });
    }

    /**
     * 消息撤回监听器
     */
    private static void registerMsgRevokeObserver() {
        // 消息撤回监听
        NIMClient.getService(MsgServiceObserve.class).observeRevokeMessage(new NimMessageRevokeObserver(), true);
    }
}
