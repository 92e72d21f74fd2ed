/*
 * Static wrapper around SharedPreferences files opened from the App instance in private mode. Each
 * operation has a default-file form that forwards to an InFile form taking a file name. Writes
 * pick the typed putter from the value's runtime type and are applied asynchronously. Reads pick
 * the getter from the type of the default value, so the default must have the type that was
 * stored. setStoredInt and getStoredInt keep one int under RecipeCache.typeKey in the default
 * file.
 */
package cn.fennoto.gancao.doctor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;

import java.util.Map;

/**
 * 数据缓存，默认文件为sp_type，也可指定文件
 *
 */
public class SpUtils2 {

    private static final String DEFAULT_FILE_NAME = "sp_type";

    // put get remove 使用默认文件

    public static void put(String key, Object object) {
        putInFile(key, object, DEFAULT_FILE_NAME);
    }

    /**
     * String, Integer, Boolean, Float and Long keep their type. Anything else, e.g. a Double 1.5,
     * is stored as its toString text "1.5" and must be read back with a String default.
     */
    public static void putInFile(String key, Object object, String fileName) {
        SharedPreferences sp = App.getInstance().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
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
            editor.putString(key, object.toString());
        }
        // apply updates the in-memory values at once and writes the file in the background, so a
        // get right after sees the new value.
        editor.apply();
    }

    @NonNull
    public static Object get(String key, Object defaultObject) {
        return getInFile(key, defaultObject, DEFAULT_FILE_NAME);
    }

    @NonNull
    public static Object getInFile(String key, Object defaultObject, String fileName) {
        SharedPreferences sp = App.getInstance().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            return "";
        }
    }

    public static String getString(String key) {
        return getStringInFile(key, DEFAULT_FILE_NAME);
    }

    public static String getStringInFile(String key, String fileName) {
        // The empty-string default selects getString, and an absent key yields "".
        return (String) getInFile(key, "", fileName);
    }

    /**
     * 移除某个key值已经对应的值
     *
     * @param key
     */
    public static void remove(String key) {
        removeInFile(key, DEFAULT_FILE_NAME);
    }

    public static void removeInFile(String key, String fileName) {
        SharedPreferences sp = App.getInstance().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * 清除所有数据
     */
    public static void clearDefault() {
        clearFile(DEFAULT_FILE_NAME);
    }

    /**
     * 清除文件所有数据
     */
    public static void clearFile(String fileName) {
        SharedPreferences sp = App.getInstance().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * 查询某个key是否存在
     */
    public static boolean contains4(String key) {
        // True for a key stored with any type.
        return containsInFile(key, DEFAULT_FILE_NAME);
    }

    public static boolean containsInFile(String key, String fileName) {
        SharedPreferences sp = App.getInstance().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * 返回所有的键值对
     */
    public static Map<String, ?> getAllDefault() {
        return getAllInFile(DEFAULT_FILE_NAME);
    }

    public static Map<String, ?> getAllInFile(String fileName) {
        SharedPreferences sp = App.getInstance().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getAll();
    }

    public static void setStoredInt(int inted) {
        SpUtils2.put(RecipeCache.typeKey, inted);
    }

    public static int getStoredInt() {
        // The Integer default -1 selects getInt and is what comes back when nothing was stored.
        return (Integer) SpUtils2.get(RecipeCache.typeKey, -1);
    }

}
