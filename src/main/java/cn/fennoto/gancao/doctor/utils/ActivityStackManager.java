/*
 * Keeps a stack of open Activity objects so code can reach the most recently pushed one or finish
 * them. pushActivity creates the stack on first use and appends to it. finishAllActivities keeps
 * taking the top entry and passing it to finishActivity, which finishes and removes it, until the
 * stack is empty.
 */
package cn.fennoto.gancao.doctor.utils;

import android.app.Activity;
import android.util.Log;

import java.util.Stack;

/**
 * 管理已打开 Activity 的堆栈
 */
public class ActivityStackManager {
    private Stack<Activity> activityStack;
    private static ActivityStackManager instance;

    private ActivityStackManager() {
    }

    /**
     * 单一实例
     */
    public static ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
        Log.d("MyActivityManager ", "size = " + activityStack.size());
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public Activity currentActivity() {
        // The stack is null before the first pushActivity, and lastElement throws
        // NoSuchElementException on an empty stack, so at least one entry must have been pushed.
        Activity activity = activityStack.lastElement();
        return activity;
    }

    /**
     * 结束指定的Activity并从堆栈中移除
     */
    public void finishActivity(Activity activity) {
        if (activityStack != null && activityStack.size() > 0 && activity != null) {
            activity.finish();
            activityStack.remove(activity);
        }

    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivities() {
        if (activityStack != null) {
            while (activityStack.size() > 0) {
                Activity activity = currentActivity();
                // finishActivity ignores a null entry and never removes it, so the loop stops here
                // instead of repeating forever on the same null.
                if (activity == null) {
                    break;
                }
                finishActivity(activity);
            }
        }
    }
}
