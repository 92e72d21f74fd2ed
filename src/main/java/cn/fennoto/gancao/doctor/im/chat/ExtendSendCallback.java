/*
 * Order-info callback for a follow-up: success starts extendSend on the chat screen, and failure
 * shows the response message, so the response must be non-null.
 */
package cn.fennoto.gancao.doctor.im.chat;

import cn.fennoto.gancao.doctor.presenter.order.ConsultApi;
import cn.fennoto.gancao.doctor.models.entity.OrderInfo;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

// 追问 发送问诊
class ExtendSendCallback implements ConsultApi.OrderInfoCallback {
    final ChatActivity chatActivity;

    ExtendSendCallback(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void success(OrderInfo response) {
        chatActivity.extendSend(); // 发起追问
    }

    @Override
    public void failure(OrderInfo response) {
        ToastUtils.show(chatActivity, response.getMsg());
    }
}
