/*
 * Builds and posts a status-bar notification for an incoming IM message through one shared
 * Notifier; tapping the notification opens SplashActivity.
 */
package cn.fennoto.gancao.doctor.nim;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.activites.SplashActivity;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * NIM options of the app: the notifier that shows a new patient message in the status bar.
 */
public class NimSDKOptionConfig {

    private static final Notifier notifier = new Notifier();

    public static Notifier getNotifier() {
        return notifier;
    }

    public static class Notifier {
        /**
         * One fixed id, so each new message replaces the previous notification instead of
         * stacking.
         */
        private static final int NOTIFICATION_ID = 0x4e494d;

        public void onNewMsg(IMMessage message) {
            Context context = App.context;
            String text = message.getContent();
            // A null or empty content falls back to a fixed default line.
            if (text == null || text.isEmpty()) text = "您收到一条新消息";
            PendingIntent intent = PendingIntent.getActivity(context, 0,
                    new Intent(context, SplashActivity.class), PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "nim_message")
                    .setSmallIcon(R.mipmap.app_icon)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(text)
                    .setContentIntent(intent)
                    .setAutoCancel(true);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from Android O on, and there the channel must exist before
            // notify() or nothing is shown. Creating a channel whose id already exists does not
            // add a second one, so doing it for every message is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel("nim_message", "消息", NotificationManager.IMPORTANCE_DEFAULT));
            }
            manager.notify(NOTIFICATION_ID, builder.build());
        }
    }
}
