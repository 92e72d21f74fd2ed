package cn.fennoto.gancao.doctor.rom;

import android.os.Build;

import java.util.Locale;

/**
 * Tells which vendor ROM the device runs, for the float-window permission that older ROMs keep
 * in their own settings.
 */
public class RomDetector {
    private static String manufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
    }

    public static boolean isHuaweiRom() {
        return manufacturer().contains("huawei");
    }

    public static boolean isMiuiRom() {
        return manufacturer().contains("xiaomi");
    }

    public static boolean isMeizuRom() {
        return manufacturer().contains("meizu") || (Build.DISPLAY != null && Build.DISPLAY.toLowerCase(Locale.ROOT).contains("flyme"));
    }

    public static boolean isQikuRom() {
        return manufacturer().contains("qiku") || manufacturer().contains("360");
    }

    /** Any other ROM: its permission is checked and set the generic way. */
    public static boolean isFallbackRom() {
        return !isHuaweiRom() && !isMiuiRom() && !isMeizuRom() && !isQikuRom();
    }
}
