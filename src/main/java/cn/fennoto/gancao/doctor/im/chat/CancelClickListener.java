/*
 * Handles the cancel button of the send-inquiry dialog; its click does nothing, so the dialog
 * simply closes.
 */
package cn.fennoto.gancao.doctor.im.chat;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final InquiryAnswerView parent;

    CancelClickListener(InquiryAnswerView parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
