/*
 * Binds OpenPrescriptionActivity's annotated view fields for ButterKnife. bind looks up each id in
 * source through the Finder and assigns the cast view, and unbind clears the same fields. The
 * activity's ButterKnife.bind in onCreate and ButterKnife.unbind in onDestroy drive these two
 * methods.
 */
package cn.fennoto.gancao.doctor.ui.activites.prescription;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import cn.fennoto.gancao.doctor.R;

public class OpenPrescriptionActivity$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.activites.prescription.OpenPrescriptionActivity> implements ButterKnife.ViewBinder<T> {

	/**
	 * findRequiredView fails with the quoted field description if an id is missing from the
	 * layout, so every id listed here must exist in the activity's content view. castView then
	 * converts the found view to the field's declared type. All fields are set before the activity
	 * uses any of them.
	 */
	@Override public void bind(final Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.input_herbs, "field 'mInputHerbs'");
		target.mInputHerbs = finder.castView(view, R.id.input_herbs, "field 'mInputHerbs'");
		view = finder.findRequiredView(source, R.id.addCommon, "field 'mAddCommon'");
		target.mAddCommon = finder.castView(view, R.id.addCommon, "field 'mAddCommon'");
		view = finder.findRequiredView(source, R.id.preview, "field 'mPreview'");
		target.mPreview = finder.castView(view, R.id.preview, "field 'mPreview'");
		view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
		target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
		view = finder.findRequiredView(source, R.id.number, "field 'mNumber'");
		target.mNumber = finder.castView(view, R.id.number, "field 'mNumber'");
		view = finder.findRequiredView(source, R.id.day, "field 'mDay'");
		target.mDay = finder.castView(view, R.id.day, "field 'mDay'");
		view = finder.findRequiredView(source, R.id.radioGroup, "field 'mRadioGroup'");
		target.mRadioGroup = finder.castView(view, R.id.radioGroup, "field 'mRadioGroup'");
		view = finder.findRequiredView(source, R.id.et_input, "field 'et_input'");
		target.et_input = finder.castView(view, R.id.et_input, "field 'et_input'");
		view = finder.findRequiredView(source, R.id.boxType, "field 'mBoxTypeSpinner'");
		target.mBoxTypeSpinner = finder.castView(view, R.id.boxType, "field 'mBoxTypeSpinner'");
		view = finder.findRequiredView(source, R.id.box_type_layout, "field 'mBoxTypeLayout'");
		target.mBoxTypeLayout = finder.castView(view, R.id.box_type_layout, "field 'mBoxTypeLayout'");
		view = finder.findRequiredView(source, R.id.box_et_layout, "field 'mEtLayout'");
		target.mEtLayout = finder.castView(view, R.id.box_et_layout, "field 'mEtLayout'");
		view = finder.findRequiredView(source, R.id.layout_all, "field 'layout_all'");
		target.layout_all = finder.castView(view, R.id.layout_all, "field 'layout_all'");
	}

	/**
	 * Nulls exactly the fields bind assigned, so the activity holds no views after destroy. When a
	 * binding is added or removed, both methods must be changed together.
	 */
	@Override public void unbind(T target) {
		target.mInputHerbs = null;
		target.mAddCommon = null;
		target.mPreview = null;
		target.mContainer = null;
		target.mNumber = null;
		target.mDay = null;
		target.mRadioGroup = null;
		target.et_input = null;
		target.mBoxTypeSpinner = null;
		target.mBoxTypeLayout = null;
		target.mEtLayout = null;
		target.layout_all = null;
	}
}
