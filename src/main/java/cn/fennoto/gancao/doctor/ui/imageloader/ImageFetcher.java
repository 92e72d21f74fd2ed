/*
 * Downloads images on a pool of five threads and sets them on their views through a Handler.
 * download queues a DownloadTask. The task requests the URL, decodes the body only on a 200
 * response, and posts an ImageResult, which handleMessage applies to the view. Decoded bitmaps are
 * also put into the shared memory and disk caches.
 */
package cn.fennoto.gancao.doctor.ui.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 获取网络图片
 */
public class ImageFetcher {

    /**
     * Tags result messages so handleMessage ignores any other message.
     */
    private int messageWhat = 1;
    /**
     * A Handler built without a Looper binds to the looper of the thread that creates this
     * fetcher, so view updates run on that thread. Creating it on a thread with no looper throws
     * RuntimeException.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == messageWhat) {
                ImageResult imageResult = (ImageResult) msg.obj;
                imageResult.view.setImageBitmap(imageResult.bitmap);
            }
        }
    };

    /**
     * At most five downloads run at once; further tasks wait in the pool's queue.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(5);
    private MemoryCache memoryCache;
    private DiskCache diskCache;

    public ImageFetcher(MemoryCache memoryCache, DiskCache diskCache) {
        this.memoryCache = memoryCache;
        this.diskCache = diskCache;
    }

    public void download(String url, ImageView view) {
        executor.execute(new DownloadTask(url, view));
    }


    class DownloadTask implements Runnable {

        public String url;
        public ImageView view;

        public DownloadTask(String url, ImageView view) {
            this.url = url;
            this.view = view;
        }

        @Override
        public void run() {
            try {
                URL urlObj = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) urlObj.openConnection();
                connection.connect();
                int responseCode = connection.getResponseCode();
                // Any status other than 200 posts nothing, so the view is left as it was.
                if (responseCode == 200) {
                    InputStream in = connection.getInputStream();
                    Bitmap bitmap;
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                        connection.disconnect();
                    }
                    // The result is posted even when decoding returned null, so the view then
                    // receives a null bitmap.
                    Message.obtain(handler, messageWhat, new ImageResult(view, bitmap)).sendToTarget();

                    //无法解码时不缓存,LruCache 不接受 null
                    if (bitmap != null) {
                        memoryCache.put(url, bitmap);
                        diskCache.save(url, bitmap);
                    }
                }
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    /**
     * Carries the target view and decoded bitmap from the worker thread to the Handler.
     */
    public class ImageResult {
        public ImageView view;
        public Bitmap bitmap;

        public ImageResult(ImageView view, Bitmap bitmap) {
            this.view = view;
            this.bitmap = bitmap;
        }
    }
}
