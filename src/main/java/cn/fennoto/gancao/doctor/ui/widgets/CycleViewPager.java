/*
 * Makes a ViewPager swipe endlessly by wrapping the caller's adapter in LoopAdapter, which adds
 * one copy page before the first page and one after the last. Position 0 shows the last real page,
 * position count+1 shows the first, and setAdapter starts on position 1. The constructors always
 * install PageChangeListener. It remembers the selected position and, once scrolling settles on an
 * end copy, jumps without animation to the matching real page. Listeners passed in are wrapped and
 * receive wrapped positions, not real ones.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 可循环滑动的轮播图ViewPager，首尾各多出一页用于衔接
 */
public class CycleViewPager extends ViewPager {
    /**
     * Set by setAdapter. The idle handler in PageChangeListener reads its count to find the end
     * copies.
     */
    private LoopAdapter loopAdapter;

    public CycleViewPager(Context context) {
        super(context);
        // Passing null still installs the wrapping listener, so the end-copy jumps work even if no
        // caller sets a listener.
        setOnPageChangeListener(null);
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPageChangeListener(null);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        loopAdapter = new LoopAdapter(adapter);
        super.setAdapter(loopAdapter);
        // Position 1 is the first real page, because position 0 is the copy of the last page.
        setCurrentItem(1);
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // Each call replaces the previous wrapper, so only the most recently given listener is
        // notified.
        super.setOnPageChangeListener(new PageChangeListener(listener));
    }

    /**
     * 无限循环适配器
     */
    private class LoopAdapter extends PagerAdapter {
        private PagerAdapter adapter;

        public LoopAdapter(PagerAdapter adapter) {
            this.adapter = adapter;
            // Forwards the inner adapter's changes so the wrapped count and pages refresh.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getCount() {
            return adapter.getCount() + 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return adapter.isViewFromObject(view, o);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return adapter.instantiateItem(container, realPosition(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            adapter.destroyItem(container, realPosition(position), object);
        }

        /**
         * Maps a wrapped position to an inner one. With 3 real pages the wrapper has 5, and 0→2,
         * 4→0, 1→0, 2→1, 3→2.
         */
        private int realPosition(int position) {
            if (position == 0)
                position = adapter.getCount() - 1;
            else if (position == adapter.getCount() + 1)
                position = 0;
            else
                position -= 1;
            return position;
        }
    }

    /**
     * 页面切换监听器
     */
    private class PageChangeListener implements OnPageChangeListener {
        private OnPageChangeListener listener;
        private int position;

        public PageChangeListener(OnPageChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (listener != null)
                listener.onPageScrollStateChanged(state);
            if (state == SCROLL_STATE_IDLE) {
                // With 3 real pages (count 5), settling on 4 jumps to 1 and settling on 0 jumps to
                // 3. Both positions show the same page, so the switch is not visible.
                if (position == loopAdapter.getCount() - 1)
                    setCurrentItem(1, false);
                else if (position == 0)
                    setCurrentItem(loopAdapter.getCount() - 2, false);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (listener != null)
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            this.position = position;
            if (listener != null)
                listener.onPageSelected(position);
        }
    }
}
