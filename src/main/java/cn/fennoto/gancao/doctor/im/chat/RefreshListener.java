/*
 * Pull-to-refresh listener that schedules LoadMoreTask on a new main-thread Handler one second
 * after the gesture.
 */
package cn.fennoto.gancao.doctor.im.chat;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ChatActivity activity;

    RefreshListener(ChatActivity chatactivity) {
        activity = chatactivity;
    }

    @Override
    public void onRefresh() {
        (new Handler()).postDelayed(new LoadMoreTask(this), 1000L);
    }
}
