/*
 * Item-click handler for the chat menu that offers the inquiry record and a refund. The inquiry
 * record opens InquiryRecordActivity with the order id and the patient's nick, age and sex. The
 * refund item either reports that the money was already refunded or asks for confirmation. A
 * confirmed refund is sent through RefundConfirmListener.
 */
package cn.fennoto.gancao.doctor.im.chat;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import cn.fennoto.gancao.doctor.ui.activites.InquiryRecordActivity;
import cn.fennoto.gancao.doctor.ui.common.IntentKeys;
import cn.fennoto.gancao.doctor.utils.ToastUtil;

class ChatMenuRefundListener implements AdapterView.OnItemClickListener {
    final ChatActivity activity;

    ChatMenuRefundListener(ChatActivity chatactivity) {
        activity = chatactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        String label = activity.listChat.get(i);
        if ("问 诊 记 录".equals(label)) {
            Intent intent = new Intent(activity, InquiryRecordActivity.class);
            intent.putExtra(IntentKeys.ORDER_ID, activity.orderId);
            intent.putExtra(IntentKeys.NICK, activity.nick);
            intent.putExtra(IntentKeys.AGE, activity.age);
            intent.putExtra(IntentKeys.SEX, activity.sex);
            activity.startActivity(intent);
        } else if ("退 还 费 用".equals(label)) {
            // A chat flag of "0" is taken to mean the fee is already refunded, so only the
            // "already refunded" toast is shown.
            if ("0".equals(activity.chat)) {
                ToastUtil.show(activity, "已退款");
            } else {
                (new AlertDialog.Builder(activity)).setTitle("提示").setMessage("是否退还咨询费用并结束咨询？").setPositiveButton("退款", new RefundConfirmListener(this)).setNegativeButton("取消", new RefundCancelListener(this)).create().show();
            }
            // The popup is dismissed in both refund branches. It stays open after opening the
            // inquiry record.
            activity.pWindow.dismiss();
        }
    }
}
