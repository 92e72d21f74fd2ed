/*
 * Binds MyBillDetailActivity's list, empty-state layout and swipe-refresh container from the
 * inflated view. Binding fails at once if any required id is missing or has another type, and
 * unbind clears the same three fields.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class MyBillDetailActivity$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.activites.MyBillDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'mListView'"), R.id.listView, "field 'mListView'");
    // The field llNull takes the view with id ll_data_empty, so the field name and the id differ.
    target.llNull = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_data_empty, "field 'llNull'"), R.id.ll_data_empty, "field 'llNull'");
    target.mSwipeRefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeRefresh, "field 'mSwipeRefresh'"), R.id.swipeRefresh, "field 'mSwipeRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.llNull = null;
    target.mSwipeRefresh = null;
  }
}
