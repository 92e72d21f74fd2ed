/*
 * Wires the five MrLiUser view fields to views of the given source by resource id, and clears them
 * again on unbind. bind looks up each id through the finder, which demands that the view be
 * present, then casts it to the field's type; the quoted field name only labels errors.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class MrLiUser$$ViewBinder<T extends MrLiUser> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_down_age, "field 'll_down_age'");
    target.ll_down_age = finder.castView(view, R.id.ll_down_age, "field 'll_down_age'");
    view = finder.findRequiredView(source, R.id.man, "field 'cb_man'");
    target.cb_man = finder.castView(view, R.id.man, "field 'cb_man'");
    view = finder.findRequiredView(source, R.id.women, "field 'cb_women'");
    target.cb_women = finder.castView(view, R.id.women, "field 'cb_women'");
    view = finder.findRequiredView(source, R.id.et_age, "field 'et_age'");
    target.et_age = finder.castView(view, R.id.et_age, "field 'et_age'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tv_age'");
    target.tv_age = finder.castView(view, R.id.tv_age, "field 'tv_age'");
  }

  /**
   * Nulls every field that bind set, so the target stops holding its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ll_down_age = null;
    target.cb_man = null;
    target.cb_women = null;
    target.et_age = null;
    target.tv_age = null;
  }
}
