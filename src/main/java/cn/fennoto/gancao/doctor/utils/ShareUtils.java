/*
 * Reads and writes typed values in one shared-preferences file, opening it again on each call. put
 * and get choose the SharedPreferences method by the runtime type of the value or of the default.
 * Every write ends in EditorCompat.apply, which uses the Editor's apply method when reflection
 * finds it and otherwise commits synchronously. Types must match on both sides: a value saved
 * through the toString fallback is a String and can only be read back with a String default.
 */
package cn.fennoto.gancao.doctor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * sharedpreference存储工具
 */
public class ShareUtils {

    public static final String PREFS_NAME = "shares_igacao";

    /**
     * 存储
     */
    public static void put(Context context, String key, Object object) {

        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_APPEND);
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
            // Any other type is stored as its toString text; a null object has no toString, so
            // this throws NullPointerException.
            editor.putString(key, object.toString());
        }

        EditorCompat.apply(editor);
    }

    /**
     * 获取保存的数据
     */
    public static Object get(Context context, String key,
                             Object defaultObject) {

        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_APPEND);

        // The default selects the getter, so it must be non-null and of the stored type, for
        // example an Integer default for a key saved from an Integer.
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
            // Any other default type, including null, returns null without reading the file.
            return null;
        }

    }

    /**
     * 移除key对应缓存数据
     */
    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_APPEND);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        EditorCompat.apply(editor);
    }

    /**
     * 清空share参数
     */
    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_APPEND);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        EditorCompat.apply(editor);
    }

    /**
     * 是否存在指定的key参数
     */
    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_APPEND);
        return sp.contains(key);
    }

    /**
     * 返回所有数据
     */
    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_APPEND);
        return sp.getAll();
    }


    /**
     * sp.apply 兼容方案
     */
    private static class EditorCompat {

        /**
         * Looked up once, when EditorCompat is first used; it is null when the Editor class has no
         * apply method.
         */
        private static final Method applyMethod = lookupApply();

        private static Method lookupApply() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }
            return null;
        }

        /**
         * Falls through to commit both when applyMethod is null and when the reflective call
         * throws, so every call ends in either apply or commit.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editor.commit();
        }
    }


    /**
     * A String-typed shortcut to put, which ends in putString.
     */
    public static void putString(Context context, String key, String value) {
        put(context, key, value);
    }
}
