/*
 * Supplies a two-tab pager: a HelperBooksFragment first and a HelperCircleFragment second, titled
 * from a fixed array.
 */
package cn.fennoto.gancao.doctor.ui.helper.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.fennoto.gancao.doctor.ui.helper.fragment.HelperBooksFragment;
import cn.fennoto.gancao.doctor.ui.helper.fragment.HelperCircleFragment;

public class StudyCirclePagerAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = new String[]{"学习", "圈子"};

    public StudyCirclePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * A fresh fragment is created when the pager asks for a position; positions beyond 1 would
     * return null.
     */
    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;

        if (position == 0) {
            fragment = new HelperBooksFragment();
        } else if (position == 1) {
            fragment = new HelperCircleFragment();
        }

        return fragment;
    }

    /**
     * The count is tied to the title array, so adding a tab means adding both a title and a
     * getItem branch.
     */
    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
