/*
 * Butter Knife binder that sets AddUserActivity's phone and submit fields from its layout on bind
 * and nulls them on unbind.
 */
package cn.fennoto.gancao.doctor.ui.activites.prescription;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class AddUserActivity$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.activites.prescription.AddUserActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Throws with the field name if either id is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit'");
    target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'");
  }

  @Override public void unbind(T target) {
    target.mPhone = null;
    target.mSubmit = null;
  }
}
