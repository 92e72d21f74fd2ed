/*
 * Binds NoticeListActivity's list, empty-state layout, image and text fields to the views with
 * matching ids in the source, and nulls them on unbind. Each lookup is required, so a missing id
 * fails during bind.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class NoticeListActivity$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.activites.NoticeListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.listView = finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
        target.layEmpty = finder.castView((View) finder.findRequiredView(source, R.id.layEmpty, "field 'layEmpty'"), R.id.layEmpty, "field 'layEmpty'");
        target.ivEmpty = finder.castView((View) finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'"), R.id.ivEmpty, "field 'ivEmpty'");
        target.tvEmpty = finder.castView((View) finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'"), R.id.tvEmpty, "field 'tvEmpty'");
    }

    /**
     * Clears every bound field so the activity stops referencing the views.
     */
    @Override public void unbind(T target) {
        target.listView = null;
        target.layEmpty = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
    }
}
