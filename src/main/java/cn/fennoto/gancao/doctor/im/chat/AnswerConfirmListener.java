/*
 * Dialog button handler that asks the shared static presenter to start an "INQUIRY" consultation
 * for the activity's order. It wraps itself in an AnswerCallback so the reply can reach the
 * activity.
 */
package cn.fennoto.gancao.doctor.im.chat;

import android.content.DialogInterface;

class AnswerConfirmListener implements android.content.DialogInterface.OnClickListener {
    final ChatActivity activity;

    AnswerConfirmListener(ChatActivity chatactivity) {
        activity = chatactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        ChatActivity.acdirectionPresenter.startConsult(activity.orderId, "INQUIRY", new AnswerCallback(this));
    }
}
