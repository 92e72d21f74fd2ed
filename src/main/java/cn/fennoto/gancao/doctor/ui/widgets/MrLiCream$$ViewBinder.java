/*
 * Binds the seven views of a MrLiCream's inflated layout to its fields and clears them again. bind
 * looks each id up in the source view and fails if any is missing. castView converts each one to
 * its field's type, while view1 and view2 stay plain Views. unbind sets the same fields back to
 * null, so the cream must not touch them afterwards.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class MrLiCream$$ViewBinder<T extends MrLiCream> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent; the description string names the field in
    // that error.
    view = (View) finder.findRequiredView(source, R.id.ll_cream, "field 'll_cream'");
    target.ll_cream = finder.castView(view, R.id.ll_cream, "field 'll_cream'");
    view = (View) finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 = view;
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = (View) finder.findRequiredView(source, R.id.iv_triangle, "field 'iv_triangle'");
    target.iv_triangle = finder.castView(view, R.id.iv_triangle, "field 'iv_triangle'");
    view = (View) finder.findRequiredView(source, R.id.ll_sub_container, "field 'll_sub_container'");
    target.ll_sub_container = finder.castView(view, R.id.ll_sub_container, "field 'll_sub_container'");
    view = (View) finder.findRequiredView(source, R.id.ll_all, "field 'll_all'");
    target.ll_all = finder.castView(view, R.id.ll_all, "field 'll_all'");
    view = (View) finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = view;
  }

  @Override
  public void unbind(T target) {
    target.ll_cream = null;
    target.view1 = null;
    target.tv_name = null;
    target.iv_triangle = null;
    target.ll_sub_container = null;
    target.ll_all = null;
    target.view2 = null;
  }
}
