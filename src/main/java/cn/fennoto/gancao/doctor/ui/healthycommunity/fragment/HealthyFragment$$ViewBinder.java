/*
 * Binds HealthyFragment's ll_container field to the view with that id in the source view, failing
 * if the id is absent, and unbind sets the field back to null.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class HealthyFragment$$ViewBinder<T extends HealthyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
        target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
    }

    @Override
    public void unbind(T target) {
        target.ll_container = null;
    }
}
