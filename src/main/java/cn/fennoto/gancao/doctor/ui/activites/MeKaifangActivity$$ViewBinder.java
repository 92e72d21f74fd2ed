/*
 * Binds MeKaifangActivity's list, pull-to-refresh and empty-state fields to views in its layout by
 * id, failing if any id is missing. unbind clears all three so the activity no longer holds them.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class MeKaifangActivity$$ViewBinder<T extends MeKaifangActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    // The description names the Java field (llNull), not the id (ll_data_empty), so that is what a
    // binding error shows.
    view = finder.findRequiredView(source, R.id.ll_data_empty, "field 'llNull'");
    target.llNull = finder.castView(view, R.id.ll_data_empty, "field 'llNull'");
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'mSwipeRefresh'");
    target.mSwipeRefresh = finder.castView(view, R.id.swipeRefresh, "field 'mSwipeRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.llNull = null;
    target.mSwipeRefresh = null;
  }
}
