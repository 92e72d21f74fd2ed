/*
 * Serves a given list of RecordFragment pages to a ViewPager: page i is the list's element i, and
 * the page count is the list's size.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per order-status tab of the prescription records.
 */
public class RecordPagerAdapter extends FragmentPagerAdapter {

    /**
     * Held as the list passed in, so the caller's list order is the tab order.
     */
    private final List<RecordFragment> fragments;

    public RecordPagerAdapter(FragmentManager fm, List<RecordFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
