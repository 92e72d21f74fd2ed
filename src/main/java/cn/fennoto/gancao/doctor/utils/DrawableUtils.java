package cn.fennoto.gancao.doctor.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;

/**
 * Popup backgrounds, photo loading and photo paths.
 */
public class DrawableUtils {
    public static final DrawableUtils INSTANCE = new DrawableUtils();

    /** A transparent background, so a PopupWindow closes on an outside touch. */
    public static Drawable getPopupBackground(Context context) {
        return new ColorDrawable(Color.TRANSPARENT);
    }

    public static void load(Context context, String path, ImageView target) {
        BitmapUtil.loadImage(context, path, target);
    }

    public static void loadImage(Context context, String path, ImageView target) {
        BitmapUtil.loadImage(context, path, target);
    }

    /** The file path of a photo given as a path or a file:// URI. */
    public String getRealPath(String path) {
        if (path != null && path.startsWith("file://")) {
            return Uri.parse(path).getPath();
        }
        return path;
    }

    public String toImagePath(String path) {
        return new File(getRealPath(path)).getAbsolutePath();
    }
}
