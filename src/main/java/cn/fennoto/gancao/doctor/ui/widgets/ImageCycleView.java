/*
 * Wraps a ViewPager whose inner adapter makes one ImageView per address, leaving loading and tap
 * handling to the listener. startPlay posts a Runnable on a main-thread Handler that advances one
 * page and reposts itself every 3000 ms. This continues until stopPlay or detaching from the
 * window removes it. setImages replaces the list and installs a new adapter, so the pager rebuilds
 * its pages from the new list.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * 首页轮播图: a pager over image addresses that turns to the next page every few seconds while
 * playing. The listener loads each picture and receives taps.
 */
public class ImageCycleView extends FrameLayout {
    private static final long INTERVAL = 3000;

    public interface ImageCycleListener {
        void onItemClick(int position, View imageView);

        void loadImage(String imageURL, ImageView imageView);
    }

    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<String> images = new ArrayList<>();
    private ImageCycleListener listener;
    private boolean playing;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                // Wraps around with the modulo: with 4 images, page 3 goes to 0. With fewer than
                // two images the page stays put, but the Runnable still reposts.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size(), true);
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImages(ArrayList<String> imageUrls, ImageCycleListener listener) {
        this.listener = listener;
        images.clear();
        if (imageUrls != null) images.addAll(imageUrls);
        pager.setAdapter(new CycleAdapter());
    }

    public void startPlay() {
        // Clearing any pending post first keeps repeated startPlay calls from queuing a second
        // Runnable, which would turn pages twice per interval.
        stopPlay();
        playing = true;
        handler.postDelayed(next, INTERVAL);
    }

    public void stopPlay() {
        playing = false;
        handler.removeCallbacks(next);
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    private class CycleAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page is a new ImageView returned as its own key object, which isViewFromObject
            // matches by identity and destroyItem removes.
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // position is captured per page, so a tap reports the page it was built for.
            imageView.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(position, v);
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (listener != null) listener.loadImage(images.get(position), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
