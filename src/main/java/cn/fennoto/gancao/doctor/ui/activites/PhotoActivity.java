/*
 * Pages through the views in pageViews with a ViewPager whose PhotoPagerAdapter reports
 * Integer.MAX_VALUE pages, reducing each pager position modulo the list size so swiping cycles
 * through the views. initResId builds one 12 by 12 ImageView per page into indicators, installs
 * the adapter and registers the activity as page listener. onPageSelected then calls
 * updateIndicator to mark the dot for the current page. The adapter's add and remove paths both
 * return early when pageViews is empty.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;

import java.util.ArrayList;

public class PhotoActivity extends SwipeBackActivity implements ViewPager.OnPageChangeListener{

    private ViewGroup indicatorContainer;
    private ViewPager viewPager;
    private ImageView[] indicators;
    private ImageView tempImageView;
    /**
     * Backing views for the pager; pager position p shows pageViews.get(p % size).
     */
    private ArrayList<View> pageViews;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photos);
        initResId();

        initEvent();

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initResId() {
        getLayoutInflater();
        pageViews = new ArrayList<>();
        // Sized from pageViews as it is at this moment, one dot per page view.
        indicators = new ImageView[pageViews.size()];
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        for(int i = 0; i <pageViews.size(); i++){
            tempImageView = new ImageView(this);
            // ViewGroup.LayoutParams takes pixels, so each dot is 12 by 12 pixels whatever the
            // screen density.
            tempImageView.setLayoutParams(new ViewGroup.LayoutParams(12, 12));
            indicators[i] = tempImageView;


        }

        viewPager.setAdapter(new PhotoPagerAdapter());
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {


        Log.e("log", "你当前选择的是  "+position);
        // The modulo maps the huge pager position back onto a real page; an empty pageViews
        // has no page to map onto.
        if(pageViews.size() == 0){
            return;
        }
        updateIndicator(position%pageViews.size());
    }

    /**
     * Example: with 3 pages and pager position 7, onPageSelected passes 7 % 3 = 1, so dot 1 gets
     * the focused drawable and dots 0 and 2 the unfocused one.
     */
    private void updateIndicator(int selectedPos) {
        for(int i = 0; i < indicators.length; i++){
            if(i == selectedPos){
                indicators[i].setBackgroundResource(R.drawable.page_indicator_focused);
            } else{
                indicators[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
        }
    }

    public class PhotoPagerAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            // An effectively endless count lets the user keep swiping forward while the positions
            // cycle through pageViews.
            return Integer.MAX_VALUE;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the view itself as the page key, so an identity check
            // matches a page to its key.
            return arg0 == arg1;
        }

        /**
         * Removes the same modulo-mapped view that instantiateItem added for this position.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {

            if(pageViews.size() == 0){
                return;
            }
            ((ViewPager) container).removeView(pageViews.get(position%pageViews.size()));
        }

        @Override
        public void finishUpdate(View arg0) {

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if(pageViews.size() == 0){
                return 0;
            }
            // With wraparound one view can back two positions, e.g. with 2 views positions 3 and 5
            // both map to 1, so the view is detached from any current parent before being added
            // again.
            View view = pageViews.get(position	% pageViews.size());
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            ((ViewPager) container).addView(view,0);
            return pageViews.get(position	% pageViews.size());
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        @Override
        public Parcelable saveState() {

            // No adapter state is kept across recreation.
            return null;
        }

        @Override
        public void startUpdate(View arg0) {

        }

    }
}
