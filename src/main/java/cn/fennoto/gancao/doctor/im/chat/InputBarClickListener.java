/*
 * Click handler for the input bar that marks the bar active and collapses the "more" panel.
 */
package cn.fennoto.gancao.doctor.im.chat;

import android.view.View;

import cn.fennoto.gancao.doctor.R;

class InputBarClickListener implements android.view.View.OnClickListener {
    final ChatActivity activity;

    InputBarClickListener(ChatActivity chatactivity) {
        activity = chatactivity;
    }

    @Override
    public void onClick(View view) {
        activity.edittext_layout.setBackgroundResource(R.drawable.input_bar_bg_active);
        activity.moreGone();
    }
}
