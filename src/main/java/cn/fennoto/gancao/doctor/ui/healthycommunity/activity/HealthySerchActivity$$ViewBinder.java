/*
 * Looks up the clear button and the layout around it by id in the search screen's view tree, casts
 * them and stores them in the activity's fields; unbind sets both fields back to null.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class HealthySerchActivity$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.healthycommunity.activity.HealthySerchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so the layout must contain both views.
    view = finder.findRequiredView(source, R.id.clean, "field 'ib_clean'");
    target.ib_clean = (ImageButton) finder.castView(view, R.id.clean, "field 'ib_clean'");
    view = finder.findRequiredView(source, R.id.ll_clean, "field 'll_clean'");
    target.ll_clean = (LinearLayout) finder.castView(view, R.id.ll_clean, "field 'll_clean'");
  }

  @Override public void unbind(T target) {
    target.ib_clean = null;
    target.ll_clean = null;
  }
}
