/*
 * Listens for chat-room changes in the chat SDK and closes this screen when its own room goes
 * away.
 */
package cn.fennoto.gancao.doctor.im.chat;

import com.easemob.EMChatRoomChangeListener;
import com.easemob.chat.EMChatManager;

class ChatRoomChangeListener implements EMChatRoomChangeListener {
    final ChatActivity activity;

    ChatRoomChangeListener(ChatActivity chatactivity) {
        activity = chatactivity;
    }

    @Override
    public void onChatRoomDestroyed(String s, String s1) {
        // Events for other rooms are ignored. Only the room held in toChatUsername closes the
        // screen.
        if (s.equals(activity.toChatUsername))
            activity.finish();
    }

    @Override
    public void onMemberExited(String s, String s1, String s2) {

    }

    @Override
    public void onMemberJoined(String s, String s1) {

    }

    @Override
    public void onMemberKicked(String s, String s1, String s2) {
        // The screen reacts only when the kicked member is the current user. It leaves the room
        // before finishing so the SDK drops the membership.
        if (s.equals(activity.toChatUsername) && EMChatManager.getInstance().getCurrentUser().equals(s2)) {
            EMChatManager.getInstance().leaveChatRoom(activity.toChatUsername);
            activity.finish();
        }
    }
}
