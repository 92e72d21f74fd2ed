/*
 * Handles an incoming-call broadcast by opening a call screen for the caller, but only while the
 * IM session is logged in. The caller's username and the call type come from the intent extras.
 * The username is handed to a UserInfoLoader, and when its callback fires, the video or voice
 * activity starts with the username, the caller's nickname and photo, and an incoming-call flag.
 */
package cn.fennoto.gancao.doctor.im.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.models.entity.HXUser;
import cn.fennoto.gancao.doctor.utils.UserInfoLoader;

import com.easemob.util.EMLog;

/**
 * Incoming call receiver, opens the video or voice call screen for the caller.
 */
public class CallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {

        // Broadcasts that arrive while not logged in are dropped without opening a screen or
        // logging anything.
        if (App.imLoggedIn) {
        // 拨打方username
        final String from = intent.getStringExtra("from");
        // call type:video/voice
        final String type = intent.getStringExtra("type");

        // Only the exact string "video" selects the video screen; any other type, including a
        // missing extra, falls through to voice.
        if ("video".equals(type)) {
            // 拨打视频通话
            new UserInfoLoader(from, new UserInfoLoader.UserInfoCallback() {
                @Override
                public void onDoctorCallback(final HXUser hxUser, final String username) {
                    // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an
                    // activity.
                    context.startActivity(new Intent(context, VideoCallActivity.class)
                            .putExtra("username", username).putExtra("isComingCall", true)
                            .putExtra("name", hxUser.getData().getNickname())
                            .putExtra("photo", hxUser .getData().getPhoto())
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            });
        } else {
            //拨打语音通话
            new UserInfoLoader(from, new UserInfoLoader.UserInfoCallback() {
                @Override
                public void onDoctorCallback(final HXUser hxUser, final String username) {
                    context.startActivity(new Intent(context, VoiceCallActivity.class)
                            .putExtra("username", username).putExtra("isComingCall", true)
                            .putExtra("name", hxUser.getData().getNickname())
                            .putExtra("photo", hxUser.getData().getPhoto())
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            });
        }
        EMLog.d("CallReceiver", "app received a incoming call");

    }
    }
}
