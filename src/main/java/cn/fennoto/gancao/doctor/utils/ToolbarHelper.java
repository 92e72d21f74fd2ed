/*
 * Holds shared Toolbar setup and Activity-start routines for screens whose layout has a Toolbar
 * with id toolbar and, optionally, a TextView with id tvTitle. Each setup method blanks the
 * Toolbar's own title, writes the text to tvTitle when that view exists, installs the Toolbar as
 * the support action bar and then attaches the navigation click listener. The variants differ only
 * in the icon, the content description and where the views are looked up. initToolbar and the
 * String overload of setupToolbar both delegate to setupToolbarWithTitleAndIcon, and getInstance
 * shares one lazily created instance.
 */
package cn.fennoto.gancao.doctor.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;

/**
 * Toolbar辅助方法，屏蔽重复寫
 */
public class ToolbarHelper {

    /**
     * Created on the first getInstance call and then kept; the class has no fields, so sharing it
     * carries no state.
     */
    private static ToolbarHelper instance;

    public static ToolbarHelper getInstance() {
        if (instance == null) {
            instance = new ToolbarHelper();
        }
        return instance;
    }

    /**
     * Always starts the target with FLAG_ACTIVITY_NEW_TASK as its only flag.
     */
    public void startActivity(Activity activity, Class<?> nextCls) {
        // 初始化Intent
        Intent intent = new Intent(activity, nextCls);
        // 設置FLAG
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public void startActivityWithFlags(Activity activity, Class<?> nextCls, int flags) {
        // 初始化Intent
        Intent intent = new Intent(activity, nextCls);
        // setFlags replaces any flags already on the Intent, so flags must hold every flag wanted,
        // combined with bitwise OR.
        intent.setFlags(flags);
        activity.startActivity(intent);
    }

    /**
     * 只需要设置Toolbar点击事件 (xml中tvTitle需要自己添加)
     *
     * @param activity             当前Activity
     * @param titleID              ToolbarTitle
     * @param onClickListener      点击事件
     */
    public void setupToolbar(AppCompatActivity activity, int titleID,
                             View.OnClickListener onClickListener) {
        // The Toolbar is required: findViewById returns null when the layout lacks R.id.toolbar,
        // and the next line would then throw.
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // Blanking the Toolbar's own title leaves tvTitle as the only visible title text.
        toolbar.setTitle("");
        TextView toolbarTitle = (TextView) activity.findViewById(R.id.tvTitle);
        // tvTitle is optional; without it the titleID text is simply not shown.
        if (toolbarTitle != null) toolbarTitle.setText(titleID);
        // 無NavigationIcon
        activity.setSupportActionBar(toolbar);
        // Set after setSupportActionBar, because installing the action bar puts its own navigation
        // click listener on the Toolbar, which would replace one set earlier.
        toolbar.setNavigationOnClickListener(onClickListener);
    }

    /**
     * 适用于只需要设置Toolbar Title及Icon Image (xml中tvTitle需要自己添加)
     *
     * @param activity     当前Activity
     * @param titleID      ToolbarTitle
     * @param iconRid      Icon Image Resource Id
     * @param onClickListener      点击事件
     */
    public void setupToolbarWithIcon(AppCompatActivity activity, int titleID,
                                     int iconRid,
                                     View.OnClickListener onClickListener) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        toolbar.setTitle("");
        TextView toolbarTitle = (TextView) activity.findViewById(R.id.tvTitle);
        if (toolbarTitle != null) toolbarTitle.setText(titleID);
        activity.setSupportActionBar(toolbar);
        // iconRid is a drawable resource id, shown as the navigation button.
        toolbar.setNavigationIcon(iconRid);
        toolbar.setNavigationOnClickListener(onClickListener);
    }

    /**
     * 适用于只需要设置Toolbar Title以及 Icon ContentDescription(xml中tvTitle需要自己添加)
     *
     * @param activity               当前Activity
     * @param titleID                ToolbarTitle
     * @param resourceIconDescription Icon ContentDescription
     * @param onClickListener        点击事件
     */
    public void setupToolbarWithDescription(AppCompatActivity activity, int titleID,
                                            String resourceIconDescription,
                                            View.OnClickListener onClickListener) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        toolbar.setTitle("");
        TextView toolbarTitle = (TextView) activity.findViewById(R.id.tvTitle);
        if (toolbarTitle != null) toolbarTitle.setText(titleID);
        // 無NavigationIcon
        activity.setSupportActionBar(toolbar);
        // Sets only the accessibility description of the navigation button; no icon is set here.
        toolbar.setNavigationContentDescription(resourceIconDescription);
        toolbar.setNavigationOnClickListener(onClickListener);
    }


    /**
     * 默认方式 Toolbar
     *
     * @param activity             当前Activity
     * @param title                ToolbarTitle
     * @param iconRid              ToolbarIconLeft
     * @param onClickListener      Toolbar点击事件
     */
    public void setupToolbarWithTitleAndIcon(AppCompatActivity activity, String title, int iconRid,
                                              View.OnClickListener onClickListener) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        toolbar.setTitle("");
        TextView toolbarTitle = (TextView) activity.findViewById(R.id.tvTitle);
        // Takes the title as a String rather than a resource id, so text built at runtime can be
        // shown.
        if (toolbarTitle != null) toolbarTitle.setText(title);
        activity.setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(iconRid);
        toolbar.setNavigationOnClickListener(onClickListener);
    }

    /**
     * 默认方式 Toolbar
     *
     * @param activity             当前Activity
     * @param parentView           父View
     * @param title                ToolbarTitle
     * @param iconRid              ToolbarIconLeft
     * @param onClickListener      Toolbar点击事件
     */
    public void setupToolbarInView(AppCompatActivity activity, View parentView, String title, int iconRid,
                             View.OnClickListener onClickListener) {
        // The toolbar and tvTitle are both looked up inside parentView, so they are found
        // even before parentView is attached to the activity.
        Toolbar toolbar = (Toolbar) parentView.findViewById(R.id.toolbar);
        toolbar.setTitle("");
        TextView toolbarTitle = (TextView) parentView.findViewById(R.id.tvTitle);
        if (toolbarTitle != null) toolbarTitle.setText(title);
        // The Toolbar found inside parentView still becomes the action bar of the activity passed
        // in.
        activity.setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(iconRid);
        toolbar.setNavigationOnClickListener(onClickListener);
    }

    /**
     * 设置Toolbar Title
     *
     * @param activity  当前Activity
     * @param titleID   ToolbarTitle
     */
    public void setToolbarTitle(Activity activity, int titleID) {
        // Changes only the title text; the action bar and listeners set up earlier are left as
        // they are.
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        toolbar.setTitle("");
        TextView toolbarTitle = (TextView) activity.findViewById(R.id.tvTitle);
        if (toolbarTitle != null) toolbarTitle.setText(titleID);
    }


    public void initToolbar(AppCompatActivity activity, String title, int iconRid,
                            View.OnClickListener onClickListener) {
        // Identical to setupToolbarWithTitleAndIcon with the same arguments.
        setupToolbarWithTitleAndIcon(activity, title, iconRid, onClickListener);
    }

    public void setupToolbar(AppCompatActivity activity, String title, int iconRid,
                             View.OnClickListener onClickListener) {
        // A String overload; the int overload above takes a title resource and sets no icon.
        setupToolbarWithTitleAndIcon(activity, title, iconRid, onClickListener);
    }
}
