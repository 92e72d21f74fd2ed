// Stands in for PhotoPicker's ImagePagerFragment (me.iwf.photopicker, not served by any
// registry): a ViewPager that shows one photo (a file path or a URL) per page.
package me.iwf.photopicker.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerFragment extends Fragment {
    private final ArrayList<String> paths = new ArrayList<>();
    private int currentItem;
    private ViewPager viewPager;

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A plain ImageView gives no pinch zoom here, unlike PhotoPicker, whose pager shows
            // each photo in a zoomable PhotoView.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(imageView).load(paths.get(position)).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    };

    /**
     * The list goes straight into the fields, not into the fragment's arguments as PhotoPicker's
     * newInstance does, so a fragment that the system recreates comes back empty in this stub.
     */
    public static ImagePagerFragment newInstance(List<String> paths, int currentItem) {
        ImagePagerFragment fragment = new ImagePagerFragment();
        fragment.setPhotos(paths, currentItem);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewPager = new ViewPager(inflater.getContext());
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentItem);
        return viewPager;
    }

    public void setPhotos(List<String> photos, int currentItem) {
        paths.clear();
        if (photos != null) {
            paths.addAll(photos);
        }
        this.currentItem = Math.max(0, Math.min(currentItem, paths.size() - 1));
        adapter.notifyDataSetChanged();
        if (viewPager != null) {
            viewPager.setCurrentItem(this.currentItem);
        }
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public ArrayList<String> getPaths() {
        return paths;
    }

    public int getCurrentItem() {
        return viewPager == null ? currentItem : viewPager.getCurrentItem();
    }
}
