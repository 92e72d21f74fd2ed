/*
 * Fills HelperYaoActivity's five view fields from the given source on bind, looking each up by its
 * R.id as a required view and casting it to the field's type, and clears all five on unbind.
 */
package cn.fennoto.gancao.doctor.ui.helper.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class HelperYaoActivity$$ViewBinder<T extends HelperYaoActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView is the required variant, so a layout lacking any of these ids makes
		// binding fail instead of leaving a field null.
		view = finder.findRequiredView(source, R.id.id_recyclerview, "field 'recyclerView'");
		target.recyclerView = finder.castView(view, R.id.id_recyclerview, "field 'recyclerView'");
		view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
		target.empty = finder.castView(view, R.id.empty, "field 'empty'");
		view = finder.findRequiredView(source, R.id.empty_img, "field 'empty_img'");
		target.empty_img = finder.castView(view, R.id.empty_img, "field 'empty_img'");
		view = finder.findRequiredView(source, R.id.empty_txt, "field 'empty_txt'");
		target.empty_txt = finder.castView(view, R.id.empty_txt, "field 'empty_txt'");
		view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefresh'");
		target.swipeRefresh = finder.castView(view, R.id.swipeRefresh, "field 'swipeRefresh'");
	}

	@Override
	public void unbind(T target) {
		// Nulling every field lets the activity drop its view references; after unbind all five
		// fields are null again.
		target.recyclerView = null;
		target.empty = null;
		target.empty_img = null;
		target.empty_txt = null;
		target.swipeRefresh = null;
	}
}
