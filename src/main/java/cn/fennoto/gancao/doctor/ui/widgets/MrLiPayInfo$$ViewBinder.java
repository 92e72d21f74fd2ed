/*
 * Wires the views of a MrLiPayInfo pay panel to its fields, and clears them again. bind looks up
 * each required view by id in the given source, casts it to the field's declared type and stores
 * it on the target. unbind sets the same thirteen fields back to null. MrLiPayInfo passes its
 * dialog content view as the source, so every id must exist in that layout.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.fennoto.gancao.doctor.R;

public class MrLiPayInfo$$ViewBinder<T extends MrLiPayInfo> implements ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field when the id is absent from
   * source, so a missing view never leaves a field silently null. castView then casts to the
   * field's type, and a view of another class fails the same way.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    target.llAliPay = finder.castView((View)finder.findRequiredView(source, R.id.llAliPay, "field 'llAliPay'"), R.id.llAliPay, "field 'llAliPay'");
    target.llWXPay = finder.castView((View)finder.findRequiredView(source, R.id.llWXPay, "field 'llWXPay'"), R.id.llWXPay, "field 'llWXPay'");
    target.llYWTPay = finder.castView((View)finder.findRequiredView(source, R.id.llYWTPay, "field 'llYWTPay'"), R.id.llYWTPay, "field 'llYWTPay'");
    target.llAliPayAgent = finder.castView((View)finder.findRequiredView(source, R.id.llAliPayAgent, "field 'llAliPayAgent'"), R.id.llAliPayAgent, "field 'llAliPayAgent'");
    target.llWXPayAgent = finder.castView((View)finder.findRequiredView(source, R.id.llWXPayAgent, "field 'llWXPayAgent'"), R.id.llWXPayAgent, "field 'llWXPayAgent'");
    target.rbAliPay = finder.castView((View)finder.findRequiredView(source, R.id.rbAliPay, "field 'rbAliPay'"), R.id.rbAliPay, "field 'rbAliPay'");
    target.rbWXPay = finder.castView((View)finder.findRequiredView(source, R.id.rbWXPay, "field 'rbWXPay'"), R.id.rbWXPay, "field 'rbWXPay'");
    target.rbYWTPay = finder.castView((View)finder.findRequiredView(source, R.id.rbYWTPay, "field 'rbYWTPay'"), R.id.rbYWTPay, "field 'rbYWTPay'");
    target.rbAliPayAgent = finder.castView((View)finder.findRequiredView(source, R.id.rbAliPayAgent, "field 'rbAliPayAgent'"), R.id.rbAliPayAgent, "field 'rbAliPayAgent'");
    target.rbWXPayAgent = finder.castView((View)finder.findRequiredView(source, R.id.rbWXPayAgent, "field 'rbWXPayAgent'"), R.id.rbWXPayAgent, "field 'rbWXPayAgent'");
    target.tvDialogMoney = finder.castView((View)finder.findRequiredView(source, R.id.tvDialogMoney, "field 'tvDialogMoney'"), R.id.tvDialogMoney, "field 'tvDialogMoney'");
    target.rl_del = finder.castView((View)finder.findRequiredView(source, R.id.rl_del, "field 'rl_del'"), R.id.rl_del, "field 'rl_del'");
    target.btnSubmit = finder.castView((View)finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'"), R.id.btnSubmit, "field 'btnSubmit'");
  }

  /**
   * Drops every reference that bind set, so the target holds no views afterwards. Any use of these
   * fields after unbind meets null.
   */
  @Override
  public void unbind(T target) {
    target.llAliPay = null;
    target.llWXPay = null;
    target.llYWTPay = null;
    target.llAliPayAgent = null;
    target.llWXPayAgent = null;
    target.rbAliPay = null;
    target.rbWXPay = null;
    target.rbYWTPay = null;
    target.rbAliPayAgent = null;
    target.rbWXPayAgent = null;
    target.tvDialogMoney = null;
    target.rl_del = null;
    target.btnSubmit = null;
  }
}
