/*
 * getInstance creates one shared instance on its first call, with no locking, and the class adds
 * title-bar and screen-opening shortcuts over ToolbarHelper.
 */
package cn.fennoto.gancao.doctor.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * ToolbarHelper under the name some screens use: toolbar set-up and opening screens.
 */
public class NavigationHelper extends ToolbarHelper {
    private static NavigationHelper instance;

    public static NavigationHelper getInstance() {
        if (instance == null) {
            instance = new NavigationHelper();
        }
        return instance;
    }

    public void initTitleBar(AppCompatActivity activity, String title, int iconRid, View.OnClickListener listener) {
        setupToolbarWithTitleAndIcon(activity, title, iconRid, listener);
    }

    /**
     * Resolves the string resource first, then behaves like the String overload.
     */
    public void initTitleBar(AppCompatActivity activity, int titleId, int iconRid, View.OnClickListener listener) {
        setupToolbarWithTitleAndIcon(activity, activity.getString(titleId), iconRid, listener);
    }

    /**
     * openActivity and navigateTo do the same thing: they start nextCls with an explicit intent
     * that carries no extras or flags.
     */
    public void openActivity(Activity activity, Class<?> nextCls) {
        activity.startActivity(new Intent(activity, nextCls));
    }

    public void navigateTo(Activity activity, Class<?> nextCls) {
        activity.startActivity(new Intent(activity, nextCls));
    }
}
