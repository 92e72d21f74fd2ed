/*
 * Copies the screen's fourteen bound widgets from a layout into the matching fields of a
 * DecoctMethodActivity, and later clears them again. ButterKnife.bind(this) in the activity's
 * onCreate drives bind, and ButterKnife.unbind in its onDestroy drives unbind, so the fields hold
 * views only between those two calls.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

/**
 * The type parameter lets the same binder serve DecoctMethodActivity or any subclass, writing
 * straight into its package-visible fields.
 */
public class DecoctMethodActivity$$ViewBinder<T extends DecoctMethodActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks the id up in source and fails with a message naming the field when that view
    // is absent, then casts the view to the field's widget type. The quoted name is the Java
    // field, not the id, so R.id.preview lands in mPreview.
    view = finder.findRequiredView(source, R.id.yes, "field 'yes'");
    target.yes = (RadioButton) finder.castView(view, R.id.yes, "field 'yes'");
    view = finder.findRequiredView(source, R.id.no, "field 'no'");
    target.no = (RadioButton) finder.castView(view, R.id.no, "field 'no'");
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = (TextView) finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.preview, "field 'mPreview'");
    target.mPreview = (Button) finder.castView(view, R.id.preview, "field 'mPreview'");
    view = finder.findRequiredView(source, R.id.number, "field 'mNumber'");
    target.mNumber = (EditText) finder.castView(view, R.id.number, "field 'mNumber'");
    view = finder.findRequiredView(source, R.id.day, "field 'mDay'");
    target.mDay = (EditText) finder.castView(view, R.id.day, "field 'mDay'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'mRadioGroup'");
    target.mRadioGroup = (RadioGroup) finder.castView(view, R.id.radioGroup, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'et_input'");
    target.et_input = (EditText) finder.castView(view, R.id.et_input, "field 'et_input'");
    view = finder.findRequiredView(source, R.id.result, "field 'mResult'");
    target.mResult = (EditText) finder.castView(view, R.id.result, "field 'mResult'");
    view = finder.findRequiredView(source, R.id.boxType, "field 'mBoxTypeSpinner'");
    target.mBoxTypeSpinner = (Spinner) finder.castView(view, R.id.boxType, "field 'mBoxTypeSpinner'");
    view = finder.findRequiredView(source, R.id.box_type_layout, "field 'mBoxTypeLayout'");
    target.mBoxTypeLayout = (LinearLayout) finder.castView(view, R.id.box_type_layout, "field 'mBoxTypeLayout'");
    view = finder.findRequiredView(source, R.id.box_et_layout, "field 'mEtLayout'");
    target.mEtLayout = (LinearLayout) finder.castView(view, R.id.box_et_layout, "field 'mEtLayout'");
    view = finder.findRequiredView(source, R.id.llay1, "field 'llay1'");
    target.llay1 = (LinearLayout) finder.castView(view, R.id.llay1, "field 'llay1'");
    view = finder.findRequiredView(source, R.id.llay2, "field 'llay2'");
    target.llay2 = (LinearLayout) finder.castView(view, R.id.llay2, "field 'llay2'");
  }

  /**
   * Nulls exactly the fields that bind set, so the activity keeps no references to its views once
   * it is destroyed. Any later read of these fields sees null.
   */
  @Override public void unbind(T target) {
    target.yes = null;
    target.no = null;
    target.tv = null;
    target.mPreview = null;
    target.mNumber = null;
    target.mDay = null;
    target.mRadioGroup = null;
    target.et_input = null;
    target.mResult = null;
    target.mBoxTypeSpinner = null;
    target.mBoxTypeLayout = null;
    target.mEtLayout = null;
    target.llay1 = null;
    target.llay2 = null;
  }
}
