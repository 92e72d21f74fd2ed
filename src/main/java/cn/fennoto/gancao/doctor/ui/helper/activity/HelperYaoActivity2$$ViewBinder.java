/*
 * Fills HelperYaoActivity2's six view fields on bind, each looked up by its R.id as a required
 * view in the given source and cast to the field's type, and sets all six to null on unbind.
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

public class HelperYaoActivity2$$ViewBinder<T extends HelperYaoActivity2> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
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
		// invis is the view the activity shows or hides from its top-of-list callbacks. Because it
		// is looked up as required, binding fails if the layout lacks this id.
		view = finder.findRequiredView(source, R.id.invis, "field 'invis'");
		target.invis = finder.castView(view, R.id.invis, "field 'invis'");
	}

	@Override
	public void unbind(T target) {
		// Clears the same six fields that bind filled, including invis, so the activity holds no
		// view references afterwards.
		target.recyclerView = null;
		target.empty = null;
		target.empty_img = null;
		target.empty_txt = null;
		target.swipeRefresh = null;
		target.invis = null;
	}
}
