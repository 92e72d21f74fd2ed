/*
 * Sets the chat's endTime from an order-info response as timeleft + timeunit; a response without
 * data or a failed request leaves endTime as it was.
 */
package cn.fennoto.gancao.doctor.im.chat;

import cn.fennoto.gancao.doctor.presenter.order.ConsultApi;
import cn.fennoto.gancao.doctor.models.entity.OrderInfo;

class TimeLeftCallback implements ConsultApi.OrderInfoCallback {

    final ChatActivity chatActivity;

    TimeLeftCallback(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void success(OrderInfo response) {
        if (response.getData() != null){
            chatActivity.endTime = response.getData().getTimeleft() + response.getData().getTimeunit();
        }
    }

    @Override
    public void failure(OrderInfo response) {

    }
}
