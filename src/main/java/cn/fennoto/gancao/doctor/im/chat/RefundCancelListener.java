/*
 * Cancel button of the refund confirmation dialog, which only dismisses that dialog without
 * changing any state.
 */
package cn.fennoto.gancao.doctor.im.chat;

import android.content.DialogInterface;

class RefundCancelListener implements android.content.DialogInterface.OnClickListener {
    final ChatMenuRefundListener listener;

    RefundCancelListener(ChatMenuRefundListener chatmenurefundlistener) {
        listener = chatmenurefundlistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
