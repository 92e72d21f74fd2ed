/*
 * Connects four view fields of BBSAnswerFragment to views in a layout and later disconnects them.
 * bind looks up each id in source through the finder as a required view and casts it to the
 * field's type. unbind sets the same four fields back to null.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class BBSAnswerFragment$$ViewBinder<T extends BBSAnswerFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup passes the field's name, so a layout without this id fails with a message
        // naming the field.
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.id_recyclerview, "field 'recyclerView'"), R.id.id_recyclerview, "field 'recyclerView'");
        target.empty = finder.castView((View) finder.findRequiredView(source, R.id.empty, "field 'empty'"), R.id.empty, "field 'empty'");
        target.swipeRefresh = finder.castView((View) finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefresh'"), R.id.swipeRefresh, "field 'swipeRefresh'");
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.empty = null;
        target.swipeRefresh = null;
        target.toolbar = null;
    }
}
