/*
 * Loads older chat history from the local database when the user pulls to refresh. It pages 20
 * messages at a time, starting before the oldest message the adapter shows, and updates the
 * activity's isloading and haveMoreData flags.
 */
package cn.fennoto.gancao.doctor.im.chat;

import android.widget.Toast;

import cn.fennoto.gancao.doctor.R;

import com.easemob.chat.EMMessage;

import java.util.List;

class LoadMoreTask implements Runnable {
    final RefreshListener listener;

    LoadMoreTask(RefreshListener refreshlistener) {
        listener = refreshlistener;
    }

    @Override
    public void run() {
        // Loading happens only when the list is scrolled to its first row, no load is running, and
        // more history is known to exist. Otherwise the "no more messages" toast is shown.
        if (listener.activity.listView.getFirstVisiblePosition() == 0 && !listener.activity.isloading && listener.activity.haveMoreData) {
            List<EMMessage> messages = null;
            try {
                // Single chats and group chats use different database loaders. Both take the
                // message id of adapter item 0, the oldest shown message, and a page size of 20.
                if (listener.activity.chatType == ChatActivity.CHATTYPE_SINGLE)
                    messages = listener.activity.conversation.loadMoreMsgFromDB(listener.activity.adapter.getItem(0).getMsgId(), 20);
                else
                    messages = listener.activity.conversation.loadMoreGroupMsgFromDB(listener.activity.adapter.getItem(0).getMsgId(), 20);
            } catch (Exception e1) {
                // On an exception the spinner is stopped and the method returns, leaving isloading
                // and haveMoreData as they were.
                listener.activity.swipeRefreshLayout.setRefreshing(false);
                return;
            }
            if (messages.size() > 0) {
                listener.activity.adapter.notifyDataSetChanged();
                // Seeking to size minus 1 keeps the view on the newest of the loaded messages; a
                // full page of 20 seeks to index 19.
                listener.activity.adapter.refreshSeekTo(messages.size() - 1);
                // A short page means the history is used up; 7 messages returned sets haveMoreData
                // to false and stops later loads.
                if (messages.size() != 20)
                    listener.activity.haveMoreData = false;
            } else {
                listener.activity.haveMoreData = false;
            }
            listener.activity.isloading = false;
        } else {
            Toast.makeText(listener.activity, listener.activity.getResources().getString(R.string.no_more_messages), Toast.LENGTH_SHORT).show();
        }
        // The refresh spinner is stopped on every path except the early exception return, which
        // stops it itself.
        listener.activity.swipeRefreshLayout.setRefreshing(false);
    }
}
