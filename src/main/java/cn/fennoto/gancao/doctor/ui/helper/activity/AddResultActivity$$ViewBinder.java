/*
 * Fills the two button fields of an AddResultActivity from its layout when bound and clears them
 * again on unbind.
 */
package cn.fennoto.gancao.doctor.ui.helper.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class AddResultActivity$$ViewBinder<T extends AddResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A layout without either id fails here, with the quoted field text in the error.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back_home, "field 'btn_back_home'");
    target.btn_back_home = finder.castView(view, R.id.btn_back_home, "field 'btn_back_home'");
    view = finder.findRequiredView(source, R.id.btn_go_look, "field 'btn_go_look'");
    target.btn_go_look = finder.castView(view, R.id.btn_go_look, "field 'btn_go_look'");
  }

  /**
   * Clears both button references; after this the buttons must not be used.
   */
  @Override public void unbind(T target) {
    target.btn_back_home = null;
    target.btn_go_look = null;
  }
}
