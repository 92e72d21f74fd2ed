/*
 * Supplies a three-page fragment pager. TITLES fixes both the page count and the tab labels, while
 * getItem maps each position to a new fragment.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.fennoto.gancao.doctor.ui.healthycommunity.fragment.BBSQuestionFragment;
import cn.fennoto.gancao.doctor.ui.healthycommunity.fragment.BBSTopicFragment;
import cn.fennoto.gancao.doctor.ui.healthycommunity.fragment.BBSUserFragment;

/**
 * 我的关注: one page each for the questions, topics and users the doctor follows.
 */
public class AttentionPagerAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"问题", "话题", "用户"};

    public AttentionPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 gives questions, 1 topics, and any other index users. getItem must stay in
        // step with TITLES, because the page count comes from that array.
        switch (position) {
            case 0:
                return new BBSQuestionFragment();
            case 1:
                return new BBSTopicFragment();
            default:
                return new BBSUserFragment();
        }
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
