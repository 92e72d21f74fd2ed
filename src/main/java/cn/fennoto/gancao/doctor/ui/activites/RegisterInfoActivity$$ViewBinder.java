/*
 * Binds RegisterInfoActivity's six view fields from their resource ids and nulls them again on
 * unbind: the nickname input, two password inputs, the submit button, and the province and city
 * spinners.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

import butterknife.ButterKnife;

public class RegisterInfoActivity$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.activites.RegisterInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
    view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.editNickname, "field 'editNickname'");
    target.editNickname = finder.castView(view, cn.fennoto.gancao.doctor.R.id.editNickname, "field 'editNickname'");
    // mPwd and mRePwd come from new_pwd and re_new_pwd; the description strings name the field,
    // not the id.
    view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.new_pwd, "field 'mPwd'");
    target.mPwd = finder.castView(view, cn.fennoto.gancao.doctor.R.id.new_pwd, "field 'mPwd'");
    view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.re_new_pwd, "field 'mRePwd'");
    target.mRePwd = finder.castView(view, cn.fennoto.gancao.doctor.R.id.re_new_pwd, "field 'mRePwd'");
    view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, cn.fennoto.gancao.doctor.R.id.submit, "field 'submit'");
    view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.province, "field 'mProvince'");
    target.mProvince = finder.castView(view, cn.fennoto.gancao.doctor.R.id.province, "field 'mProvince'");
    view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.city, "field 'mCity'");
    target.mCity = finder.castView(view, cn.fennoto.gancao.doctor.R.id.city, "field 'mCity'");
  }

  @Override
  public void unbind(T target) {
    target.editNickname = null;
    target.mPwd = null;
    target.mRePwd = null;
    target.submit = null;
    target.mProvince = null;
    target.mCity = null;
  }
}
