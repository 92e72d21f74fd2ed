/*
 * Binds the views of ServiceSettingActivity for ButterKnife. bind looks up each view id in the
 * source, casts the view to the field's type and stores it on the activity. unbind clears the same
 * thirteen fields.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.widgets.MyToggleButton;

public class ServiceSettingActivity$$ViewBinder<T extends ServiceSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the inflated layout, and its message names
   * the field, so the layout must contain every id listed here. castView returns the view typed to
   * match the field it is assigned to, so no explicit casts appear.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.advise_money, "field 'mAdviseMoney'");
    target.mAdviseMoney = finder.castView(view, R.id.advise_money, "field 'mAdviseMoney'");
    view = finder.findRequiredView(source, R.id.image_money, "field 'mTextMoney'");
    target.mTextMoney = finder.castView(view, R.id.image_money, "field 'mTextMoney'");
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit'");
    target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tv_level'");
    target.tv_level = finder.castView(view, R.id.tv_level, "field 'tv_level'");
    view = finder.findRequiredView(source, R.id.tv_range, "field 'tv_range'");
    target.tv_range = finder.castView(view, R.id.tv_range, "field 'tv_range'");
    view = finder.findRequiredView(source, R.id.myToggle, "field 'myToggle'");
    target.myToggle = finder.castView(view, R.id.myToggle, "field 'myToggle'");
    view = finder.findRequiredView(source, R.id.tv_img_switch, "field 'tv_img_switch'");
    target.tv_img_switch = finder.castView(view, R.id.tv_img_switch, "field 'tv_img_switch'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
    target.tv_tip = finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
    view = finder.findRequiredView(source, R.id.ll_text, "field 'll_text'");
    target.ll_text = finder.castView(view, R.id.ll_text, "field 'll_text'");
    view = finder.findRequiredView(source, R.id.myHideToggle, "field 'myHideToggle'");
    target.myHideToggle = finder.castView(view, R.id.myHideToggle, "field 'myHideToggle'");
    view = finder.findRequiredView(source, R.id.tv_hide_switch, "field 'tv_hide_switch'");
    target.tv_hide_switch = finder.castView(view, R.id.tv_hide_switch, "field 'tv_hide_switch'");
    view = finder.findRequiredView(source, R.id.tvPrescriptEdit, "field 'tvPrescriptEdit'");
    target.tvPrescriptEdit = finder.castView(view, R.id.tvPrescriptEdit, "field 'tvPrescriptEdit'");
    view = finder.findRequiredView(source, R.id.tvConsultEdit, "field 'tvConsultEdit'");
    target.tvConsultEdit = finder.castView(view, R.id.tvConsultEdit, "field 'tvConsultEdit'");
  }

  /**
   * Sets every field that bind assigned back to null, so the activity no longer holds these views;
   * it expects the same target that was passed to bind.
   */
  @Override public void unbind(T target) {
    target.mAdviseMoney = null;
    target.mTextMoney = null;
    target.mSubmit = null;
    target.tv_level = null;
    target.tv_range = null;
    target.myToggle = null;
    target.tv_img_switch = null;
    target.tv_tip = null;
    target.ll_text = null;
    target.myHideToggle = null;
    target.tv_hide_switch = null;
    target.tvPrescriptEdit = null;
    target.tvConsultEdit = null;
  }
}
