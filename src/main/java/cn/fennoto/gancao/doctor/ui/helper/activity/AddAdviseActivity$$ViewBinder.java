/*
 * Fills the five view fields of an AddAdviseActivity from its layout and clears them again; bind
 * is run once the content view is set, and unbind releases the references.
 */
package cn.fennoto.gancao.doctor.ui.helper.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class AddAdviseActivity$$ViewBinder<T extends AddAdviseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up by id in source and cast to the field's type; a missing id fails here,
   * with the quoted field text used in the error.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_yao_name, "field 'et_yao_name'");
    target.et_yao_name = finder.castView(view, R.id.et_yao_name, "field 'et_yao_name'");
    view = finder.findRequiredView(source, R.id.et_yao_desc, "field 'et_yao_desc'");
    target.et_yao_desc = finder.castView(view, R.id.et_yao_desc, "field 'et_yao_desc'");
    view = finder.findRequiredView(source, R.id.cb_isAnonymous, "field 'cb_isAnonymous'");
    target.cb_isAnonymous = finder.castView(view, R.id.cb_isAnonymous, "field 'cb_isAnonymous'");
    view = finder.findRequiredView(source, R.id.yao_submit, "field 'yao_submit'");
    target.yao_submit = finder.castView(view, R.id.yao_submit, "field 'yao_submit'");
    view = finder.findRequiredView(source, R.id.tv_niming, "field 'tv_niming'");
    target.tv_niming = finder.castView(view, R.id.tv_niming, "field 'tv_niming'");
  }

  /**
   * Sets every bound field back to null so the views can be released with the screen; the fields
   * must not be used after this.
   */
  @Override public void unbind(T target) {
    target.et_yao_name = null;
    target.et_yao_desc = null;
    target.cb_isAnonymous = null;
    target.yao_submit = null;
    target.tv_niming = null;
  }
}
