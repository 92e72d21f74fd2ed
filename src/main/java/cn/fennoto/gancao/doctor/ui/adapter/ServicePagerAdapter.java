/*
 * Backs a one-page pager; the trailing comma adds no element, so getCount is 1 and the only page
 * is ServiceFragment built for position 0.
 */
package cn.fennoto.gancao.doctor.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.fennoto.gancao.doctor.ui.fragments.ServiceFragment;

public class ServicePagerAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"我的服务",};

    public ServicePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return ServiceFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
