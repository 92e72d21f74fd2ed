package cn.fennoto.gancao.doctor.rom;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Float-window permission on Xiaomi (MIUI) ROMs.
 */
public class MiuiPermissionHelper {
    public static boolean checkFloatWindowPermission(Context context) {
        return RomPermissions.checkOp(context);
    }

    public static void applyPermission(Context context) {
        // The intent names only an action and the package extra, so the system resolves which
        // screen opens.
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", context.getPackageName());
        // The app-details intent is passed after the editor intent.
        RomPermissions.start(context, intent, RomPermissions.appDetails(context));
    }
}
