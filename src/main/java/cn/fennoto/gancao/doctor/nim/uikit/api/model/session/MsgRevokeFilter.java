package cn.fennoto.gancao.doctor.nim.uikit.api.model.session;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Says which withdrawn messages get no tip in the chat.
 */
public interface MsgRevokeFilter {

    boolean shouldIgnore(IMMessage message);
}
