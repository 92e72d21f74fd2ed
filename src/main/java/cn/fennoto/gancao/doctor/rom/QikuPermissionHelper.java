/*
 * Checks the float-window permission via RomPermissions.checkOp. It requests the permission by
 * handing RomPermissions.start three intents in order: the settings app's overlay screen, the
 * security app's entry screen, and the app-details screen.
 */
package cn.fennoto.gancao.doctor.rom;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Float-window permission on 360 (Qiku) ROMs.
 */
public class QikuPermissionHelper {
    public static boolean checkFloatWindowPermission(Context context) {
        return RomPermissions.checkOp(context);
    }

    public static void applyPermission(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.android.settings",
                "com.android.settings.Settings$OverlaySettingsActivity"));
        Intent other = new Intent();
        other.setComponent(new ComponentName("com.qihoo360.mobilesafe",
                "com.qihoo360.mobilesafe.ui.index.AppEnterActivity"));
        RomPermissions.start(context, intent, other, RomPermissions.appDetails(context));
    }
}
