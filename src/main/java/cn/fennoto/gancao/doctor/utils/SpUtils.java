/*
 * Wraps SharedPreferences access through the App instance, so callers pass no Context. Each
 * operation has a form that takes a file name and a shorter form bound to the sp_app file. The
 * typed put and get branch on the runtime class of the value or default, and writes go out with
 * apply. The login-user helpers turn a List of User into Gson JSON, store it as a String under
 * LOGIN_USER_KEY in the app file, and parse it back.
 */
package cn.fennoto.gancao.doctor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.models.entity.User;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class SpUtils {

    private static final String APP_PREFS = "sp_app";
    /**
     * Nothing in this class uses it directly; it takes effect only when a caller passes it as the
     * file argument.
     */
    public static final String USER_PREFS = "sp_user";
    public static final String LOGIN_USER_KEY = "login_user";

    public static void put(String key, Object object) {
        putToFile(key, object, APP_PREFS);
    }

    public static void putToFile(String key, Object object, String file) {
        //得到一个sharedPreference对象,其类似于map对象，以key/value在本地存储数据。
        SharedPreferences sp = App.getInstance().getSharedPreferences(file, Context
                .MODE_PRIVATE);
        //同理，先得到一个编辑器对象。
        SharedPreferences.Editor editor = sp.edit();
        //根据传入的对象类型，调用不同的方法来保存数据，默认使用putString
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Other types are saved as their toString text, so they must be read back with a
            // String default.
            editor.putString(key, object.toString());
        }
        //通过这个方法来提交（保存）已修改的值
        editor.apply();
    }

    @NonNull
    public static Object get(String key, Object object) {
        return getFromFile(key, object, APP_PREFS);
    }

    @NonNull
    public static Object getFromFile(String key, Object object, String file) {
        SharedPreferences sp = App.getInstance().getSharedPreferences(file, Context
                .MODE_PRIVATE);
        //根据传入的对象类型，调用不同的方法来返回数据，其他类型返回空字符串
        if (object instanceof String) {
            // Each getter throws ClassCastException when the stored value has another type, so the
            // default must match what was put under that key.
            return sp.getString(key, (String) object);
        } else if (object instanceof Integer) {
            return sp.getInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            return sp.getFloat(key, (Float) object);
        } else if (object instanceof Long) {
            return sp.getLong(key, (Long) object);
        }
        return "";
    }

    public static String getString(String key) {
        return getStringFromFile(key, APP_PREFS);
    }

    public static String getStringFromFile(String key, String file) {
        // Passes an empty string as the default, so a missing key yields "" and the cast to String
        // holds for keys saved as Strings.
        return (String) getFromFile(key, "", file);
    }

    public static void remove(String key) {
        removeFromFile(key, APP_PREFS);
    }

    public static void removeFromFile(String key, String file) {
        SharedPreferences sp = App.getInstance().getSharedPreferences(file, Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        // apply updates the in-memory values at once and writes to disk in the background, without
        // returning a result.
        editor.apply();
    }

    public static void clear() {
        clearFile(APP_PREFS);
    }

    public static void clearFile(String file) {
        SharedPreferences sp = App.getInstance().getSharedPreferences(file, Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.apply();
    }

    public static boolean contains(String key) {
        return containsInFile(key, APP_PREFS);
    }

    public static boolean containsInFile(String key, String file) {
        SharedPreferences sp = App.getInstance().getSharedPreferences(file, Context
                .MODE_PRIVATE);
        return sp.contains(key);
    }

    public static Map<String, ?> getAll() {
        return getAllFromFile(APP_PREFS);
    }

    public static Map<String, ?> getAllFromFile(String file) {
        SharedPreferences sp = App.getInstance().getSharedPreferences(file, Context
                .MODE_PRIVATE);
        return sp.getAll();
    }

    /**
     * 保存登陆用户信息
     *
     * @param user 用户信息
     */
    public static void saveLoginUser(List<User> user) {
        // The whole list is serialized to one JSON string and goes through put, so it lands in
        // sp_app and not in sp_user.
        String json = new Gson().toJson(user);
        put(LOGIN_USER_KEY, json);
    }

    /**
     * 获取登陆用户信息
     *
     * @return 用户信息
     */
    public static List<User> getLoginUser() {
        // A missing key yields the empty default, and that is what Gson then parses. The TypeToken
        // subclass keeps the List<User> element type, which erasure would otherwise drop.
        String json = (String) get(LOGIN_USER_KEY, "");
        Type type = new TypeToken<List<User>>() {
        }.getType();
        List<User> users = new Gson().fromJson(json, type);
        return users;
    }

}
