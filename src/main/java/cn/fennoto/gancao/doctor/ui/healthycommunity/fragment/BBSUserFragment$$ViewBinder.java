/*
 * Binds BBSUserFragment's four view fields to the views with matching ids inside a source view,
 * casting each one to its field's type, and unbind sets all four fields back to null.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class BBSUserFragment$$ViewBinder<T extends BBSUserFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a layout that lacks one of these ids fails binding instead
        // of leaving a null field; the quoted text names the field in that error.
        view = finder.findRequiredView(source, R.id.id_recyclerview, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.id_recyclerview, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
        target.empty = finder.castView(view, R.id.empty, "field 'empty'");
        view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefresh'");
        target.swipeRefresh = finder.castView(view, R.id.swipeRefresh, "field 'swipeRefresh'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the fragment's references to the views once they are unbound.
        target.recyclerView = null;
        target.empty = null;
        target.swipeRefresh = null;
        target.toolbar = null;
    }
}
