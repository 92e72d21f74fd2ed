/*
 * Persists a string list as Gson JSON under a single key in the "taboo" preferences. saveTabooList
 * serializes the list and getTabooList parses it back, both through putString and getString, which
 * open the preferences lazily from the first Context passed.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class TabooCache {

    public static final String PREF_NAME = "taboo";
    public static final String LIST_KEY = "taboo_key";
    private static SharedPreferences prefs;

    public static void saveTabooList(Context context, List<String> list) {
        Gson gson = new Gson();
        // A null list writes nothing, so the previously saved list stays.
        if (list != null) {
            TabooCache.putString(context, LIST_KEY, gson.toJson(list));
        }
    }

    public static List<String> getTabooList(Context context) {
        Gson gson = new Gson();
        String s = TabooCache.getString(context, LIST_KEY, "");
        // Nothing stored gives null rather than an empty list, while a saved empty list is stored
        // as "[]" and comes back as an empty list.
        if (!TextUtils.isEmpty(s)) {
            // The anonymous TypeToken subclass keeps the List<String> element type, which Gson
            // needs to build the list.
            return gson.fromJson(s, new TypeToken<List<String>>() {
            }.getType());
        } else {
            return null;
        }
    }


    //==========================底层===================================================
    //==========================底层===================================================
    //==========================底层===================================================

    public static boolean putString(Context context, String key, String value) {
        if (prefs == null)
            prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public static String getString(Context context, String key, String defValue) {
        if (prefs == null)
            prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getString(key, defValue);
    }

}
