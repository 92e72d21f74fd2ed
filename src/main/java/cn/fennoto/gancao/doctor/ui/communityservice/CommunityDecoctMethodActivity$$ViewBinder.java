/*
 * Connects the activity's fourteen view fields to the views in its inflated layout, and clears
 * them again when the activity is done with them. `bind` finds each view by its id in `source`,
 * casts it to the type of its field and stores it on `target`. `unbind` sets the same fields back
 * to null. The activity calls `ButterKnife.bind` in `onCreate` and `ButterKnife.unbind` in
 * `onDestroy`, and those calls reach these two methods.
 */
package cn.fennoto.gancao.doctor.ui.communityservice;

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

public class CommunityDecoctMethodActivity$$ViewBinder<T extends CommunityDecoctMethodActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` throws when the id is not in the inflated layout, and the quoted field
    // name goes into that error message.
    view = finder.findRequiredView(source, R.id.yes, "field 'yes'");
    // `castView` infers the target field's declared type from the assignment, so a layout view of
    // another class fails at this point rather than later in the activity.
    target.yes = finder.castView(view, R.id.yes, "field 'yes'");
    view = finder.findRequiredView(source, R.id.no, "field 'no'");
    target.no = finder.castView(view, R.id.no, "field 'no'");
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.preview, "field 'mPreview'");
    target.mPreview = finder.castView(view, R.id.preview, "field 'mPreview'");
    view = finder.findRequiredView(source, R.id.number, "field 'mNumber'");
    target.mNumber = finder.castView(view, R.id.number, "field 'mNumber'");
    view = finder.findRequiredView(source, R.id.day, "field 'mDay'");
    target.mDay = finder.castView(view, R.id.day, "field 'mDay'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.radioGroup, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'et_input'");
    target.et_input = finder.castView(view, R.id.et_input, "field 'et_input'");
    view = finder.findRequiredView(source, R.id.result, "field 'mResult'");
    target.mResult = finder.castView(view, R.id.result, "field 'mResult'");
    view = finder.findRequiredView(source, R.id.boxType, "field 'mBoxTypeSpinner'");
    target.mBoxTypeSpinner = finder.castView(view, R.id.boxType, "field 'mBoxTypeSpinner'");
    view = finder.findRequiredView(source, R.id.box_type_layout, "field 'mBoxTypeLayout'");
    target.mBoxTypeLayout = finder.castView(view, R.id.box_type_layout, "field 'mBoxTypeLayout'");
    view = finder.findRequiredView(source, R.id.box_et_layout, "field 'mEtLayout'");
    target.mEtLayout = finder.castView(view, R.id.box_et_layout, "field 'mEtLayout'");
    view = finder.findRequiredView(source, R.id.llay1, "field 'llay1'");
    target.llay1 = finder.castView(view, R.id.llay1, "field 'llay1'");
    view = finder.findRequiredView(source, R.id.llay2, "field 'llay2'");
    target.llay2 = finder.castView(view, R.id.llay2, "field 'llay2'");
  }

  @Override
  public void unbind(T target) {
    // Dropping every reference keeps the destroyed activity from holding on to its view tree.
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
