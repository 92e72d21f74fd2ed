/*
 * Fills AnswerHistoryActivity's two @Bind fields from its inflated layout when ButterKnife.bind
 * runs, and clears them again in unbind. findRequiredView fails when an id is absent, and the
 * quoted text names the field in that error.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.fennoto.gancao.doctor.R;

public class AnswerHistoryActivity$$ViewBinder<T extends AnswerHistoryActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'mSwipeRefresh'");
    target.mSwipeRefresh = finder.castView(view, R.id.swipeRefresh, "field 'mSwipeRefresh'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mSwipeRefresh = null;
  }
}
