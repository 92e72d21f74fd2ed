/*
 * Keeps the input bar's background in step with the focus of the view it watches.
 */
package cn.fennoto.gancao.doctor.im.chat;

import android.view.View;

import cn.fennoto.gancao.doctor.R;

class EditFocusListener implements View.OnFocusChangeListener {
    final ChatActivity activity;

    EditFocusListener(ChatActivity chatactivity) {
        activity = chatactivity;
    }

    @Override
    public void onFocusChange(View view, boolean flag) {
        // Gaining focus gives the active drawable and losing focus restores the normal one, so the
        // bar always reflects the latest focus change.
        if (flag) {
            activity.edittext_layout.setBackgroundResource(R.drawable.input_bar_bg_active);
            return;
        } else {
            activity.edittext_layout.setBackgroundResource(R.drawable.input_bar_bg_normal);
            return;
        }
    }
}
