/*
 * Receives the result of joining a chat room while a progress dialog is shown.
 */
package cn.fennoto.gancao.doctor.im.chat;

import android.app.ProgressDialog;

import com.easemob.EMValueCallBack;
import com.easemob.chat.EMChatRoom;
import com.easemob.util.EMLog;

class JoinRoomCallback implements EMValueCallBack<EMChatRoom> {
    final ChatActivity activity;
    /**
     * The progress dialog being shown during the join; both result tasks dismiss it.
     */
    final ProgressDialog dialog;

    JoinRoomCallback(ChatActivity chatactivity, ProgressDialog progressdialog) {
        activity = chatactivity;
        dialog = progressdialog;
    }

    @Override
    public void onError(int i, String s) {
        EMLog.d("ChatActivity", (new StringBuilder()).append("join room failure : ").append(i).toString());
        // The dismissal is posted to the UI thread because dialogs must be changed there. finish
        // is then called directly from this callback.
        activity.runOnUiThread(new JoinRoomFailTask(this));
        activity.finish();
    }

    @Override
    public void onSuccess(EMChatRoom emchatroom) {
        // Title setup and list creation happen in JoinRoomSuccessTask on the UI thread.
        activity.runOnUiThread(new JoinRoomSuccessTask(this));
    }
}
