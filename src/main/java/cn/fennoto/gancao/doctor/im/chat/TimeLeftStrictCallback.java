package cn.fennoto.gancao.doctor.im.chat;

import cn.fennoto.gancao.doctor.presenter.order.ConsultApi;
import cn.fennoto.gancao.doctor.models.entity.OrderInfo;

/**
 * Same as TimeLeftCallback, but with no null check on the response data. Failures are ignored.
 */
class TimeLeftStrictCallback implements ConsultApi.OrderInfoCallback {

    final ChatActivity chatActivity;

    TimeLeftStrictCallback(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void success(OrderInfo response) {
        chatActivity.endTime = response.getData().getTimeleft() + response.getData().getTimeunit();
    }

    @Override
    public void failure(OrderInfo response) {

    }
}
