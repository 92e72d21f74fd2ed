/*
 * ButterKnife binder for CouponAdapter's ViewHolderInValid; ButterKnife.bind in the holder's
 * constructor calls bind, which finds five text views in the row and stores them in the holder.
 */
package cn.fennoto.gancao.doctor.ui.coupon;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

// Generated code from Butter Knife. Do not modify!
public class CouponAdapter$ViewHolderInValid$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.coupon.CouponAdapter.ViewHolderInValid> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // All five ids must exist in the invalid row layout; a missing id or wrong view type stops
    // binding with an error naming the field.
    view = finder.findRequiredView(source, R.id.title, "field 'tvTittle'");
    target.tvTittle = finder.castView(view, R.id.title, "field 'tvTittle'");
    view = finder.findRequiredView(source, R.id.required, "field 'tvRequired'");
    target.tvRequired = finder.castView(view, R.id.required, "field 'tvRequired'");
    view = finder.findRequiredView(source, R.id.name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.instruction, "field 'tvInstruction'");
    target.tvInstruction = finder.castView(view, R.id.instruction, "field 'tvInstruction'");
    view = finder.findRequiredView(source, R.id.time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.time, "field 'tvTime'");
  }

  @Override public void unbind(T target) {
    // Releases the holder's references to the row's text views by nulling each field.
    target.tvTittle = null;
    target.tvRequired = null;
    target.tvName = null;
    target.tvInstruction = null;
    target.tvTime = null;
  }
}
