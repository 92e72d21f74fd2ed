/*
 * Generated binder that looks up the five required views of TalkConsultActivity, casts each into
 * its field, and makes a click on btnStart invoke call(); unbind nulls the fields again.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.fennoto.gancao.doctor.R;

public class TalkConsultActivity$$ViewBinder<T extends TalkConsultActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
		target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
		// The description strings name the field and the method, so a view missing from the layout
		// produces an error from findRequiredView that says which binding failed.
		view = finder.findRequiredView(source, R.id.btnStart, "field 'btnStart' and method 'call'");
		target.btnStart = finder.castView(view, R.id.btnStart, "field 'btnStart'");
		// DebouncingOnClickListener drops further clicks until the next frame, so a fast double
		// tap triggers call() only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.call();
			}
		});
		view = finder.findRequiredView(source, R.id.tvCall, "field 'tvCall'");
		target.tvCall = finder.castView(view, R.id.tvCall, "field 'tvCall'");
		view = finder.findRequiredView(source, R.id.tvCallMsg, "field 'tvCallMsg'");
		target.tvCallMsg = finder.castView(view, R.id.tvCallMsg, "field 'tvCallMsg'");
		view = finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'");
		target.tvTip = finder.castView(view, R.id.tvTip, "field 'tvTip'");
	}

	@Override public void unbind(T target) {
		target.tvPhone = null;
		target.btnStart = null;
		target.tvCall = null;
		target.tvCallMsg = null;
		target.tvTip = null;
	}
}
