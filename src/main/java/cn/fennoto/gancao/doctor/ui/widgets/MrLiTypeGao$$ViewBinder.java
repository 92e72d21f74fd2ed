/*
 * Fills MrLiTypeGao's three check box fields from the views with matching ids under source, and
 * sets them back to null on unbind so the widget no longer holds those views.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class MrLiTypeGao$$ViewBinder<T extends MrLiTypeGao> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails if its id is missing, and castView fails if the view is not a
    // CheckBox; the quoted string names the field in that error.
    view = finder.findRequiredView(source, R.id.cb_liu, "field 'cb_liu'");
    target.cb_liu = finder.castView(view, R.id.cb_liu, "field 'cb_liu'");
    view = finder.findRequiredView(source, R.id.cb_gan, "field 'cb_gan'");
    target.cb_gan = finder.castView(view, R.id.cb_gan, "field 'cb_gan'");
    view = finder.findRequiredView(source, R.id.cb_gao, "field 'cb_gao'");
    target.cb_gao = finder.castView(view, R.id.cb_gao, "field 'cb_gao'");
  }

  @Override public void unbind(T target) {
    target.cb_liu = null;
    target.cb_gan = null;
    target.cb_gao = null;
  }
}
