/*
 * Binds the views that LoginActivity2 marks with @Bind to its fields, and clears them again, as a
 * ButterKnife ViewBinder. bind looks up each view by id in source and casts it to the field's
 * type; unbind sets the same five fields to null.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.fennoto.gancao.doctor.R;

public class LoginActivity2$$ViewBinder<T extends LoginActivity2> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    // findRequiredView throws with the quoted field description when the id is absent from source,
    // so binding either sets every field or stops at the first missing view.
    View view;
    view = finder.findRequiredView(source, R.id.login, "field 'mLogin'");
    target.mLogin = finder.castView(view, R.id.login, "field 'mLogin'");
    view = finder.findRequiredView(source, R.id.login_edit_phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.login_edit_phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.login_edit_pwd, "field 'mPwd'");
    target.mPwd = finder.castView(view, R.id.login_edit_pwd, "field 'mPwd'");
    view = finder.findRequiredView(source, R.id.agreementBox, "field 'mAgreementBox'");
    target.mAgreementBox = finder.castView(view, R.id.agreementBox, "field 'mAgreementBox'");
    view = finder.findRequiredView(source, R.id.agreement, "field 'mAgreement'");
    target.mAgreement = finder.castView(view, R.id.agreement, "field 'mAgreement'");
  }

  @Override
  public void unbind(T target) {
    target.mLogin = null;
    target.mPhone = null;
    target.mPwd = null;
    target.mAgreementBox = null;
    target.mAgreement = null;
  }
}
