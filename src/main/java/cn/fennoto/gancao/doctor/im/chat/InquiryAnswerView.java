/*
 * Acts on an inquiry check result by status. Status 1 opens InquiryActivity with the chat's order
 * id and did_bbs; status -2 asks in a dialog whether to send the inquiry form to the patient; any
 * other status does nothing. Loading, error and token callbacks are all ignored.
 */
package cn.fennoto.gancao.doctor.im.chat;

import android.content.Intent;
import android.support.v7.app.AlertDialog;

import cn.fennoto.gancao.doctor.models.entity.Answer;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.ui.activites.InquiryActivity;
import cn.fennoto.gancao.doctor.ui.common.IntentKeys;
import cn.fennoto.gancao.doctor.ui.view.DataView;

class InquiryAnswerView implements DataView<Answer> {

    final ChatActivity chatActivity;

    InquiryAnswerView(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void setData(Answer data) {
        if (data.getStatus() == 1) {
            Intent intent = new Intent(chatActivity, InquiryActivity.class);
            intent.putExtra(IntentKeys.ORDER_ID, chatActivity.orderId);
            intent.putExtra(IntentKeys.DID_BBS, chatActivity.did_bbs);
            chatActivity.startActivity(intent);
        } else if (data.getStatus() == -2) {
            AlertDialog.Builder builder = new AlertDialog.Builder(chatActivity);
            builder.setMessage("是否将问诊单发送给患者?");
            // Both listeners keep this view; the confirm button reaches chatActivity.sendInquiry
            // through it, and cancel only closes the dialog.
            builder.setNegativeButton("取消", new CancelClickListener(this));
            builder.setPositiveButton("确定", new InquirySendClickListener(this));
            builder.show();
        }
    }

    @Override
    public void showLoading() {
        // do nothing
    }

    @Override
    public void hideLoading() {
        // do nothing
    }

    @Override
    public void showError(String msg) {
        // do nothing
    }

    @Override
    public void tokenError(Base base) {
        // do nothing
    }
}
