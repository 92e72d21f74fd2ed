/*
 * Binds the five text views of a CouponNewAdapter.ViewHolderValid from the source view into its
 * fields, and nulls them on unbind.
 */
package cn.fennoto.gancao.doctor.ui.coupon;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class CouponNewAdapter$ViewHolderValid$$ViewBinder<T extends CouponNewAdapter.ViewHolderValid> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error quoting the field description when an id is missing, so
    // item_coupon_valid_me, which the adapter inflates for valid rows, must contain all five ids.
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

  /**
   * The valid holder has no tag view, so there are only five fields to clear.
   */
  @Override public void unbind(T target) {
    target.tvTittle = null;
    target.tvRequired = null;
    target.tvName = null;
    target.tvInstruction = null;
    target.tvTime = null;
  }
}
