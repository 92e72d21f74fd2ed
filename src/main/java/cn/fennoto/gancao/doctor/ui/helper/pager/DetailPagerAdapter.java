/*
 * Supplies the two tabs of a detail screen. Both tabs get the same kind, title, source and
 * department arguments. The first tab shows the page at the given path, and the second shows its
 * "_cont" variant. Tab titles come from a fixed array whose length sets the tab count.
 */
package cn.fennoto.gancao.doctor.ui.helper.pager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.helper.fragment.DetailWebFragment;
import cn.fennoto.gancao.doctor.ui.helper.fragment.WebViewFragment;

public class DetailPagerAdapter extends FragmentPagerAdapter {

    /**
     * Argument key under which each tab fragment receives the page path to load.
     */
    public static String PATH_KEY = "path";

    private static final String[] TAB_TITLES = new String[]{"概述", "经论"};

    private String path;

    private int kind;

    private String title;

    private String source;

    private String department;


    /**
     * The values are kept and copied into each fragment's arguments when that tab is created.
     */
    public DetailPagerAdapter(FragmentManager fm, String path,int kind,String title,String source,String department) {
        super(fm);
        this.path = path;
        this.kind = kind;
        this.title = title;
        this.source = source;
        this.department = department;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;

        // title goes under Keys.idKey and source under Keys.nameKey; the fragments read them back
        // from those keys.
        if (position == 0) {
            Bundle bundle = new Bundle();
            bundle.putString(PATH_KEY, path);
            bundle.putInt(Keys.typeKey,kind);
            bundle.putString(Keys.idKey,title);
            bundle.putString(Keys.nameKey,source);
            bundle.putString(Keys.bookName,department);
            fragment = new DetailWebFragment();
            fragment.setArguments(bundle);
        } else if (position == 1) {
            Bundle bundle = new Bundle();
            // the second tab loads the "_cont" variant of the same page
            String contPath = path;
            // For example, "a/b.html" becomes "a/b_cont.html". Every ".html" in the path is
            // removed before the suffix is added, and a path without ".html" is passed on
            // unchanged.
            if (contPath.contains(".html")){
                contPath = contPath.replace(".html","") + "_cont.html";
            }
            bundle.putString(Keys.nameKey, source);
            bundle.putString(PATH_KEY, contPath);
            bundle.putInt(Keys.typeKey,kind);
            bundle.putString(Keys.idKey,title);
            bundle.putString(Keys.bookName,department);
            fragment = new WebViewFragment();
            fragment.setArguments(bundle);
        }

        // Positions beyond 1 would return null; getCount keeps the pager to positions 0 and 1.
        return fragment;
    }

    @Override
    public int getCount() {
        // Two tabs, one per title, so getCount and getPageTitle stay in step through TITLES.
        return TAB_TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TAB_TITLES[position];
    }


}
