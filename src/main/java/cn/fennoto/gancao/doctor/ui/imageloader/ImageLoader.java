/*
 * Shows a URL's image by trying the memory cache, then the disk cache, then a network download,
 * and stops at the first hit. All three share one MemoryCache, so disk loads and downloads fill it
 * for later calls.
 */
package cn.fennoto.gancao.doctor.ui.imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 图片加载
 */
public class ImageLoader {

    MemoryCache memoryCache = new MemoryCache();
    //硬盘缓存
    DiskCache diskCache = new DiskCache(memoryCache);
    //从网络获取图片
    ImageFetcher fetcher = new ImageFetcher(memoryCache, diskCache);

    public void display(ImageView imageView, String url) {
        //内存
        Bitmap bitmap = memoryCache.get(url);
        if (null != bitmap) {
            imageView.setImageBitmap(bitmap);
            return;
        }

        //硬盘
        bitmap = diskCache.load(url);
        if (null != bitmap) {
            imageView.setImageBitmap(bitmap);
            return;
        }

        // The download is asynchronous: display returns at once, and the view is set later by the
        // fetcher's Handler.
        fetcher.download(url, imageView);
    }
}
