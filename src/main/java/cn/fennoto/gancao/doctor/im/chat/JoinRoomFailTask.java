/*
 * Posted to the UI thread after a failed room join, where it only dismisses the join progress
 * dialog.
 */
package cn.fennoto.gancao.doctor.im.chat;

class JoinRoomFailTask implements Runnable {
    final JoinRoomCallback callback;

    JoinRoomFailTask(JoinRoomCallback joinroomcallback) {
        callback = joinroomcallback;
    }

    @Override
    public void run() {
        callback.dialog.dismiss();
    }
}
