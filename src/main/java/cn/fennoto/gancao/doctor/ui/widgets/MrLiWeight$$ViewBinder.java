/*
 * Binds the tip container and two tip text views of a MrLiWeight by resource id, requiring each
 * view to exist and casting it to its field type; unbind sets the same three fields back to null.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class MrLiWeight$$ViewBinder<T extends MrLiWeight> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_tip, "field 'll_tip'");
    target.ll_tip = finder.castView(view, R.id.ll_tip, "field 'll_tip'");
    view = finder.findRequiredView(source, R.id.tv_tip1, "field 'tv_tip1'");
    target.tv_tip1 = finder.castView(view, R.id.tv_tip1, "field 'tv_tip1'");
    view = finder.findRequiredView(source, R.id.tv_tip2, "field 'tv_tip2'");
    target.tv_tip2 = finder.castView(view, R.id.tv_tip2, "field 'tv_tip2'");
  }

  @Override public void unbind(T target) {
    target.ll_tip = null;
    target.tv_tip1 = null;
    target.tv_tip2 = null;
  }
}
