/*
 * Keeps the chat UI's shared state in static fields: options, the user info observable, holder
 * classes registered per attachment class and for tip messages, session customization and
 * listeners, and the account of the last successful login. Registration methods fill these fields
 * and getters read them, so a holder must be registered before it is looked up, or the lookup
 * returns null. login wraps the SDK's AuthService login so the account is stored before the
 * caller's callback runs, and logout only clears that account.
 */
package cn.fennoto.gancao.doctor.nim.uikit.impl;

import android.content.Context;
import android.content.Intent;

import cn.fennoto.gancao.doctor.nim.uikit.api.UIKitOptions;
import cn.fennoto.gancao.doctor.nim.uikit.api.model.main.CustomPushContentProvider;
import cn.fennoto.gancao.doctor.nim.uikit.api.model.session.MsgRevokeFilter;
import cn.fennoto.gancao.doctor.nim.uikit.api.model.session.SessionCustomization;
import cn.fennoto.gancao.doctor.nim.uikit.api.model.session.SessionEventListener;
import cn.fennoto.gancao.doctor.nim.uikit.api.model.user.UserInfoObservable;
import cn.fennoto.gancao.doctor.nim.uikit.business.session.activity.P2PMessageActivity;
import cn.fennoto.gancao.doctor.nim.uikit.business.session.viewholder.MsgViewHolderBase;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * State of the chat UI: options, registered view holders, listeners, the logged-in account.
 */
public class NimUIKitImpl {

    private static final UIKitOptions options = new UIKitOptions();
    private static final UserInfoObservable userInfoObservable = new UserInfoObservable();
    /**
     * Keyed by attachment class; registering the same class again replaces its holder, as
     * HashMap.put does.
     */
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> viewHolders = new HashMap<>();
    private static Class<? extends MsgViewHolderBase> tipMsgViewHolder;
    private static Class<? extends MsgViewHolderBase> tipMsgHtmlViewHolder;
    private static SessionCustomization commonP2PSessionCustomization;
    private static SessionEventListener sessionListener;
    private static MsgRevokeFilter msgRevokeFilter;
    private static CustomPushContentProvider customPushContentProvider;
    /**
     * Set when login succeeds and cleared by logout; null before any successful login.
     */
    private static String account;

    public static UIKitOptions getOptions() {
        return options;
    }

    public static UserInfoObservable getUserInfoObservable() {
        return userInfoObservable;
    }

    public static AbortableFuture<LoginInfo> login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        AbortableFuture<LoginInfo> login = NIMClient.getService(AuthService.class).login(loginInfo);
        // The callback passed in must not be null, since each of the three paths calls it
        // directly.
        login.setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                // A null reply stores a null account but is still passed on to the callback.
                account = param != null ? param.getAccount() : null;
                callback.onSuccess(param);
            }

            @Override
            public void onFailed(int code) {
                callback.onFailed(code);
            }

            @Override
            public void onException(Throwable exception) {
                callback.onException(exception);
            }
        });
        return login;
    }

    public static void logout() {
        account = null;
    }

    public static String getAccount() {
        return account;
    }

    /**
     * Builds an Intent for P2PMessageActivity with the extras account, type and customization,
     * plus anchor only when an anchor message is given.
     */
    public static void startP2PSession(Context context, String account, IMMessage anchor) {
        Intent intent = new Intent(context, P2PMessageActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("type", SessionTypeEnum.P2P);
        intent.putExtra("customization", commonP2PSessionCustomization);
        if (anchor != null) intent.putExtra("anchor", anchor);
        // CLEAR_TOP with SINGLE_TOP reuses a P2PMessageActivity already on the stack and ends the
        // activities above it, instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        viewHolders.put(attach, viewHolder);
    }

    public static void registerTipMsgViewHolder(Class<? extends MsgViewHolderBase> viewHolder) {
        tipMsgViewHolder = viewHolder;
    }

    public static void registerTipMsgHtmlViewHolder(Class<? extends MsgViewHolderBase> viewHolder) {
        tipMsgHtmlViewHolder = viewHolder;
    }

    /** The holder registered for the attachment's class or the nearest registered superclass. */
    public static Class<? extends MsgViewHolderBase> getViewHolder(MsgAttachment attachment) {
        // Walks up from the attachment's own class: for C extends B extends A with only A
        // registered, C and B miss and A's holder is returned.
        for (Class<?> c = attachment.getClass(); c != null; c = c.getSuperclass()) {
            if (viewHolders.containsKey(c)) return viewHolders.get(c);
        }
        // Reached when no class in the chain, up to and including Object, is registered.
        return null;
    }

    public static Class<? extends MsgViewHolderBase> getTipMsgViewHolder() {
        return tipMsgViewHolder;
    }

    public static Class<? extends MsgViewHolderBase> getTipMsgHtmlViewHolder() {
        return tipMsgHtmlViewHolder;
    }

    public static void setCommonP2PSessionCustomization(SessionCustomization customization) {
        commonP2PSessionCustomization = customization;
    }

    public static void setSessionListener(SessionEventListener listener) {
        sessionListener = listener;
    }

    public static SessionEventListener getSessionListener() {
        return sessionListener;
    }

    public static void setMsgRevokeFilter(MsgRevokeFilter filter) {
        msgRevokeFilter = filter;
    }

    public static MsgRevokeFilter getMsgRevokeFilter() {
        return msgRevokeFilter;
    }

    public static CustomPushContentProvider getCustomPushContentProvider() {
        return customPushContentProvider;
    }
}
