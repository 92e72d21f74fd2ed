/*
 * Connects eleven views from the activity_main layout to fields of MainActivity, and later clears
 * those references. bind fills the fields, so it must run before the activity reads any of them.
 * unbind sets the same fields back to null.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

// Generated code from Butter Knife. Do not modify!
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is set in two steps. findRequiredView looks the id up in source and fails if the
   * view is absent, naming the quoted field in the error. castView then turns the view into the
   * field's declared type; for example, R.id.viewPager becomes the NoScrollViewPager stored in
   * mViewPager. A missing id stops binding at that field, so the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.radioGroup, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.radio_home, "field 'mHome'");
    target.mHome = finder.castView(view, R.id.radio_home, "field 'mHome'");
    view = finder.findRequiredView(source, R.id.radio_advise, "field 'mAdvise'");
    target.mAdvise = finder.castView(view, R.id.radio_advise, "field 'mAdvise'");
    view = finder.findRequiredView(source, R.id.radio_healthy, "field 'mHealthy'");
    target.mHealthy = finder.castView(view, R.id.radio_healthy, "field 'mHealthy'");
    view = finder.findRequiredView(source, R.id.radio_helper, "field 'mHelper'");
    target.mHelper = finder.castView(view, R.id.radio_helper, "field 'mHelper'");
    view = finder.findRequiredView(source, R.id.radio_task, "field 'mTask'");
    target.mTask = finder.castView(view, R.id.radio_task, "field 'mTask'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.meng1, "field 'meng1'");
    target.meng1 = finder.castView(view, R.id.meng1, "field 'meng1'");
    view = finder.findRequiredView(source, R.id.meng2, "field 'meng2'");
    target.meng2 = finder.castView(view, R.id.meng2, "field 'meng2'");
    view = finder.findRequiredView(source, R.id.vPoint, "field 'vPoint'");
    target.vPoint = finder.castView(view, R.id.vPoint, "field 'vPoint'");
  }

  /**
   * Nulls exactly the eleven fields that bind assigned, so the activity no longer holds those
   * views. They cannot be used again until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mRadioGroup = null;
    target.mHome = null;
    target.mAdvise = null;
    target.mHealthy = null;
    target.mHelper = null;
    target.mTask = null;
    target.container = null;
    target.meng1 = null;
    target.meng2 = null;
    target.vPoint = null;
  }
}
