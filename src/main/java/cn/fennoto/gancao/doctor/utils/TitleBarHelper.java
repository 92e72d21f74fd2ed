/*
 * A shared instance, made on first use, offers four method names for one toolbar setup, and each
 * passes its arguments unchanged to setupToolbarWithTitleAndIcon.
 */
package cn.fennoto.gancao.doctor.utils;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * ToolbarHelper under the name some screens use: a toolbar with a title and a navigation icon.
 */
public class TitleBarHelper extends ToolbarHelper {
    /**
     * Created by the first getInstance call and reused afterwards.
     */
    private static TitleBarHelper instance;

    public static TitleBarHelper getInstance() {
        if (instance == null) {
            instance = new TitleBarHelper();
        }
        return instance;
    }

    /**
     * init, setup, initTitleBar and setTitleBar are interchangeable; whichever a screen calls, the
     * toolbar ends up the same.
     */
    public void init(AppCompatActivity activity, String title, int iconRid, View.OnClickListener listener) {
        setupToolbarWithTitleAndIcon(activity, title, iconRid, listener);
    }

    public void setup(AppCompatActivity activity, String title, int iconRid, View.OnClickListener listener) {
        setupToolbarWithTitleAndIcon(activity, title, iconRid, listener);
    }

    public void initTitleBar(AppCompatActivity activity, String title, int iconRid, View.OnClickListener listener) {
        setupToolbarWithTitleAndIcon(activity, title, iconRid, listener);
    }

    public void setTitleBar(AppCompatActivity activity, String title, int iconRid, View.OnClickListener listener) {
        setupToolbarWithTitleAndIcon(activity, title, iconRid, listener);
    }
}
