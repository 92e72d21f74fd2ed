/*
 * Keeps the user's province, city and region as strings in the prefs store named "address",
 * through UserPrefs. UserPrefs.prefsName is one shared static, so every accessor first calls
 * selectStore to point it at this store. Getters return "" for a key never written.
 */
package cn.fennoto.gancao.doctor.models.prefs;

import android.content.Context;

import cn.fennoto.gancao.doctor.utils.UserPrefs;

/**
 * 区域信息
 */
public class AddressPrefs {

    /**
     * Used only as the store name in selectStore, not as a key inside the store.
     */
    public static final String addressKey = "address";

    public static final String provinceKey = "province";

    public static final String cityKey = "city";

    public static final String regionKey = "region";

    private static void selectStore() {
        UserPrefs.prefsName = addressKey;
    }

    public static String getProvince(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, provinceKey, "");
    }

    public static void setProvince(Context context, String value) {
        selectStore();
        UserPrefs.putValue(context, provinceKey, value);
    }

    public static String getCity(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, cityKey, "");
    }

    public static void setCity(Context context, String value) {
        selectStore();
        UserPrefs.putValue(context, cityKey, value);
    }

    public static String getRegion(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, regionKey, "");
    }

    public static void setRegion(Context context, String value) {
        selectStore();
        UserPrefs.putValue(context, regionKey, value);
    }
}
