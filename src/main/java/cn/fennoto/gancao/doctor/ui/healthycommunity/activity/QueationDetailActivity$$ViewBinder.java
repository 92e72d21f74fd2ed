/*
 * Looks up the three views the question detail screen needs by resource id, casts each to its
 * field type and assigns it to the target activity; unbind clears the same fields.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class QueationDetailActivity$$ViewBinder<T extends QueationDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so bind fails with the quoted field description if the inflated
    // layout lacks one of these ids.
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'mSwipeRefresh'");
    target.mSwipeRefresh = finder.castView(view, R.id.swipeRefresh, "field 'mSwipeRefresh'");
    view = finder.findRequiredView(source, R.id.lvQuestion, "field 'lvQuestion'");
    target.lvQuestion = finder.castView(view, R.id.lvQuestion, "field 'lvQuestion'");
    view = finder.findRequiredView(source, R.id.ll_data_empty, "field 'll_data_empty'");
    target.ll_data_empty = finder.castView(view, R.id.ll_data_empty, "field 'll_data_empty'");
  }

  /**
   * Sets every bound field back to null so the activity keeps no references to the old views.
   */
  @Override public void unbind(T target) {
    target.mSwipeRefresh = null;
    target.lvQuestion = null;
    target.ll_data_empty = null;
  }
}
