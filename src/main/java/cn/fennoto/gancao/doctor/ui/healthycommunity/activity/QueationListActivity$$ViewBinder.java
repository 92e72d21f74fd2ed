/*
 * Looks up the question list screen's RecyclerView, empty-state layout and SwipeRefreshLayout by
 * id, casts each to its field type and assigns it to the target activity; unbind sets all three
 * back to null.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class QueationListActivity$$ViewBinder<T extends QueationListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids makes bind fail with the
    // quoted field name.
    view = finder.findRequiredView(source, R.id.id_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.id_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipeRefresh, "field 'swipeRefresh'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.empty = null;
    target.swipeRefresh = null;
  }
}
