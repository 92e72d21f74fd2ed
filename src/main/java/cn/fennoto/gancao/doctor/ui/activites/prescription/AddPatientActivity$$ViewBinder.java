/*
 * Butter Knife view binder that fills AddPatientActivity's five @Bind fields from its layout
 * during ButterKnife.bind and clears them again during ButterKnife.unbind.
 */
package cn.fennoto.gancao.doctor.ui.activites.prescription;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class AddPatientActivity$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.activites.prescription.AddPatientActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, naming the field in its message, if the layout lacks one of these
   * ids, so a renamed id fails at bind time rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.history, "field 'mHistory'");
    target.mHistory = finder.castView(view, R.id.history, "field 'mHistory'");
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit'");
    target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'");
    view = finder.findRequiredView(source, R.id.free, "field 'mFree'");
    target.mFree = finder.castView(view, R.id.free, "field 'mFree'");
  }

  /**
   * Called from AddPatientActivity.onDestroy through ButterKnife.unbind, so the activity stops
   * holding its views after it is destroyed.
   */
  @Override public void unbind(T target) {
    target.mName = null;
    target.mPhone = null;
    target.mHistory = null;
    target.mSubmit = null;
    target.mFree = null;
  }
}
