/*
 * Watches for withdrawn messages and saves a local tip message in their place in the same session.
 */
package cn.fennoto.gancao.doctor.nim.uikit.api.wrapper;

import cn.fennoto.gancao.doctor.nim.uikit.impl.NimUIKitImpl;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Puts a tip in the chat where a message was withdrawn, unless the revoke filter skips it.
 */
public class NimMessageRevokeObserver implements Observer<IMMessage> {

    @Override
    public void onEvent(IMMessage message) {
        // && binds before ||, so a null message returns at once and the filter is asked only when
        // one is set. With no filter, every withdrawal gets a tip.
        if (message == null || NimUIKitImpl.getMsgRevokeFilter() != null
                && NimUIKitImpl.getMsgRevokeFilter().shouldIgnore(message)) {
            return;
        }
        IMMessage tip = MessageBuilder.createTipMessage(message.getSessionId(), message.getSessionType());
        // A fixed tip text that says a message was withdrawn.
        tip.setContent("撤回了一条消息");
        NIMClient.getService(MsgService.class).saveMessageToLocal(tip, true);
    }
}
