/*
 * Connects the activity's five view fields to views in its inflated layout, and disconnects them
 * again. ButterKnife.bind(activity) calls bind, and unbind is its counterpart.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class AllCreamActivity$$ViewBinder<T extends AllCreamActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id and then cast to the type of its field. The quoted field text is
   * what ButterKnife names in its error when a required view is absent or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cream_hot, "field 'mCreamHot'");
    target.mCreamHot = finder.castView(view, R.id.cream_hot, "field 'mCreamHot'");
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEdit'");
    target.mEdit = finder.castView(view, R.id.et_search, "field 'mEdit'");
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.swipeRefresh, "field 'mRefresh'");
  }

  @Override public void unbind(T target) {
    target.mCreamHot = null;
    target.mContainer = null;
    target.mListView = null;
    target.mEdit = null;
    target.mRefresh = null;
  }
}
