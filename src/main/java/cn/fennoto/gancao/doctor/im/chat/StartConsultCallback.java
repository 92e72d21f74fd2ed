/*
 * Handles the reply to starting a consultation. A failure shows the server's message. On success,
 * the activity is marked as chatting and the text in the input box is sent.
 */
package cn.fennoto.gancao.doctor.im.chat;

import cn.fennoto.gancao.doctor.presenter.contract.AcdirectionContract;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.utils.ToastUtil;

class StartConsultCallback implements AcdirectionContract.StatusCallback {
    final StartConsultListener listener;

    StartConsultCallback(StartConsultListener startconsultlistener) {
        listener = startconsultlistener;
    }

    @Override
    public void failure(Status status) {
        ToastUtil.show(listener.activity, status.getMsg());
    }

    @Override
    public void success(Status status) {
        listener.activity.chat = "1";
        // The text is read when the reply arrives, not when the dialog was confirmed, so edits
        // made in between are what gets sent.
        String text = listener.activity.mEditTextContent.getText().toString();
        listener.activity.sendText(text);
    }
}
