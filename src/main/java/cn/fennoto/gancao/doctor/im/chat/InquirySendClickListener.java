/*
 * Confirm button of the send-inquiry dialog: it reaches the chat screen through the answer view
 * and calls sendInquiry, whatever the button index.
 */
package cn.fennoto.gancao.doctor.im.chat;

import android.content.DialogInterface;

class InquirySendClickListener implements DialogInterface.OnClickListener {

    final InquiryAnswerView parent;

    InquirySendClickListener(InquiryAnswerView parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.chatActivity.sendInquiry();
    }
}
