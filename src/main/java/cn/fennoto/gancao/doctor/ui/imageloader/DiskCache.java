/*
 * Keeps bitmaps as files in the external storage root, each named by
 * CacheKeyUtils.toFileName(url). load decodes an existing file and also puts the result into the
 * shared MemoryCache, so the next lookup hits memory. save writes a bitmap as JPEG at quality 100.
 * Both print and swallow any exception, so a failure shows up only as a null result or an absent
 * file.
 */
package cn.fennoto.gancao.doctor.ui.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.FileOutputStream;

public class DiskCache {

    public DiskCache(MemoryCache memoryCache) {
        this.memoryCache = memoryCache;
    }

    //内存缓存
    MemoryCache memoryCache;
    //获取sdcard根目录
    private String cacheDir = Environment.getExternalStorageDirectory().getPath();

    //从磁盘加载图片
    public Bitmap load(String url) {
        Bitmap bitmap = null;
        try {
            String cacheKey = CacheKeyUtils.toFileName(url);
            File cacheFile = new File(cacheDir, cacheKey);
            if (cacheFile.exists()) {
                bitmap = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
                // LruCache.put throws NullPointerException on a null value. If the file cannot be
                // decoded, the catch below takes it and load returns null.
                memoryCache.put(url,bitmap);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return bitmap;
    }

    //保存网络图片到磁盘
    public void save(String url, Bitmap bitmap) {
        try {
            String cacheKey = CacheKeyUtils.toFileName(url);
            File cacheFile = new File(cacheDir, cacheKey);
            // Creates any missing parent directories so the FileOutputStream can open the file.
            if (!cacheFile.getParentFile().exists()) {
                cacheFile.getParentFile().mkdirs();
            }
            // Closing in finally releases the file handle even when compress throws.
            FileOutputStream outputStream = new FileOutputStream(cacheFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            } finally {
                outputStream.close();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
