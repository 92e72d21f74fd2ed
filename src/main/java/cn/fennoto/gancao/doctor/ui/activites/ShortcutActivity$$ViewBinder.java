/*
 * Connects ShortcutActivity's btnAdd and lvList fields to their layout views. bind looks each one
 * up by id as a required view and casts it to the field's type, and unbind sets both fields back
 * to null.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class ShortcutActivity$$ViewBinder<T extends ShortcutActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the layout lacks this id.
        view = finder.findRequiredView(source, R.id.btnAdd, "field 'btnAdd'");
        target.btnAdd = finder.castView(view, R.id.btnAdd, "field 'btnAdd'");
        view = finder.findRequiredView(source, R.id.lvList, "field 'lvList'");
        target.lvList = finder.castView(view, R.id.lvList, "field 'lvList'");
    }

    @Override
    public void unbind(T target) {
        target.btnAdd = null;
        target.lvList = null;
    }
}
