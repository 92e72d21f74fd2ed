/*
 * Binds the seven views of a CouponForMedicineAdapter.ViewHolderValid, including the checkbox and
 * the ll_coupon row container. bind fills the holder fields from the source view, and unbind nulls
 * them again.
 */
package cn.fennoto.gancao.doctor.ui.coupon;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class CouponForMedicineAdapter$ViewHolderValid$$ViewBinder<T extends CouponForMedicineAdapter.ViewHolderValid> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails with an error that quotes the given field description, so the
    // valid-coupon layout must contain all seven ids.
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
    view = finder.findRequiredView(source, R.id.ll_coupon, "field 'll_coupon'");
    target.ll_coupon = finder.castView(view, R.id.ll_coupon, "field 'll_coupon'");
    // castView casts to the declared field type, so the view with id cb must be a CheckBox and
    // ll_coupon a LinearLayout, or an error naming the field is raised.
    view = finder.findRequiredView(source, R.id.cb, "field 'cb'");
    target.cb = finder.castView(view, R.id.cb, "field 'cb'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.tvTittle = null;
    target.tvRequired = null;
    target.tvName = null;
    target.tvInstruction = null;
    target.tvTime = null;
    target.ll_coupon = null;
    target.cb = null;
  }
}
