/*
 * Copies view references from the activity's inflated layout into eleven fields of an
 * AddressEditActivity, and clears them again. bind looks up each id through the ButterKnife Finder
 * and casts it to the field's widget type. unbind sets the same eleven fields back to null, so the
 * two methods must always list the same fields.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

/**
 * The generic bound lets the binder write the package-visible fields of AddressEditActivity, or of
 * any subclass, directly.
 */
public class AddressEditActivity$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.activites.AddressEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup; each id is resolved and then cast before
    // the next one is looked up.
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from source,
    // so every bound view must exist in the layout.
    view = finder.findRequiredView(source, R.id.et_hospital, "field 'et_hospital'");
    // castView converts the found view to the field's type and reports the same description if the
    // layout holds a widget of another class.
    target.et_hospital = (EditText) finder.castView(view, R.id.et_hospital, "field 'et_hospital'");
    view = finder.findRequiredView(source, R.id.et_type_title, "field 'et_type_title'");
    target.et_type_title = (EditText) finder.castView(view, R.id.et_type_title, "field 'et_type_title'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'et_money'");
    target.et_money = (EditText) finder.castView(view, R.id.et_money, "field 'et_money'");
    view = finder.findRequiredView(source, R.id.tvMorning_StartTime, "field 'tvMorning_StartTime'");
    target.tvMorning_StartTime = (TextView) finder.castView(view, R.id.tvMorning_StartTime, "field 'tvMorning_StartTime'");
    view = finder.findRequiredView(source, R.id.tvMorning_EndTime, "field 'tvMorning_EndTime'");
    target.tvMorning_EndTime = (TextView) finder.castView(view, R.id.tvMorning_EndTime, "field 'tvMorning_EndTime'");
    view = finder.findRequiredView(source, R.id.tvMidday_StartTime, "field 'tvMidday_StartTime'");
    target.tvMidday_StartTime = (TextView) finder.castView(view, R.id.tvMidday_StartTime, "field 'tvMidday_StartTime'");
    view = finder.findRequiredView(source, R.id.tvMidday_EndTime, "field 'tvMidday_EndTime'");
    target.tvMidday_EndTime = (TextView) finder.castView(view, R.id.tvMidday_EndTime, "field 'tvMidday_EndTime'");
    view = finder.findRequiredView(source, R.id.tvNight_StartTime, "field 'tvNight_StartTime'");
    target.tvNight_StartTime = (TextView) finder.castView(view, R.id.tvNight_StartTime, "field 'tvNight_StartTime'");
    view = finder.findRequiredView(source, R.id.tvNight_EndTime, "field 'tvNight_EndTime'");
    target.tvNight_EndTime = (TextView) finder.castView(view, R.id.tvNight_EndTime, "field 'tvNight_EndTime'");
    view = finder.findRequiredView(source, R.id.ll_address, "field 'll_address'");
    target.ll_address = (LinearLayout) finder.castView(view, R.id.ll_address, "field 'll_address'");
    view = finder.findRequiredView(source, R.id.ll_hospital, "field 'll_hospital'");
    target.ll_hospital = (LinearLayout) finder.castView(view, R.id.ll_hospital, "field 'll_hospital'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the activity's references to its views; the views themselves are
    // left untouched.
    target.et_hospital = null;
    target.et_type_title = null;
    target.et_money = null;
    target.tvMorning_StartTime = null;
    target.tvMorning_EndTime = null;
    target.tvMidday_StartTime = null;
    target.tvMidday_EndTime = null;
    target.tvNight_StartTime = null;
    target.tvNight_EndTime = null;
    target.ll_address = null;
    target.ll_hospital = null;
  }
}
