/*
 * Connects ShortcutAddActivity's edtContent and tvFlag fields to their layout views. bind looks
 * each one up by id as a required view and casts it to the field's type, and unbind clears both
 * fields back to null.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class ShortcutAddActivity$$ViewBinder<T extends ShortcutAddActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the layout lacks this id.
        view = finder.findRequiredView(source, R.id.edtContent, "field 'edtContent'");
        target.edtContent = finder.castView(view, R.id.edtContent, "field 'edtContent'");
        view = finder.findRequiredView(source, R.id.tvFlag, "field 'tvFlag'");
        target.tvFlag = finder.castView(view, R.id.tvFlag, "field 'tvFlag'");
    }

    @Override
    public void unbind(T target) {
        target.edtContent = null;
        target.tvFlag = null;
    }
}
