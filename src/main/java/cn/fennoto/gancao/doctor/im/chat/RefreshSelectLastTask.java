/*
 * Runnable that calls refreshSelectLast on the chat adapter, which is read only when it runs.
 */
package cn.fennoto.gancao.doctor.im.chat;

class RefreshSelectLastTask implements Runnable {

    final ChatActivity chatActivity;

    RefreshSelectLastTask(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void run() {
        chatActivity.adapter.refreshSelectLast();
    }
}
