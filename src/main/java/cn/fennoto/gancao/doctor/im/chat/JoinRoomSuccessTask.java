/*
 * Runs on the UI thread after a successful room join. It dismisses the progress dialog, looks up
 * the room, titles the screen, then initialises the conversation and the message list.
 */
package cn.fennoto.gancao.doctor.im.chat;

import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;

import com.easemob.chat.EMChatManager;
import com.easemob.util.EMLog;

class JoinRoomSuccessTask implements Runnable {
    final JoinRoomCallback callback;

    JoinRoomSuccessTask(JoinRoomCallback joinroomcallback) {
        callback = joinroomcallback;
    }

    @Override
    public void run() {
        callback.dialog.dismiss();
        // The room is stored on the activity so later code can read it.
        callback.activity.room = EMChatManager.getInstance().getChatRoom(callback.activity.toChatUsername);
        // If the manager returns no room, the raw username is used for both the title and the log
        // line.
        if (callback.activity.room != null)
            ((TextView) callback.activity.findViewById(R.id.name)).setText(callback.activity.room.getName());
        else
            ((TextView) callback.activity.findViewById(R.id.name)).setText(callback.activity.toChatUsername);
        EMLog.d("ChatActivity", (new StringBuilder()).append("join room success : ").append(callback.activity.room != null ? callback.activity.room.getName() : callback.activity.toChatUsername).toString());
        // The conversation is initialised before the list view is created, and both run only once
        // the room is resolved.
        callback.activity.onConversationInit();
        callback.activity.onListViewCreation();
    }
}
