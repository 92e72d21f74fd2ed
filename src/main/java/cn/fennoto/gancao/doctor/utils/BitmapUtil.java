/*
 * Bitmap helpers. The four compress methods share one pipeline: read only the image bounds, derive
 * a sample size with calculateInSampleSize, decode as RGB_565 and write a JPEG to a
 * timestamp-named file in the app cache directory. They return that file's path, or the original
 * path when decoding or compression fails. decodeSampledResource and decodeSampledFile use
 * computeSampleSize and scaleBitmap instead. The static helpers copy bitmaps, turn them into PNG
 * bytes, decode raw resources, build a transparent oval drawable and pass URIs to ImageLoader.
 */
package cn.fennoto.gancao.doctor.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.net.Uri;
import android.widget.ImageView;

import cn.fennoto.gancao.doctor.App;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A single-constant enum acts as the singleton; the compress methods are reached through INSTANCE,
 * while the rest are static.
 */
public enum BitmapUtil {

    INSTANCE;

    /**
     * 图片质量压缩80
     */
    public String compressImageToCache(String fileUrl) {
        // The name comes from the current time in milliseconds, and the file is opened before
        // decoding, so it exists even when the method falls back to the original path.
        String newFileUrl = App.getInstance().getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
        Logger.log(newFileUrl);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(newFileUrl);
            // 直接压缩为指定大小
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // This first decode only fills outWidth and outHeight, which calculateInSampleSize
            // needs before the real decode can be sized.
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(fileUrl, opt);
            opt.inJustDecodeBounds = false;
            opt.inSampleSize = calculateInSampleSize(opt, 800, 800);
            // RGB_565 uses two bytes per pixel and drops alpha, which JPEG output cannot store
            // anyway.
            opt.inPreferredConfig = Bitmap.Config.RGB_565;

            Bitmap bitmap = BitmapFactory.decodeFile(fileUrl, opt);

            // Quality is fixed at 80 here; compressImageWithQuality takes it as a parameter
            // instead.
            boolean isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            if (isSuccess) {
                return newFileUrl;
            } else {
                return fileUrl;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return fileUrl;
    }


    /**
     * 图片质量压缩
     */
    public String compressImageWithQuality(String fileUrl, int quality) {
        String newFileUrl = App.getInstance().getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
        Logger.log(newFileUrl);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(newFileUrl);
            // 直接压缩为指定大小
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(fileUrl, opt);
            opt.inJustDecodeBounds = false;
            opt.inSampleSize = calculateInSampleSize(opt, 800, 800);
            opt.inPreferredConfig = Bitmap.Config.RGB_565;

            Bitmap bitmap = BitmapFactory.decodeFile(fileUrl, opt);
            // A null bitmap from an unreadable file leads to the original path being returned, not
            // an exception.
            boolean compress = bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            if (compress) {
                return newFileUrl;
            } else {
                return fileUrl;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return fileUrl;
    }

    /**
     * 图片质量压缩
     *
     * @param quality 压缩质量 0-100;100是原始图片质量
     */
    public String compressImageToSize(String fileUrl, int quality, int width, int hight) {
        String newFileUrl = App.getInstance().getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
        Logger.log(newFileUrl);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(newFileUrl);
            // 直接压缩为指定大小
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(fileUrl, opt);
            opt.inJustDecodeBounds = false;
            // Unlike compressImageWithQuality, the sampling bounds come from width and hight
            // rather than the fixed 800 by 800.
            opt.inSampleSize = calculateInSampleSize(opt, width, hight);
            opt.inPreferredConfig = Bitmap.Config.RGB_565;

            Bitmap bitmap = BitmapFactory.decodeFile(fileUrl, opt);
            boolean compress = bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            if (compress) {
                return newFileUrl;
            } else {
                return fileUrl;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return fileUrl;
    }

    /**
     * 图片文件大小压缩，质量50
     */
    public String compressImageToBounds(String fileUrl, int width, int hight) {
        String newFileUrl = App.getInstance().getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
        Logger.log(newFileUrl);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(newFileUrl);
            // 直接压缩为指定大小
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(fileUrl, opt);
            opt.inJustDecodeBounds = false;
            opt.inSampleSize = calculateInSampleSize(opt, width, hight);
            opt.inPreferredConfig = Bitmap.Config.RGB_565;

            Bitmap bitmap = BitmapFactory.decodeFile(fileUrl, opt);
            // Quality is fixed at 50 here, while the bounds come from the caller.
            boolean compress = bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
            if (compress) {
                return newFileUrl;
            } else {
                return fileUrl;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return fileUrl;
    }

    /**
     * Returns 1 when the image already fits. Otherwise it returns the larger of the rounded width
     * and height ratios: a 3000 by 4000 image with bounds 800 and 800 gives max(round(3.75),
     * round(5.0)) = 5.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int shortLegth, int longLength) {
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= shortLegth && height <= longLength) {
            return 1;
        }
        return Math.max(Math.round(width * 1.0f / shortLegth), Math.round(height * 1.0f / longLength));
    }

    /**
     * copy bitmap
     */
    public static Bitmap copyBitmap(Bitmap oldBitmap) {
        // 将位图块压缩成PNG格式并将其放入流中
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        oldBitmap.compress(Bitmap.CompressFormat.PNG, 10, os);
        oldBitmap.compress(Bitmap.CompressFormat.PNG, 10, os);
        // 将流转换为字节数组
        byte[] byteArray = os.toByteArray();
        // 调用的字节数组，以创建一个位图块
        return BitmapFactory.decodeStream(new ByteArrayInputStream(byteArray), null, null);
    }

    /**
     * 创建透明圆形
     */
    public static Drawable createOvalDrawable(Context context) {
        ShapeDrawable pb1_d1 = new ShapeDrawable(new OvalShape());
        // The paint colour is fully transparent, so the oval draws nothing visible.
        pb1_d1.getPaint().setColor(context.getResources().getColor(android.R.color.transparent));
        return pb1_d1;
    }

    public static Bitmap decodeRawResource(final Context context, final int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, options);
        } finally {
            try {
                // The raw resource stream is closed in finally whether or not decoding succeeded.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void loadImage(final Context context, String path, ImageView target) {
        // Any path starting with http, which includes https, is parsed as a URI; anything else is
        // treated as a local file path.
        Uri uri = path.startsWith("http") ? Uri.parse(path) : Uri.fromFile(new File(path));
        ImageLoader.load(uri, target);
    }


    public static void loadImageFromPath(final Context context, String path, ImageView target) {
        Uri uri = path.startsWith("http") ? Uri.parse(path) : Uri.fromFile(new File(path));
        ImageLoader.load(uri, target);
    }


    /**
     * Doubles the sample size while both halved dimensions, divided by it, stay above the request,
     * so the result is always a power of two. For 4000 by 3000 with a 500 by 500 request the
     * halves are 2000 and 1500. The loop steps 1, 2, 4 and stops because 2000/4 = 500 is not above
     * 500, returning 4.
     */
    private static int computeSampleSize(final BitmapFactory.Options options, final int reqWidth,
                                         final int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Because computeSampleSize only returns powers of two, the odd case is a sample size of 1.
     * The decoded bitmap is then stretched or shrunk to exactly reqWidth by reqHeight, ignoring
     * its aspect ratio.
     */
    private static Bitmap scaleBitmap(final Bitmap bitmap, final int reqWidth, final int reqHeight,
                                      final int inSampleSize) {
        // Even sample sizes keep the decoded bitmap as is.
        if (inSampleSize % 2 == 0) {
            return bitmap;
        }

        final Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, false);
        // The source is recycled only when a different object came back; recycling the same object
        // would free the bitmap being returned.
        if (bitmap != scaledBitmap) {
            bitmap.recycle();
        }
        return scaledBitmap;
    }

    public static Bitmap decodeSampledResource(Resources res, int resId, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This bounds-only pass allocates no pixels; it fills outWidth and outHeight for
        // computeSampleSize.
        BitmapFactory.decodeResource(res, resId, options);

        // Calculate inSampleSize
        options.inSampleSize = computeSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return scaleBitmap(BitmapFactory.decodeResource(res, resId, options),
                reqWidth, reqHeight, options.inSampleSize);
    }

    public static Bitmap decodeSampledFile(String fileName, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileName, options);

        // Calculate inSampleSize
        options.inSampleSize = computeSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return scaleBitmap(BitmapFactory.decodeFile(fileName, options), reqWidth,
                reqHeight, options.inSampleSize);
    }

    /**
     * 把图片转化为字节数组后返回
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // Recycling comes after compress has written every pixel to the stream, so the bytes stay
        // valid; when recycle is true the caller must not use the bitmap again.
        if (recycle) {
            bitmap.recycle();
        }

        byte[] result = out.toByteArray();
        try {
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
