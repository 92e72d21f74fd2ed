/*
 * Back button handler that sets RESULT_OK with an empty Intent before leaving.
 */
package cn.fennoto.gancao.doctor.im.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.ui.activites.MainActivity;

class BackClickListener implements android.view.View.OnClickListener {
    final ChatActivity activity;

    BackClickListener(ChatActivity chatactivity) {
        activity = chatactivity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(Activity.RESULT_OK, new Intent());
        // When the screen was opened from "speed", every tracked activity is finished and
        // MainActivity is told to select its home tab. Any other origin just closes this screen.
        if ("speed".equals(activity.from)) {
            App.getInstance().finishActivities();
            MainActivity.messageHandler.sendEmptyMessage(MainActivity.MSG_SELECT_HOME);
        } else {
            activity.finish();
        }
    }
}
