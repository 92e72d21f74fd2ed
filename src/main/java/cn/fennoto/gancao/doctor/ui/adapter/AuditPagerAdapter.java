/*
 * Backs a three-tab pager in which the title array sets both the page count and each tab's label.
 * Each page's fragment is chosen by its index alone.
 */
package cn.fennoto.gancao.doctor.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.fennoto.gancao.doctor.ui.fragments.StudioFragment;

public class AuditPagerAdapter extends FragmentPagerAdapter {

    private final String[] TABS = {"全部", "未审核", "已审核"};

    public AuditPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // The position, from 0 to 2, is the only thing that tells the three pages apart.
        return StudioFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return TABS.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes the same array that getCount measures, so titles and pages line up by position.
        return TABS[position];
    }
}
