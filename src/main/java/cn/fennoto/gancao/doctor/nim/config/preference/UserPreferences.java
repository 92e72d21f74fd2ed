/*
 * Stores the status-bar notification settings as Gson JSON under one key of the
 * "nim_user_preferences" file and reads them back.
 */
package cn.fennoto.gancao.doctor.nim.config.preference;

import android.content.Context;
import android.content.SharedPreferences;

import cn.fennoto.gancao.doctor.App;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * The user's IM notification settings, kept in shared preferences.
 */
public class UserPreferences {

    private static final String KEY_STATUS_BAR_NOTIFICATION_CONFIG = "KEY_STATUS_BAR_NOTIFICATION_CONFIG";

    public static StatusBarNotificationConfig getStatusConfig() {
        String json = getPreferences().getString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, null);
        // Returns null until setStatusConfig has run once, so callers need their own default.
        // Otherwise a new object is rebuilt from the JSON on each call, so edits to it are not
        // kept until it is passed back to setStatusConfig.
        return json == null ? null : new Gson().fromJson(json, StatusBarNotificationConfig.class);
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        getPreferences().edit().putString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, new Gson().toJson(config)).apply();
    }

    private static SharedPreferences getPreferences() {
        return App.context.getSharedPreferences("nim_user_preferences", Context.MODE_PRIVATE);
    }
}
