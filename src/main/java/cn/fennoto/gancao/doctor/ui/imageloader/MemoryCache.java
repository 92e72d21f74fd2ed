/*
 * Wraps an LruCache of bitmaps keyed by URL, with a capacity of one eighth of the VM's maximum
 * heap, counted in kilobytes.
 */
package cn.fennoto.gancao.doctor.ui.imageloader;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 内存缓存
 */
public class MemoryCache {

    public LruCache<String, Bitmap> cache;

    public MemoryCache() {
        // Example: a 256 MB heap limit gives 262144 KB, so the capacity is 262144 / 8 = 32768 KB.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        int cacheSize = maxMemory / 8;
        cache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Example: a 100x100 ARGB_8888 bitmap has 400 row bytes, so 40000 bytes count as
                // 39 KB. Bitmaps under 1024 bytes count as 0 and take up no capacity.
                return bitmapSize(key, bitmap) / 1024;
            }

            protected int bitmapSize(String key, Bitmap bitmap) {
                // This value is in bytes; sizeOf converts it to kilobytes to match the
                // capacity.
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
    }

    public Bitmap get(String url) {
        return cache.get(url);
    }

    public void put(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
