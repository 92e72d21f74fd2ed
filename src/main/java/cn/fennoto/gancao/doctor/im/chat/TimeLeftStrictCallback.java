package cn.fennoto.gancao.doctor.im.chat;

import cn.fennoto.gancao.doctor.presenter.order.ConsultApi;
import cn.fennoto.gancao.doctor.models.entity.OrderInfo;

/**
 * Same as TimeLeftCallback: when the response has no data, the old end time is kept. Failures are ignored.
 */
class TimeLeftStrictCallback implements ConsultApi.OrderInfoCallback {

    final ChatActivity chatActivity;

    TimeLeftStrictCallback(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void success(OrderInfo response) {
        if (response.getData() != null) {
            chatActivity.endTime = response.getData().getTimeleft() + response.getData().getTimeunit();
        }
    }

    @Override
    public void failure(OrderInfo response) {

    }
}
