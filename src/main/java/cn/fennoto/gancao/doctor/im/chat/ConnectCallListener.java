/*
 * Dialog button handler that asks the service presenter to place a call for did_bbs and the order.
 */
package cn.fennoto.gancao.doctor.im.chat;

import android.content.DialogInterface;

import cn.fennoto.gancao.doctor.utils.ToastUtil;

class ConnectCallListener implements android.content.DialogInterface.OnClickListener {
    final ChatActivity activity;

    ConnectCallListener(ChatActivity chatactivity) {
        activity = chatactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        activity.servicePresenter.call(activity.did_bbs, activity.orderId);
        // The "connecting call" toast appears as soon as the request is made, without waiting for
        // any result.
        ToastUtil.show(activity, "通话连接中....");
    }
}
