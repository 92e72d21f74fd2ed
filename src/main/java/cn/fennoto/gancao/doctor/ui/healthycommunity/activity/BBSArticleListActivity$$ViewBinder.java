/*
 * Fills BBSArticleListActivity's three bound fields: the list, the empty-data layout and the
 * swipe-refresh container. Each view is looked up by id in the source and cast to its field's
 * type, and a missing view makes bind fail. unbind sets all three back to null, so the activity
 * stops referring to the views.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.fennoto.gancao.doctor.R;

public class BBSArticleListActivity$$ViewBinder<T extends BBSArticleListActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ll_data_empty, "field 'll_data_empty'");
    target.ll_data_empty = finder.castView(view, R.id.ll_data_empty, "field 'll_data_empty'");
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'mSwipeRefresh'");
    target.mSwipeRefresh = finder.castView(view, R.id.swipeRefresh, "field 'mSwipeRefresh'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.ll_data_empty = null;
    target.mSwipeRefresh = null;
  }
}
