/*
 * Supplies one BannerDetailFragment per banner entry to a fragment pager. Each fragment gets the
 * entry's title, url and photo url as arguments. The list is held by reference, so the page count
 * follows its current size.
 */
package cn.fennoto.gancao.doctor.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.fennoto.gancao.doctor.models.entity.Banner;
import cn.fennoto.gancao.doctor.ui.fragments.BannerDetailFragment;

import java.util.List;

public class BannerPagerAdapter extends FragmentPagerAdapter {

    private List<Banner.Data> banners;

    public BannerPagerAdapter(FragmentManager fm, List<Banner.Data> banners) {
        super(fm);
        this.banners = banners;
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a fresh fragment on each call. The pager base class keeps it in the
        // FragmentManager, so this runs only when that position has no existing fragment.
        BannerDetailFragment bannerDetailFragment = new BannerDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", banners.get(position).getTitle());
        bundle.putString("url", banners.get(position).getUrl());
        bundle.putString("photoUrl", banners.get(position).getPhoto_url());
        bannerDetailFragment.setArguments(bundle);
        return bannerDetailFragment;
    }

    @Override
    public int getCount() {
        return banners.size();
    }
}
