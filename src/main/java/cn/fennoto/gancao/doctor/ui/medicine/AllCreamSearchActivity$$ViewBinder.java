/*
 * Connects the search activity's list, refresh layout, search field, clear button and cancel text
 * to their layout views, and disconnects them again. ButterKnife.bind(activity) calls bind, and
 * unbind is its counterpart.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class AllCreamSearchActivity$$ViewBinder<T extends AllCreamSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required view is found by id and cast to its field's type; the quoted text names the
   * field in ButterKnife's error if a view is absent or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.swipeRefresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEdit'");
    target.mEdit = finder.castView(view, R.id.et_search, "field 'mEdit'");
    view = finder.findRequiredView(source, R.id.ib_clean, "field 'iv_clean'");
    target.iv_clean = finder.castView(view, R.id.ib_clean, "field 'iv_clean'");
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle'");
    target.tv_cancle = finder.castView(view, R.id.tv_cancle, "field 'tv_cancle'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mRefresh = null;
    target.mEdit = null;
    target.iv_clean = null;
    target.tv_cancle = null;
  }
}
