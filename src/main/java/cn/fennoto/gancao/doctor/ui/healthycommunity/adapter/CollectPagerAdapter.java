/*
 * Supplies a two-page fragment pager whose page count and tab labels both come from TITLES.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.fennoto.gancao.doctor.ui.healthycommunity.fragment.BBSAnswerFragment;
import cn.fennoto.gancao.doctor.ui.healthycommunity.fragment.BBSArticleFragment;

/**
 * 我的收藏: one page for the favourite answers, one for the favourite articles.
 */
public class CollectPagerAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"回答", "文章"};

    public CollectPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Only position 0 gives answers and every other position gives articles, so a title added
        // to TITLES without a case here would show a second article page.
        return position == 0 ? new BBSAnswerFragment() : new BBSArticleFragment();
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
