/*
 * Wires the nine view fields of RegisterActivity to views found by resource id, and clears them
 * again on unbind. bind looks up each view as required, then casts it to the field's declared
 * type. Each lookup passes a field description that ButterKnife uses in its error message. unbind
 * nulls the same nine fields so the activity stops holding the views.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

import butterknife.ButterKnife;

public class RegisterActivity$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.activites.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
    view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.agreementBox, "field 'agreementBox'");
    target.agreementBox = finder.castView(view, cn.fennoto.gancao.doctor.R.id.agreementBox, "field 'agreementBox'");
    view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.tvAgreement, "field 'tvAgreement'");
    target.tvAgreement = finder.castView(view, cn.fennoto.gancao.doctor.R.id.tvAgreement, "field 'tvAgreement'");
    // The field name and the id differ here: mInput comes from find_pwd_edit_phone, and
    // mValidation, mAuth and mNext below follow the same pattern. The description string names the
    // field, not the id.
    view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.find_pwd_edit_phone, "field 'mInput'");
    target.mInput = finder.castView(view, cn.fennoto.gancao.doctor.R.id.find_pwd_edit_phone, "field 'mInput'");
    view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.find_pwd_edit_validation, "field 'mValidation'");
    target.mValidation = finder.castView(view, cn.fennoto.gancao.doctor.R.id.find_pwd_edit_validation, "field 'mValidation'");
    view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.get_auth_code, "field 'mAuth'");
    target.mAuth = finder.castView(view, cn.fennoto.gancao.doctor.R.id.get_auth_code, "field 'mAuth'");
    view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.find_pwd_btn_next, "field 'mNext'");
    target.mNext = finder.castView(view, cn.fennoto.gancao.doctor.R.id.find_pwd_btn_next, "field 'mNext'");
    view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.et_pwd, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, cn.fennoto.gancao.doctor.R.id.et_pwd, "field 'et_pwd'");
    view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.layCall, "field 'layCall'");
    target.layCall = finder.castView(view, cn.fennoto.gancao.doctor.R.id.layCall, "field 'layCall'");
    view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.tvCall, "field 'tvCall'");
    target.tvCall = finder.castView(view, cn.fennoto.gancao.doctor.R.id.tvCall, "field 'tvCall'");
  }

  @Override
  public void unbind(T target) {
    target.agreementBox = null;
    target.tvAgreement = null;
    target.mInput = null;
    target.mValidation = null;
    target.mAuth = null;
    target.mNext = null;
    target.et_pwd = null;
    target.layCall = null;
    target.tvCall = null;
  }
}
