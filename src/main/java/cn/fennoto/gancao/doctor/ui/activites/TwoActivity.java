/*
 * Full-screen pager over the local image files listed in App.uuidList, opening at the index passed
 * as image_position, or 0 if absent. onCreate builds one ImageView per path up front and has
 * Picasso load each file into it. The adapter then reports Integer.MAX_VALUE pages and maps every
 * page position onto those views by position modulo their count, so paging forward cycles through
 * the images.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class TwoActivity extends Activity implements ViewPager.OnPageChangeListener {
    
    private ViewPager viewPager;

    private int startPosition;
    
    private ImageView[] imageViews;
    
    /**
     * Fill index for imageViews while onCreate loops over the paths; it ends equal to the list
     * size.
     */
    private int loadIndex = 0;

    @Override protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.photos);

        // 接收上一个页面传递过来的点击的位置
        startPosition = getIntent().getIntExtra("image_position", 0);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Sized from the list once, so the pager shows the paths present at creation.
        imageViews = new ImageView[App.uuidList.size()];
        for (String path : App.uuidList) {
            ImageView imageView = new ImageView(TwoActivity.this);
            imageViews[loadIndex] = imageView;
            Picasso.with(TwoActivity.this).load(new File(path)).into(imageView);
            loadIndex++;
        }
        // 设置适配器
        PhotoPagerAdapter adapter = new PhotoPagerAdapter();
        viewPager.setAdapter(adapter);
        // 关联监听器
        viewPager.setOnPageChangeListener(this);
        // 设置当前显示项
        viewPager.setCurrentItem(startPosition);
    }

    /**
     * Page events are received, but none of these callbacks act on them.
     */
    @Override public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override public void onPageScrollStateChanged(int arg0) {
    }

    @Override public void onPageSelected(int arg0) {
    }

    public static Bitmap decodeBitmap(String path) {
        // Returns null when the file is missing or cannot be decoded. The stream is closed
        // here.
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return null;
    }
    
    /**
     * ViewPager Adapter
     */
    public class PhotoPagerAdapter extends PagerAdapter {
        
        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }
        
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Uses the same modulo mapping as instantiateItem to find the view to remove for that
            // position.
            container.removeView(imageViews[position % imageViews.length]);
        }
        
        @Override
        public Object instantiateItem(View container, int position) {
            // With 3 images, page 4 uses imageViews[1]. Because pages share views, the chosen view
            // may still sit under another parent, so it is detached before being added.
            ImageView view = imageViews[position % imageViews.length];
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            ((ViewPager)container).addView(view, 0); 
            // The view itself is the page key, which isViewFromObject compares by identity.
            return imageViews[position % imageViews.length];
        }
        
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }
}
