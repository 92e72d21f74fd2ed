/*
 * Wires four views of the list layout into a BBSTopicFragment. bind finds each view by id in the
 * source, casts it and assigns the matching field, and unbind sets the same four fields back to
 * null.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class BBSTopicFragment$$ViewBinder<T extends BBSTopicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // This is a required lookup, so a missing id fails at bind time instead of leaving the field
    // null. The string names the field for that failure.
    view = finder.findRequiredView(source, R.id.id_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.id_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipeRefresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.empty = null;
    target.swipeRefresh = null;
    target.toolbar = null;
  }
}
