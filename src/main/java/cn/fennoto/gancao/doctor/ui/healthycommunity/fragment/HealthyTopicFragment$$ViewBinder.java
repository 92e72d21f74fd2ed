/*
 * Binds the two views HealthyTopicFragment reads through ButterKnife. bind looks up each required
 * view by id in source and casts it into the target field, and unbind sets both fields back to
 * null.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class HealthyTopicFragment$$ViewBinder<T extends HealthyTopicFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llRefuse, "field 'llRefuse'");
    target.llRefuse = finder.castView(view, R.id.llRefuse, "field 'llRefuse'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
  }

  @Override public void unbind(T target) {
    target.llRefuse = null;
    target.submit = null;
  }
}
