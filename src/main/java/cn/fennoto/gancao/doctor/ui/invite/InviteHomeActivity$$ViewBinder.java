/*
 * Fills the five view fields of an InviteHomeActivity from its inflated layout and clears them
 * again. bind looks each id up in source with findRequiredView, which requires the view to exist
 * and uses the quoted field name in its failure message, then casts it to the field's type; unbind
 * sets the same five fields to null.
 */
package cn.fennoto.gancao.doctor.ui.invite;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class InviteHomeActivity$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.invite.InviteHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.invite_success, "field 'invite_success'");
    target.invite_success = finder.castView(view, R.id.invite_success, "field 'invite_success'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tv_detail'");
    target.tv_detail = finder.castView(view, R.id.tv_detail, "field 'tv_detail'");
    view = finder.findRequiredView(source, R.id.rl_direct_invite, "field 'rl_direct_invite'");
    target.rl_direct_invite = finder.castView(view, R.id.rl_direct_invite, "field 'rl_direct_invite'");
    view = finder.findRequiredView(source, R.id.rl_common_invite, "field 'rl_common_invite'");
    target.rl_common_invite = finder.castView(view, R.id.rl_common_invite, "field 'rl_common_invite'");
  }

  @Override public void unbind(T target) {
    // Nulling drops the activity's references to its views once they are no longer used.
    target.webview = null;
    target.invite_success = null;
    target.tv_detail = null;
    target.rl_direct_invite = null;
    target.rl_common_invite = null;
  }
}
