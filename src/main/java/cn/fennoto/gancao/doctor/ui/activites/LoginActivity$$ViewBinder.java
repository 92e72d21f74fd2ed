/*
 * Connects a LoginActivity to the views of its layout. bind looks up each view by resource id in
 * the given source, casts it to the type of the matching field and stores it on the target. unbind
 * sets those same fields back to null. Every lookup is required, so a layout without one of these
 * ids fails inside bind instead of leaving a null field. bind can only succeed after the layout
 * exists, which is why LoginActivity.onCreate calls ButterKnife.bind after setContentView.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

/**
 * The bound on T lets bind write the package-private fields of LoginActivity, or of a subclass, by
 * direct assignment.
 */
public class LoginActivity$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.activites.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login, "field 'mLogin'");
    target.mLogin = finder.castView(view, R.id.login, "field 'mLogin'");
    view = finder.findRequiredView(source, R.id.login_edit_phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.login_edit_phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.login_edit_pwd, "field 'mPwd'");
    target.mPwd = finder.castView(view, R.id.login_edit_pwd, "field 'mPwd'");
    view = finder.findRequiredView(source, R.id.login_forget_password, "field 'txtForget'");
    target.txtForget = finder.castView(view, R.id.login_forget_password, "field 'txtForget'");
    view = finder.findRequiredView(source, R.id.tvRegister, "field 'tvRegister'");
    target.tvRegister = finder.castView(view, R.id.tvRegister, "field 'tvRegister'");
    view = finder.findRequiredView(source, R.id.ll_clean_pwd, "field 'll_clean_pwd'");
    target.ll_clean_pwd = finder.castView(view, R.id.ll_clean_pwd, "field 'll_clean_pwd'");
    view = finder.findRequiredView(source, R.id.layout, "field 'root'");
    target.root = finder.castView(view, R.id.layout, "field 'root'");
    view = finder.findRequiredView(source, R.id.get_auth_code, "field 'mAuth'");
    target.mAuth = finder.castView(view, R.id.get_auth_code, "field 'mAuth'");
    view = finder.findRequiredView(source, R.id.ll_distance, "field 'll_distance'");
    target.ll_distance = finder.castView(view, R.id.ll_distance, "field 'll_distance'");
    view = finder.findRequiredView(source, R.id.ll_switch, "field 'll_switch'");
    target.ll_switch = finder.castView(view, R.id.ll_switch, "field 'll_switch'");
    view = finder.findRequiredView(source, R.id.login_edit_authcode, "field 'mAuthEdit'");
    target.mAuthEdit = finder.castView(view, R.id.login_edit_authcode, "field 'mAuthEdit'");
    view = finder.findRequiredView(source, R.id.rl_login_pwd, "field 'rl_login_pwd'");
    target.rl_login_pwd = finder.castView(view, R.id.rl_login_pwd, "field 'rl_login_pwd'");
    view = finder.findRequiredView(source, R.id.rl_login_authcode, "field 'rl_login_authcode'");
    target.rl_login_authcode = finder.castView(view, R.id.rl_login_authcode, "field 'rl_login_authcode'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tv_hint'");
    target.tv_hint = finder.castView(view, R.id.tv_hint, "field 'tv_hint'");
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.rl_login_phone, "field 'rl_login_phone'");
    target.rl_login_phone = finder.castView(view, R.id.rl_login_phone, "field 'rl_login_phone'");
    view = finder.findRequiredView(source, R.id.qqListIndicator, "field 'iv_down_arrow'");
    target.iv_down_arrow = finder.castView(view, R.id.qqListIndicator, "field 'iv_down_arrow'");
    // There is no cast here because line_down_suggestion is declared as a plain View.
    view = finder.findRequiredView(source, R.id.line_down_suggestion, "field 'line_down_suggestion'");
    target.line_down_suggestion = view;
    view = finder.findRequiredView(source, R.id.layCall, "field 'layCall'");
    target.layCall = finder.castView(view, R.id.layCall, "field 'layCall'");
    view = finder.findRequiredView(source, R.id.tvCall, "field 'tvCall'");
    target.tvCall = finder.castView(view, R.id.tvCall, "field 'tvCall'");
  }

  @Override 
  public void unbind(T target) {
    target.mLogin = null;
    target.mPhone = null;
    target.mPwd = null;
    target.txtForget = null;
    target.tvRegister = null;
    target.ll_clean_pwd = null;
    target.root = null;
    target.mAuth = null;
    target.ll_distance = null;
    target.ll_switch = null;
    target.mAuthEdit = null;
    target.rl_login_pwd = null;
    target.rl_login_authcode = null;
    target.tv_hint = null;
    target.ivBack = null;
    target.rl_login_phone = null;
    target.iv_down_arrow = null;
    target.line_down_suggestion = null;
    target.layCall = null;
    target.tvCall = null;
  }
}
