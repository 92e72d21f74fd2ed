/*
 * Declares the calls a page indicator makes to follow and control a ViewPager, in addition to
 * receiving its page change events.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.support.v4.view.ViewPager;

public interface ViewPagerController extends ViewPager.OnPageChangeListener {

    void setViewPager(ViewPager viewPager);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void setCurrentItem(int item);

    void selectPage(ViewPager viewPager, int position);

    void reset();
}
