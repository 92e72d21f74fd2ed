/*
 * Fills the list, empty-state and pull-to-refresh fields of a RewardDetailActivity from its layout
 * and clears them again; each id is required to exist, and the swipeRefresh id goes to the field
 * named mSwipeRefresh.
 */
package cn.fennoto.gancao.doctor.ui.invite;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class RewardDetailActivity$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.invite.RewardDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvInvite, "field 'lvInvite'");
    target.lvInvite = finder.castView(view, R.id.lvInvite, "field 'lvInvite'");
    view = finder.findRequiredView(source, R.id.llNull, "field 'llNull'");
    target.llNull = finder.castView(view, R.id.llNull, "field 'llNull'");
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'mSwipeRefresh'");
    target.mSwipeRefresh = finder.castView(view, R.id.swipeRefresh, "field 'mSwipeRefresh'");
  }

  @Override public void unbind(T target) {
    // Nulling the three fields releases the activity's hold on its views.
    target.lvInvite = null;
    target.llNull = null;
    target.mSwipeRefresh = null;
  }
}
