/*
 * Supplies the pages of a two-tab pager. The TITLES array gives both each tab's title and the page
 * count. Each page's fragment is built by AppointmentFragment.newInstance with the same position
 * index as its title.
 */
package cn.fennoto.gancao.doctor.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.fennoto.gancao.doctor.ui.fragments.AppointmentFragment;

public class AppointmentPagerAdapter extends FragmentPagerAdapter{
    private static final String[] TITLES = { "待接诊预约", "已完成预约" };

    public AppointmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    @Override
    public Fragment getItem(int position) {
        return AppointmentFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }
}
