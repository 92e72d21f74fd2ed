/*
 * Static forwarders that give callers a second set of names; every read, write and clear happens
 * in the inherited UserPrefs helpers, and no state is kept here.
 */
package cn.fennoto.gancao.doctor.utils;

import android.content.Context;

import cn.fennoto.gancao.doctor.models.entity.User;

/**
 * UserPrefs under an older name: the same preference files, chosen by prefsName.
 */
public class SharedPrefs extends UserPrefs {

    /**
     * get and getPref are interchangeable: both pass straight to getValue, so defaultValue is
     * handled however getValue handles it.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        return getValue(context, key, defaultValue);
    }

    public static Object getPref(Context context, String key, Object defaultValue) {
        return getValue(context, key, defaultValue);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getUserString(context, key, defaultValue);
    }

    public static void put(Context context, String key, Object value) {
        putValue(context, key, value);
    }

    /**
     * putString is put narrowed to a String value; both reach the same putValue.
     */
    public static void putString(Context context, String key, String value) {
        putValue(context, key, value);
    }

    public static void clear(Context context) {
        clearPrefs(context);
    }

    /** Starts the current file (e.g. the transfer draft) afresh once its flow is done. */
    public static void refresh(Context context) {
        // Same call as clear, so refresh and clear have the same effect on the stored values.
        clearPrefs(context);
    }

    public static String getAudit(Context context) {
        return getUserAudit(context);
    }

    /**
     * The doctor id is whatever getUserId returns for the signed-in user.
     */
    public static String getDoctorId(Context context) {
        return getUserId(context);
    }

    public static void saveUser(Context context, User user) {
        saveUserInfo(context, user);
    }
}
