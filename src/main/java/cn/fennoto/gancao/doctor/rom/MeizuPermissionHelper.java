/*
 * Checks the float-window permission through RomPermissions.checkOp. It requests the permission by
 * opening the security app's per-app screen for this package, passing the app-details intent after
 * it to RomPermissions.start.
 */
package cn.fennoto.gancao.doctor.rom;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Float-window permission on Meizu (Flyme) ROMs.
 */
public class MeizuPermissionHelper {
    public static boolean checkFloatWindowPermission(Context context) {
        return RomPermissions.checkOp(context);
    }

    public static void applyPermission(Context context) {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity");
        intent.putExtra("packageName", context.getPackageName());
        RomPermissions.start(context, intent, RomPermissions.appDetails(context));
    }
}
