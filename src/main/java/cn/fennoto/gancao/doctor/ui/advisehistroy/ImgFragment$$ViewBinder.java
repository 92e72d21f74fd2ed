/*
 * Looks up the swipe-refresh layout, list view and empty-state layout by id in the source and
 * assigns them to the ImgFragment target's fields. Note that ll_data_null is filled from the
 * ll_data_empty id. A missing id raises an error carrying the quoted description, and unbind nulls
 * all three fields.
 */
package cn.fennoto.gancao.doctor.ui.advisehistroy;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.fennoto.gancao.doctor.R;

public class ImgFragment$$ViewBinder<T extends ImgFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'mSwipeRefresh'");
    target.mSwipeRefresh = finder.castView(view, R.id.swipeRefresh, "field 'mSwipeRefresh'");
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.ll_data_empty, "field 'll_data_null'");
    target.ll_data_null = finder.castView(view, R.id.ll_data_empty, "field 'll_data_null'");
  }

  @Override public void unbind(T target) {
    target.mSwipeRefresh = null;
    target.mListView = null;
    target.ll_data_null = null;
  }
}
