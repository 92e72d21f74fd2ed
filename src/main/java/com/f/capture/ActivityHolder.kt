/*
 * Keeps a weak reference to an Activity and returns it only while it is still usable. A
 * garbage-collected, finishing or (from API 17) destroyed Activity yields null, so every caller
 * must handle null.
 */
package com.f.capture

import android.app.Activity
import android.os.Build
import java.lang.ref.WeakReference

class ActivityHolder {
    private var activityRef: WeakReference<Activity>? = null

    fun setActivityRef(activity: Activity) {
        this.activityRef = WeakReference(activity)
    }

    fun getActivityRef(): Activity? {
        if (activityRef == null) {
            return null
        }

        val activity = activityRef?.get()
        if (!isActivityAlive(activity)) {
            return null
        }

        return activity
    }

    private fun isActivityAlive(activity: Activity?): Boolean {
        if (activity == null) {
            return false
        }

        // isDestroyed exists only from API 17, so older devices can check only isFinishing.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            !activity.isFinishing && !activity.isDestroyed
        } else {
            !activity.isFinishing
        }

    }
}
