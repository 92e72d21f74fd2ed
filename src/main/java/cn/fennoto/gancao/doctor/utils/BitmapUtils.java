package cn.fennoto.gancao.doctor.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Shrinks a picture for sharing: scaled down to at most 1080 px wide and saved as JPEG (quality
 * lowered step by step until it is under 512 KB).
 */
public class BitmapUtils {
    private static final int MAX_WIDTH = 1080;
    private static final int MAX_BYTES = 512 * 1024;

    public static Bitmap compress(Bitmap bitmap) {
        if (bitmap == null) return null;
        Bitmap scaled = bitmap;
        if (bitmap.getWidth() > MAX_WIDTH) {
            int height = (int) ((long) bitmap.getHeight() * MAX_WIDTH / bitmap.getWidth());
            scaled = Bitmap.createScaledBitmap(bitmap, MAX_WIDTH, Math.max(1, height), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > MAX_BYTES && quality > 10) {
            out.reset();
            quality -= 10;
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        Bitmap result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return result == null ? scaled : result;
    }
}
