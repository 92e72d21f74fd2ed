/*
 * Binds the screen's scroll view and two edit-text fields, looked up by layout id, into the target
 * activity's fields. It clears those fields again on unbind. Each lookup uses ButterKnife's
 * required-view finder, which fails with the quoted field description when the id is absent.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class CompleteInfoActivity$$ViewBinder<T extends CompleteInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
        target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
        view = (View) finder.findRequiredView(source, R.id.phone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.phone, "field 'etPhone'");
        view = (View) finder.findRequiredView(source, R.id.et, "field 'et'");
        target.et = finder.castView(view, R.id.et, "field 'et'");
    }
    /**
     * Nulls the same three fields that bind filled, so the activity no longer holds those views
     * once unbound.
     */
    @Override
    public void unbind(T target) {
        target.mScrollView = null;
        target.etPhone = null;
        target.et = null;
    }
}
