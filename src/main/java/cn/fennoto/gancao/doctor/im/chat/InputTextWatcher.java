/*
 * Swaps the "more" button and the send button as the message text changes.
 */
package cn.fennoto.gancao.doctor.im.chat;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class InputTextWatcher implements TextWatcher {
    final ChatActivity activity;

    InputTextWatcher(ChatActivity chatactivity) {
        activity = chatactivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    /**
     * Only onTextChanged acts, and it reacts to the whole current text rather than to the edit
     * range.
     */
    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        // Any non-empty text, even a single space, shows the send button and hides "more". Empty
        // text, for example after sending clears the box, shows "more" again.
        if (!TextUtils.isEmpty(charsequence)) {
            activity.btnMore.setVisibility(View.GONE);
            activity.buttonSend.setVisibility(View.VISIBLE);
            return;
        } else {
            activity.btnMore.setVisibility(View.VISIBLE);
            activity.buttonSend.setVisibility(View.GONE);
            return;
        }
    }
}
