/*
 * Maps a tab index from 0 to 4 to a new fragment for that tab and records the index in the static
 * currentTab. Any other index returns null and leaves currentTab unchanged.
 */
package cn.fennoto.gancao.doctor.ui.fragments;

import android.support.v4.app.Fragment;

import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.healthycommunity.fragment.HealthyHomeFragment;
import cn.fennoto.gancao.doctor.ui.helper.fragment.HelperBooksFragment;

public class FragmentFactory extends Fragment {
    /**
     * Shared across the app; holds the tab of the most recent successful create call, which is not
     * necessarily the tab on screen.
     */
    public static int currentTab;
    public static final int TAB_HOME = 0;
    public static final int TAB_ADVICE = 1;
    public static final int TAB_HEALTHY = 2;
    public static final int TAB_HELPER = 3;
    public static final int TAB_ME = 4;

    /**
     * Builds a new instance on every call, so callers that want to reuse a tab's fragment must
     * keep it themselves.
     */
    public static Fragment createTabFragment(int tab) {
        BaseFragment fragment = null;
        switch (tab) {
            case TAB_HOME:
                currentTab = TAB_HOME;
                fragment = new HomeFragment();
                break;
            case TAB_ADVICE:
                currentTab = TAB_ADVICE;
                fragment = new AdviceFragment();
                break;
            case TAB_HEALTHY:
                currentTab = TAB_HEALTHY;
                fragment = new HealthyHomeFragment();
                break;
            case TAB_HELPER:
                currentTab = TAB_HELPER;
                fragment = new HelperBooksFragment();
                break;
            case TAB_ME:
                currentTab = TAB_ME;
                fragment = new MeFragment();
                break;
            default:
                break;
        }
        return fragment;
    }
}
