/*
 * Binds the visit button and the logistics row of a TranfFragment to their layout ids and nulls
 * both fields on unbind; a missing id or a mismatched view type makes the bind fail.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.fragment;

import android.view.View;

import cn.fennoto.gancao.doctor.R;

public class TranfFragment$$ViewBinder<T extends TranfFragment> implements butterknife.ButterKnife.ViewBinder<T> {
	@Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.btnVisit, "field 'btnVisit'");
		target.btnVisit = finder.castView(view, R.id.btnVisit, "field 'btnVisit'");
		view = finder.findRequiredView(source, R.id.rlLogistics, "field 'rlLogistics'");
		target.rlLogistics = finder.castView(view, R.id.rlLogistics, "field 'rlLogistics'");
	}

	@Override public void unbind(T target) {
		target.btnVisit = null;
		target.rlLogistics = null;
	}
}
