/*
 * Handler callback that closes the chat when the other side ends the call. It shows the toast "the
 * other party ended the call", clears the local conversation with toChatUsername, and finishes the
 * activity.
 */
package cn.fennoto.gancao.doctor.im.chat;

import android.os.Handler;
import android.os.Message;

import cn.fennoto.gancao.doctor.utils.ToastUtil;

import com.easemob.chat.EMChatManager;

class ChatEndCallback implements Handler.Callback {
    final ChatActivity activity;

    ChatEndCallback(ChatActivity chatactivity) {
        activity = chatactivity;
    }

    @Override
    public boolean handleMessage(Message message) {
        ToastUtil.show(activity, "对方结束了通话");
        EMChatManager.getInstance().clearConversation(activity.toChatUsername);
        activity.finish();
        // Returning false tells Handler the message is not fully handled, so the Handler's own
        // handleMessage still runs afterwards.
        return false;
    }
}
