/*
 * Handles the reply to an order-extension request. A failure shows the message carried by the
 * OrderInfo, and success calls extendSend on the activity.
 */
package cn.fennoto.gancao.doctor.im.chat;

import cn.fennoto.gancao.doctor.presenter.contract.AcdirectionContract;
import cn.fennoto.gancao.doctor.models.entity.OrderInfo;
import cn.fennoto.gancao.doctor.utils.ToastUtil;

class ExtendCallback implements AcdirectionContract.OrderInfoCallback {
    final ChatActivity activity;

    ExtendCallback(ChatActivity chatactivity) {
        activity = chatactivity;
    }

    @Override
    public void failure(OrderInfo orderinfo) {
        ToastUtil.show(activity, orderinfo.getMsg());
    }

    @Override
    public void success(OrderInfo orderinfo) {
        // The OrderInfo contents are not read on success. The activity decides what to send.
        activity.extendSend();
    }
}
