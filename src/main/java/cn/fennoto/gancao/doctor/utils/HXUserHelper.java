package cn.fennoto.gancao.doctor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.fennoto.gancao.doctor.models.entity.HXUser;

import com.google.gson.Gson;

/**
 * Keeps the chat partners' user data (nickname, photo) by IM user id, for the chat screens to
 * show.
 */
public class HXUserHelper {
    private static SharedPreferences store;
    private static final Gson GSON = new Gson();

    public static void init(Context context) {
        store = context.getApplicationContext().getSharedPreferences("hx_users", Context.MODE_PRIVATE);
    }

    public static void saveUser(HXUser.Data user, String userId) {
        store.edit().putString(userId, GSON.toJson(user)).apply();
    }

    public static HXUser.Data getUser(String userId) {
        String json = store == null ? null : store.getString(userId, null);
        return json == null ? null : GSON.fromJson(json, HXUser.Data.class);
    }
}
