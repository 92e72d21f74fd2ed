/*
 * Saves and reads boolean flags in one private SharedPreferences file, and saveBoolean commits
 * synchronously and returns whether the write succeeded. Both methods share a static prefs handle
 * that whichever call comes first opens lazily, so later calls reuse it and ignore the Context
 * they are given.
 */
package cn.fennoto.gancao.doctor.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {
    public static String PREFS_NAME = "zhihuibj";
    private static SharedPreferences prefs;

    /**
     * 保存Boolean类型的配置参数，按照默认的文件名字保存
     */
    public static boolean saveBoolean(Context context, String key, boolean flag) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, flag);
        //这个flag是成功为TRUE，失败为FALSE
        return editor.commit();
    }

    /**
     * 读取Boolean类型的配置参数，不存在时返回默认值
     */
    public static Boolean loadBoolean(Context context, String key, boolean defaultFlag) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
        }
        return prefs.getBoolean(key, defaultFlag);
    }
}
