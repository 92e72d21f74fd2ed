/*
 * Reacts to a broadcast by reading the message id from its "msgid" string extra, which is null
 * when the extra is absent.
 */
package cn.fennoto.gancao.doctor.im.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 新消息广播接收者
 */
public class NewMessageBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // 消息id
        String msgId = intent.getStringExtra("msgid");
    }
}
