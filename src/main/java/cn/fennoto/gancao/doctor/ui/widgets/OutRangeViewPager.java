package cn.fennoto.gancao.doctor.ui.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for zoomable pictures: a multi-touch gesture on a page can hand the pager a pointer
 * index that is out of range, which the platform pager throws on; such events are dropped here.
 */
public class OutRangeViewPager extends ViewPager {

    public OutRangeViewPager(Context context) {
        super(context);
    }

    public OutRangeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
