/*
 * Copies the ll_container view from the inflated layout into the MrLiYouhui field on bind, failing
 * if the id is absent, and sets that field to null on unbind.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class MrLiYouhui$$ViewBinder<T extends MrLiYouhui> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
        target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
    }

    @Override
    public void unbind(T target) {
        target.ll_container = null;
    }
}
