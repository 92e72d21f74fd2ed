/*
 * Binds MrLiTypeWan's two check box fields to the views with matching ids under source, and nulls
 * both fields again on unbind.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class MrLiTypeWan$$ViewBinder<T extends MrLiTypeWan> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, and a view that is not a CheckBox makes castView
    // fail; the quoted string names the field in that error.
    view = finder.findRequiredView(source, R.id.cb_water, "field 'cb_water'");
    target.cb_water = finder.castView(view, R.id.cb_water, "field 'cb_water'");
    view = finder.findRequiredView(source, R.id.cb_honey, "field 'cb_honey'");
    target.cb_honey = finder.castView(view, R.id.cb_honey, "field 'cb_honey'");
  }

  @Override public void unbind(T target) {
    target.cb_water = null;
    target.cb_honey = null;
  }
}
