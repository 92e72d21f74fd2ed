/*
 * Dialog button handler that only dismisses the dialog it is attached to; the activity reference
 * is stored but not read.
 */
package cn.fennoto.gancao.doctor.im.chat;

import android.content.DialogInterface;

class CloseDialogListener implements android.content.DialogInterface.OnClickListener {
    final ChatActivity activity;

    CloseDialogListener(ChatActivity chatactivity) {
        activity = chatactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
