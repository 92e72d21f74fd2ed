/*
 * Copies six views from a dialog layout into the package-visible fields of a
 * SignFristDialogFragment, and clears them again.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.fragment;

import android.view.View;

import cn.fennoto.gancao.doctor.R;

public class SignFristDialogFragment$$ViewBinder<T extends SignFristDialogFragment> implements butterknife.ButterKnife.ViewBinder<T> {
	@Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when the id is absent and uses the quoted field text in its
		// message. castView then casts the view to the field's declared type, so the layout's view
		// and the field's type must agree.
		view = finder.findRequiredView(source, R.id.tvTittle, "field 'tvTittle'");
		target.tvTittle = finder.castView(view, R.id.tvTittle, "field 'tvTittle'");
		view = finder.findRequiredView(source, R.id.rlCancle, "field 'rlCancle'");
		target.rlCancle = finder.castView(view, R.id.rlCancle, "field 'rlCancle'");
		view = finder.findRequiredView(source, R.id.btnResign, "field 'btnResign'");
		target.btnResign = finder.castView(view, R.id.btnResign, "field 'btnResign'");
		view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
		target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
		view = finder.findRequiredView(source, R.id.signView, "field 'signView'");
		target.signView = finder.castView(view, R.id.signView, "field 'signView'");
		view = finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'");
		target.tvTip = finder.castView(view, R.id.tvTip, "field 'tvTip'");
	}

	@Override public void unbind(T target) {
		// Nulling each field lets the fragment drop its references to the views once it is
		// unbound.
		target.tvTittle = null;
		target.rlCancle = null;
		target.btnResign = null;
		target.btnSubmit = null;
		target.signView = null;
		target.tvTip = null;
	}
}
