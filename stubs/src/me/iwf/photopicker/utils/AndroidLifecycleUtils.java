// Stands in for PhotoPicker's AndroidLifecycleUtils (me.iwf.photopicker, not served by any
// registry): an image may be loaded unless the context is an activity that is going away.
package me.iwf.photopicker.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class AndroidLifecycleUtils {

    public static boolean canLoadImage(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                break;
            }
            context = base;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }
}
