/*
 * Fills an ImgAdapter.ViewHolder from one inflated row: the six typed fields are cast from the
 * views with matching ids, while view is kept as a plain View without a cast. findRequiredView
 * raises an error carrying the quoted field description if the row layout lacks any of the seven
 * ids, so every layout inflated for this holder must contain them all. unbind clears all seven
 * references again.
 */
package cn.fennoto.gancao.doctor.ui.advisehistroy;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.fennoto.gancao.doctor.R;

public class ImgAdapter$ViewHolder$$ViewBinder<T extends ImgAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvSex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tvSex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tvAge, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tvAge, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.rating1, "field 'rating1'");
    target.rating1 = finder.castView(view, R.id.rating1, "field 'rating1'");
    view = finder.findRequiredView(source, R.id.tvIsComment2, "field 'tvIsComment2'");
    target.tvIsComment2 = finder.castView(view, R.id.tvIsComment2, "field 'tvIsComment2'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvTime = null;
    target.rating1 = null;
    target.tvIsComment2 = null;
    target.view = null;
  }
}
