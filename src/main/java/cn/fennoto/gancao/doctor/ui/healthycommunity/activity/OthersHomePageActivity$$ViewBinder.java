/*
 * Finds the profile list and the pull-to-refresh container by id in the given source and assigns
 * them to the activity's fields, then clears both on unbind. Binding fails if either id is
 * missing, and the activity must be bound before initViews adds the header and adapter to the
 * list.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class OthersHomePageActivity$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.healthycommunity.activity.OthersHomePageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.lvOthersHome = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lvOthersHome, "field 'lvOthersHome'"), R.id.lvOthersHome, "field 'lvOthersHome'");
        target.mSwipeRefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeRefresh, "field 'mSwipeRefresh'"), R.id.swipeRefresh, "field 'mSwipeRefresh'");
    }

    @Override
    public void unbind(T target) {

        target.lvOthersHome = null;
        target.mSwipeRefresh = null;
    }
}
