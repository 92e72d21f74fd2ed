/*
 * Fills the four view fields of a MyAdvice from its inflated layout and clears them again. bind
 * finds each required id in source, casts the view to the field's type and assigns it to target,
 * and unbind nulls the same fields.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class MyAdvice$$ViewBinder<T extends MyAdvice> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name appears in ButterKnife's error if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.llTaboo, "field 'llTaboo'");
    target.llTaboo = finder.castView(view, R.id.llTaboo, "field 'llTaboo'");
    view = finder.findRequiredView(source, R.id.etAdvice, "field 'etAdvice'");
    target.etAdvice = finder.castView(view, R.id.etAdvice, "field 'etAdvice'");
    view = finder.findRequiredView(source, R.id.myFlowLayout, "field 'myFlowLayout'");
    target.myFlowLayout = finder.castView(view, R.id.myFlowLayout, "field 'myFlowLayout'");
    view = finder.findRequiredView(source, R.id.ivCleanAdvice, "field 'ivCleanAdvice'");
    target.ivCleanAdvice = finder.castView(view, R.id.ivCleanAdvice, "field 'ivCleanAdvice'");
  }

  @Override public void unbind(T target) {
    target.llTaboo = null;
    target.etAdvice = null;
    target.myFlowLayout = null;
    target.ivCleanAdvice = null;
  }
}
