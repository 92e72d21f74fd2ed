/*
 * Generated binder that looks up the required R.id.iv view in the given source, casts it into the
 * activity's iv field, and clears that field again in unbind.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
		target.iv = finder.castView(view, R.id.iv, "field 'iv'");
	}

	@Override public void unbind(T target) {
		target.iv = null;
	}
}
