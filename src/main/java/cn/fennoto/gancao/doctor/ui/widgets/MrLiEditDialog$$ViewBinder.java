/*
 * Binds the five views of MrLiEditDialog's dialog layout into its fields and sets them to null on
 * unbind. Each lookup is required, so a layout missing any of the ids fails in bind. The field
 * tv_tittle is bound to R.id.tv_title, and each description string uses the field's own name.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class MrLiEditDialog$$ViewBinder<T extends MrLiEditDialog> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'");
    view = (View) finder.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle'");
    target.tv_cancle = finder.castView(view, R.id.tv_cancle, "field 'tv_cancle'");
    // The id and the field name differ here.
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_tittle'");
    target.tv_tittle = finder.castView(view, R.id.tv_title, "field 'tv_tittle'");
    view = (View) finder.findRequiredView(source, R.id.tv_hint, "field 'tv_hint'");
    target.tv_hint = finder.castView(view, R.id.tv_hint, "field 'tv_hint'");
    view = (View) finder.findRequiredView(source, R.id.et_input, "field 'et_input'");
    target.et_input = finder.castView(view, R.id.et_input, "field 'et_input'");
  }

  @Override
  public void unbind(T target) {
    target.tv_ok = null;
    target.tv_cancle = null;
    target.tv_tittle = null;
    target.tv_hint = null;
    target.et_input = null;
  }
}
