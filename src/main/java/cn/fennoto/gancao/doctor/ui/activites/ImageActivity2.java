/*
 * Shows a full-screen pager of remote images, opened at the page index passed in the launching
 * intent, and closes on any touch that reaches the activity. The URL list from the intent is the
 * state shared with the inner adapter, which sizes the pager from it and builds one page per URL.
 * Each page's bitmap is downloaded on its own thread and handed back to the UI thread to be
 * displayed. The static loadBitmap helper offers a separate blocking download path with a connect
 * timeout.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import cn.fennoto.gancao.doctor.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class ImageActivity2 extends Activity implements ViewPager.OnPageChangeListener {
    private ViewPager pager;
    private String index;
    private List<String> imageUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_image2);
        // The adapter's getCount reads this list's size, so the list must be set before setAdapter
        // runs below.
        imageUrls = getIntent().getStringArrayListExtra("imgList");
        index = getIntent().getStringExtra("index");
        pager = (ViewPager) findViewById(R.id.view_pager);
        ImagePagerAdapter adapter = new ImagePagerAdapter();
        pager.setAdapter(adapter);
        // The index arrives as a string and is parsed here, so "2" opens the third image; an
        // absent or non-numeric value throws NumberFormatException during onCreate.
        pager.setCurrentItem(Integer.valueOf(index));
        pager.setOnPageChangeListener(this);
        pager.setEnabled(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs for touch events that no child view consumed, so a single tap on the image closes
        // the viewer.
        finish();
        return true;//消化了，上面不再处理。
    }

    /**
     * 根据图片地址，加载图片。
     *
     * @param url
     * @return Bitmap对象
     */
    public static Bitmap loadBitmap(String url) {
        URL aURL;
        Bitmap bitmap = null;
        try {
            aURL = new URL(url);
            // Opens a blocking HTTP connection with a 6-second connect timeout and no read
            // timeout, so it must not be called on the main thread.
            HttpURLConnection conn = (HttpURLConnection) aURL.openConnection();
            conn.setConnectTimeout(6000);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            InputStream is = conn.getInputStream();
            // Any exception along the way, such as a malformed URL or a network failure, is
            // printed and leaves bitmap null. A null result therefore means either failure or
            // bytes that BitmapFactory could not decode.
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }


    /**
     * Builds one ImageView per URL and downloads its bitmap on a thread of its own when the page
     * is created.
     */
    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // One page per URL; an empty list gives a pager with no pages.
            return imageUrls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final String url = imageUrls.get(position);
            final ImageView imageView = new ImageView(ImageActivity2.this);
            // Pages are instantiated on the main thread, which may not use the network, so the
            // download runs on its own thread; a failed URL or read leaves the view empty but the
            // page is still added.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        URL aURL = new URL(url);
                        // openStream issues a plain GET with default settings. decodeStream
                        // returns null for data that is not an image, in which case the view is
                        // later set to a null bitmap and stays blank.
                        final Bitmap bitmap = BitmapFactory.decodeStream(aURL.openStream());
                        // Views may only be touched on the UI thread, so the result is posted back
                        // rather than set from the download thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageBitmap(bitmap);
                            }
                        });
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            // The view is added at once, before the download finishes, so the page shows empty
            // until the bitmap arrives.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the ImageView itself as the page key, so identity comparison
            // is enough.
            return view == o;
        }
    }
}
