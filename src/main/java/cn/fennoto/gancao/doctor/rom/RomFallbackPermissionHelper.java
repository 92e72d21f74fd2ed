package cn.fennoto.gancao.doctor.rom;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Float-window permission on other ROMs: the app-op check, and the app's details screen.
 */
public class RomFallbackPermissionHelper {
    public static boolean checkFloatWindowPermission(Context context) {
        return RomPermissions.checkOp(context);
    }

    public static void applyPermission(Context context) {
        RomPermissions.start(context, RomPermissions.appDetails(context));
    }
}
