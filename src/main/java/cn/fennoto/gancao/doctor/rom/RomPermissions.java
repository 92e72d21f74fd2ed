/*
 * Checks whether this app holds the float-window app-op and opens a settings screen for it. The
 * ROM helpers use it, such as RomFallbackPermissionHelper. checkOp calls AppOpsManager.checkOp
 * through reflection with op 24, the calling uid and this package, and counts only MODE_ALLOWED as
 * granted. A missing service or any failure in the call gives false. start tries its intents in
 * the order given and starts the first one that some activity can handle.
 */
package cn.fennoto.gancao.doctor.rom;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * What the ROM helpers share: the float-window app-op check and starting a settings screen.
 */
final class RomPermissions {
    private static final String TAG = "RomPermissions";
    /** AppOpsManager.OP_SYSTEM_ALERT_WINDOW */
    private static final int OP_SYSTEM_ALERT_WINDOW = 24;

    private RomPermissions() {
    }

    static boolean checkOp(Context context) {
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (manager == null) return false;
        try {
            // The (int, int, String) overload is looked up by name. If the lookup or the invoke
            // fails, the catch returns false.
            Method method = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
            // Outside a binder call, Binder.getCallingUid is this process's own uid.
            int mode = (Integer) method.invoke(manager, OP_SYSTEM_ALERT_WINDOW, Binder.getCallingUid(), context.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
            return false;
        }
    }

    /** Starts the first of the intents that the device can open. */
    static void start(Context context, Intent... intents) {
        for (Intent intent : intents) {
            // NEW_TASK lets a context that is not an Activity, such as the application context,
            // start the screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // An intent that no activity can handle is skipped and the loop moves on to the next
            // one, so the code never calls startActivity on it and gets ActivityNotFoundException.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                return;
            }
        }
        // Reached when no intent resolved, and also when the array is empty.
        Log.e(TAG, "no settings screen for the float-window permission");
    }

    static Intent appDetails(Context context) {
        return new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                android.net.Uri.parse("package:" + context.getPackageName()));
    }
}
