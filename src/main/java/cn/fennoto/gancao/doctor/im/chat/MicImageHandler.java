/*
 * Shows a microphone level image chosen by the message's what value.
 */
package cn.fennoto.gancao.doctor.im.chat;

import android.os.Handler;
import android.os.Message;

class MicImageHandler extends Handler {
    final ChatActivity activity;

    MicImageHandler(ChatActivity chatactivity) {
        activity = chatactivity;
    }

    @Override
    public void handleMessage(Message message) {
        // what is used directly as an index into micImages, so senders must keep it within that
        // array's bounds.
        activity.micImage.setImageDrawable(activity.micImages[message.what]);
    }
}
