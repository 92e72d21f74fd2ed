/*
 * Static entry points of the chat UI. Every method passes its arguments unchanged to the
 * same-named method of NimUIKitImpl, which holds the state, so callers depend only on this class.
 */
package cn.fennoto.gancao.doctor.nim.uikit.api;

import android.content.Context;

import cn.fennoto.gancao.doctor.nim.uikit.api.model.session.MsgRevokeFilter;
import cn.fennoto.gancao.doctor.nim.uikit.api.model.session.SessionCustomization;
import cn.fennoto.gancao.doctor.nim.uikit.api.model.session.SessionEventListener;
import cn.fennoto.gancao.doctor.nim.uikit.api.model.user.UserInfoObservable;
import cn.fennoto.gancao.doctor.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import cn.fennoto.gancao.doctor.nim.uikit.impl.NimUIKitImpl;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Entry of the chat UI.
 */
public class NimUIKit {

    /**
     * The callback is a raw RequestCallback, which is why the unchecked warning is suppressed. The
     * returned future can be used to abort the login.
     */
    @SuppressWarnings("unchecked")
    public static AbortableFuture<LoginInfo> login(LoginInfo loginInfo, RequestCallback callback) {
        return NimUIKitImpl.login(loginInfo, callback);
    }

    public static void logout() {
        NimUIKitImpl.logout();
    }

    public static UserInfoObservable getUserInfoObservable() {
        return NimUIKitImpl.getUserInfoObservable();
    }

    /** Opens the chat window with the account, scrolled to anchor when given. */
    public static void startP2PSession(Context context, String account, IMMessage anchor) {
        NimUIKitImpl.startP2PSession(context, account, anchor);
    }

    /**
     * Maps an attachment class to the view-holder class that draws messages carrying it. A class
     * is passed rather than an instance; holders such as MsgViewHolderSticker take the adapter in
     * their constructor.
     */
    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        NimUIKitImpl.registerMsgItemViewHolder(attach, viewHolder);
    }

    /**
     * Tip messages and HTML tip messages each get their own holder class, set apart from the
     * attachment map.
     */
    public static void registerTipMsgViewHolder(Class<? extends MsgViewHolderBase> viewHolder) {
        NimUIKitImpl.registerTipMsgViewHolder(viewHolder);
    }

    public static void registerTipMsgHtmlViewHolder(Class<? extends MsgViewHolderBase> viewHolder) {
        NimUIKitImpl.registerTipMsgHtmlViewHolder(viewHolder);
    }

    public static void setCommonP2PSessionCustomization(SessionCustomization customization) {
        NimUIKitImpl.setCommonP2PSessionCustomization(customization);
    }

    public static void setSessionListener(SessionEventListener listener) {
        NimUIKitImpl.setSessionListener(listener);
    }

    /**
     * NimMessageRevokeObserver reads this filter back through NimUIKitImpl.getMsgRevokeFilter().
     * With no filter, every withdrawn message gets a tip.
     */
    public static void setMsgRevokeFilter(MsgRevokeFilter filter) {
        NimUIKitImpl.setMsgRevokeFilter(filter);
    }
}
