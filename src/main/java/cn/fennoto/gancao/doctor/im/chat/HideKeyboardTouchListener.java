/*
 * Touch handler that hides the soft keyboard and collapses the "more" panel on any touch.
 */
package cn.fennoto.gancao.doctor.im.chat;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardTouchListener implements android.view.View.OnTouchListener {
    final ChatActivity activity;

    HideKeyboardTouchListener(ChatActivity chatactivity) {
        activity = chatactivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        activity.hideKeyboard();
        activity.moreGone();
        // Returning false leaves the touch unconsumed, so the view still scrolls and clicks
        // normally.
        return false;
    }
}
