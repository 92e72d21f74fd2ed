/*
 * Confirm button of the refund dialog, which asks the service presenter to refund the current
 * order.
 */
package cn.fennoto.gancao.doctor.im.chat;

import android.content.DialogInterface;

class RefundConfirmListener implements android.content.DialogInterface.OnClickListener {
    final ChatMenuRefundListener listener;

    RefundConfirmListener(ChatMenuRefundListener chatmenurefundlistener) {
        listener = chatmenurefundlistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        // The activity's state is set to "re_fund" before the refund request is sent, so it is
        // already in place when the reply is handled.
        listener.activity.state = "re_fund";
        listener.activity.servicePresenter.refund(listener.activity.orderId);
    }
}
