/*
 * Holds the logged-in NIM account and a lazily made notification config in static fields that the
 * whole process shares.
 */
package cn.fennoto.gancao.doctor.nim;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * The NIM account logged in and the default notification settings.
 */
public class NIMCache {

    private static String account;
    private static StatusBarNotificationConfig notificationConfig;

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        NIMCache.account = account;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        // Created on first use with the SDK defaults. Later calls return that same object, so a
        // change made to it is seen by every caller.
        if (notificationConfig == null) {
            notificationConfig = new StatusBarNotificationConfig();
        }
        return notificationConfig;
    }
}
