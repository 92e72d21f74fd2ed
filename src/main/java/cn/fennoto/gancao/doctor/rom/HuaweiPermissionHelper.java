/*
 * Checks and requests the float-window permission on this ROM. The check is
 * RomPermissions.checkOp. The request opens the system manager's add-view monitor screen, passing
 * the app-details intent after it to RomPermissions.start.
 */
package cn.fennoto.gancao.doctor.rom;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Float-window permission on Huawei ROMs (their system manager keeps it).
 */
public class HuaweiPermissionHelper {
    public static boolean checkFloatWindowPermission(Context context) {
        return RomPermissions.checkOp(context);
    }

    public static void applyPermission(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.huawei.systemmanager",
                "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity"));
        RomPermissions.start(context, intent, RomPermissions.appDetails(context));
    }
}
