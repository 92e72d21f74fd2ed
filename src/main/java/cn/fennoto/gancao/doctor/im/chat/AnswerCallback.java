/*
 * Handles the server's reply to an inquiry consultation that the doctor has confirmed starting. A
 * failure shows the server's message as a toast. On success, the activity is marked as chatting
 * and its answer is reloaded for the current order.
 */
package cn.fennoto.gancao.doctor.im.chat;

import cn.fennoto.gancao.doctor.presenter.contract.AcdirectionContract;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.utils.ToastUtil;

class AnswerCallback implements AcdirectionContract.StatusCallback {
    final AnswerConfirmListener listener;

    AnswerCallback(AnswerConfirmListener answerconfirmlistener) {
        listener = answerconfirmlistener;
    }

    @Override
    public void failure(Status status) {
        ToastUtil.show(listener.activity, status.getMsg());
    }

    @Override
    public void success(Status status) {
        // "1" is the same chat flag that StartConsultCallback sets after a consultation starts.
        listener.activity.chat = "1";
        listener.activity.answerPresenter.loadAnswer(listener.activity.orderId, listener.activity.did_bbs);
    }
}
