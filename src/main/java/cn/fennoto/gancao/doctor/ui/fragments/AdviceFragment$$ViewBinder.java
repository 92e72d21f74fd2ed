/*
 * Connects AdviceFragment's list and swipe-refresh fields to views in the source: bind looks up
 * each required view by id and casts it into the fragment's package-visible field, and unbind sets
 * both fields back to null.
 */
package cn.fennoto.gancao.doctor.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class AdviceFragment$$ViewBinder<T extends AdviceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field text is only used to describe the field in the error raised when the view
    // is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipeRefresh, "field 'swipeRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.swipeRefresh = null;
  }
}
