/*
 * Saves the selected tab string through UserPrefs, in a store named by defaultTab.
 */
package cn.fennoto.gancao.doctor.models.prefs;

import android.content.Context;

import cn.fennoto.gancao.doctor.utils.UserPrefs;

public class TabPrefs {
    public static final String tabKey = "tab";
    /**
     * Used by selectStore as the store name, not as a tab default: getTab returns "" when unset.
     * It is public and not final, so reassigning it switches the store that later calls use.
     */
    public static String defaultTab = "inquiry";

    public static String getTab(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, tabKey, "");
    }

    public static void setTab(Context context, String tab) {
        selectStore();
        UserPrefs.putValue(context, tabKey, tab);
    }

    /**
     * 重置 UserPrefs
     */
    public static void clearStore(Context context) {
        selectStore();
        UserPrefs.clearPrefs(context);
    }

    private static void selectStore() {
        UserPrefs.prefsName = defaultTab;
    }
}
