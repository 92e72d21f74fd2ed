package cn.fennoto.gancao.doctor.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtils {
    public static final FileUtils INSTANCE = new FileUtils();

    public static boolean createDirectory(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** The whole file as UTF-8 text, or null when it cannot be read. */
    public static String readFile(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public String resolvePath(String path) {
        return DrawableUtils.INSTANCE.getRealPath(path);
    }

    /** The app's cache folder (on external storage when there is one). */
    public static String getCachePath(android.content.Context context) {
        java.io.File dir = context.getExternalCacheDir();
        return (dir != null ? dir : context.getCacheDir()).getAbsolutePath();
    }

    /** The app's files folder (on external storage when there is one). */
    public static String getStoragePath(android.content.Context context) {
        java.io.File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }
}
