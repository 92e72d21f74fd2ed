/*
 * Dialog button handler that starts a consultation for the order. It picks the consultation type
 * from the activity's type string and hands the reply to StartConsultCallback.
 */
package cn.fennoto.gancao.doctor.im.chat;

import android.content.DialogInterface;

class StartConsultListener implements android.content.DialogInterface.OnClickListener {
    final ChatActivity activity;

    StartConsultListener(ChatActivity chatactivity) {
        activity = chatactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        String consultType = "";
        // "1" maps to RANDOM, "0" to INQUIRY and "2" to FOLLOWUP. Any other type keeps the empty
        // string, and the request is still sent with it.
        if (String.valueOf(1).equals(activity.type))
            consultType = "RANDOM";
        else if (String.valueOf(0).equals(activity.type))
            consultType = "INQUIRY";
        else if (String.valueOf(2).equals(activity.type))
            consultType = "FOLLOWUP";
        ChatActivity.acdirectionPresenter.startConsult(activity.orderId, consultType, new StartConsultCallback(this));
    }
}
