/*
 * Runnable that calls refresh on the chat adapter; the adapter field is read only when it runs.
 */
package cn.fennoto.gancao.doctor.im.chat;

class RefreshTask implements Runnable {

    final ChatActivity chatActivity;

    RefreshTask(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void run() {
        chatActivity.adapter.refresh();
    }
}
