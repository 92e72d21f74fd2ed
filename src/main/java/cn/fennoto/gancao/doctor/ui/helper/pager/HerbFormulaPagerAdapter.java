/*
 * Supplies a two-tab pager: a YaoHelpFragment first and a HelperListFragment second, with titles
 * from a fixed array.
 */
package cn.fennoto.gancao.doctor.ui.helper.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.fennoto.gancao.doctor.ui.helper.fragment.HelperListFragment;
import cn.fennoto.gancao.doctor.ui.helper.fragment.YaoHelpFragment;

public class HerbFormulaPagerAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = new String[]{"药材", "方剂"};

    public HerbFormulaPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * A new fragment is built only when the pager asks for a position it does not yet hold; any
     * position other than 0 or 1 returns null.
     */
    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;

        if (position == 0) {
            fragment = new YaoHelpFragment();
        } else if (position == 1) {
            fragment = new HelperListFragment();
        }

        return fragment;
    }

    /**
     * The count follows the title array, which keeps it in line with the two positions that
     * getItem handles.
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
