/*
 * Supplies the five main tabs to a fragment pager by position: home, advice, mall web page, helper
 * books and me. Positions match the TAB_ constants, and getCount is fixed at TAB_COUNT.
 */
package cn.fennoto.gancao.doctor.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.fragments.AdviceFragment;
import cn.fennoto.gancao.doctor.ui.fragments.HomeFragment;
import cn.fennoto.gancao.doctor.ui.fragments.MeFragment;
import cn.fennoto.gancao.doctor.ui.healthymall.MallWebFragment;
import cn.fennoto.gancao.doctor.ui.helper.fragment.HelperBooksFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {

    /**
     * Static, so it is shared by every instance. It is set in getItem and therefore holds the
     * position of the most recently created fragment. The base pager asks for a fragment only when
     * that page has none yet.
     */
    public static int currentTab;

    public static final int TAB_HOME = 0;
    public static final int TAB_ADVICE = 1;
    public static final int TAB_HEALTHY_MALL = 2;
    public static final int TAB_HELPER = 3;
    public static final int TAB_ME = 4;

    private static final int TAB_COUNT = 5;

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        BaseFragment fragment = null;

        // Positions outside 0 to 4 match no case and return null; getCount keeps the pager within
        // that range.
        switch (position) {
            case 0:
                currentTab = TAB_HOME;
                fragment = new HomeFragment();
                break;
            case 1:
                currentTab = TAB_ADVICE;
                fragment = new AdviceFragment();
                break;
            case 2:
                currentTab = TAB_HEALTHY_MALL;
                fragment = new MallWebFragment();
                break;
            case 3:
                currentTab = TAB_HELPER;
                fragment = new HelperBooksFragment();
                break;
            case 4:
                currentTab = TAB_ME;
                fragment = new MeFragment();
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return TAB_COUNT;
    }
}
