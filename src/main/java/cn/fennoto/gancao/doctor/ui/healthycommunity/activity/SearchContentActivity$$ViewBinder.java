/*
 * Looks up the list, swipe-refresh container and empty-data layout by id in the given source,
 * casts each to its field's type and stores it on the activity; unbind clears the same three
 * fields so the activity stops holding the views.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class SearchContentActivity$$ViewBinder<T extends SearchContentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted field name is only used in the error raised when no view with this id exists.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'mSwipeRefresh'");
    target.mSwipeRefresh = finder.castView(view, R.id.swipeRefresh, "field 'mSwipeRefresh'");
    view = finder.findRequiredView(source, R.id.ll_data_empty, "field 'll_data_empty'");
    target.ll_data_empty = finder.castView(view, R.id.ll_data_empty, "field 'll_data_empty'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.mSwipeRefresh = null;
    target.ll_data_empty = null;
  }
}
