/*
 * Looks up the required ib_clean view in the given source, casts it into the activity's ib_clean
 * field on bind, and sets that field back to null on unbind.
 */
package cn.fennoto.gancao.doctor.ui.helper.activity;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class HelperSerchActivity$$ViewBinder<T extends HelperSerchActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.ib_clean, "field 'ib_clean'");
		target.ib_clean = finder.castView(view, R.id.ib_clean, "field 'ib_clean'");
	}

	@Override
	public void unbind(T target) {
		target.ib_clean = null;
	}
}
