/*
 * Fills the four view fields of a TimeReFragment from its layout and clears them on unbind.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.fragment;

import android.view.View;

import cn.fennoto.gancao.doctor.R;

public class TimeReFragment$$ViewBinder<T extends TimeReFragment> implements butterknife.ButterKnife.ViewBinder<T> {
	@Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each lookup is required, so the layout must hold all four ids; castView gives each view
		// its field's type.
		view = finder.findRequiredView(source, R.id.tvTimeRe, "field 'tvTimeRe'");
		target.tvTimeRe = finder.castView(view, R.id.tvTimeRe, "field 'tvTimeRe'");
		view = finder.findRequiredView(source, R.id.tvInvest, "field 'tvInvest'");
		target.tvInvest = finder.castView(view, R.id.tvInvest, "field 'tvInvest'");
		view = finder.findRequiredView(source, R.id.flowLayout, "field 'flowLayout'");
		target.flowLayout = finder.castView(view, R.id.flowLayout, "field 'flowLayout'");
		// The layout id uses underscores while the field is camel case; the quoted text names the
		// field in any error.
		view = finder.findRequiredView(source, R.id.ll_feed_back, "field 'llFeedBack'");
		target.llFeedBack = finder.castView(view, R.id.ll_feed_back, "field 'llFeedBack'");
	}

	@Override public void unbind(T target) {
		target.tvTimeRe = null;
		target.tvInvest = null;
		target.flowLayout = null;
		target.llFeedBack = null;
	}
}
