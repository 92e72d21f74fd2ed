/*
 * Generated ButterKnife binder that looks up five of a MyDrugList's drug tiles by resource id and
 * assigns them to its fields, then clears those fields again on unbind.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class MyDrugList$$ViewBinder<T extends MyDrugList> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so binding fails with the quoted field description if the
   * layout lacks one of these ids; castView then casts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drugSlice, "field 'drugSlice'");
    target.drugSlice = finder.castView(view, R.id.drugSlice, "field 'drugSlice'");
    view = finder.findRequiredView(source, R.id.drugGrungle, "field 'drugGrungle'");
    target.drugGrungle = finder.castView(view, R.id.drugGrungle, "field 'drugGrungle'");
    view = finder.findRequiredView(source, R.id.drugCream, "field 'drugCream'");
    target.drugCream = finder.castView(view, R.id.drugCream, "field 'drugCream'");
    view = finder.findRequiredView(source, R.id.drugPill, "field 'drugPill'");
    target.drugPill = finder.castView(view, R.id.drugPill, "field 'drugPill'");
    view = finder.findRequiredView(source, R.id.drugChinese, "field 'drugChinese'");
    target.drugChinese = finder.castView(view, R.id.drugChinese, "field 'drugChinese'");
  }

  /**
   * Nulls the five bound fields so the target stops holding those views.
   */
  @Override public void unbind(T target) {
    target.drugSlice = null;
    target.drugGrungle = null;
    target.drugCream = null;
    target.drugPill = null;
    target.drugChinese = null;
  }
}
