/*
 * Binds the six views of a CouponForMedicineAdapter.ViewHolderInValid. bind looks up each id in
 * the source and casts it into the matching holder field, and unbind clears those fields. The
 * holder's constructor reaches this class by calling ButterKnife.bind(this, view).
 */
package cn.fennoto.gancao.doctor.ui.coupon;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class CouponForMedicineAdapter$ViewHolderInValid$$ViewBinder<T extends CouponForMedicineAdapter.ViewHolderInValid> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the field description if the id is missing from
    // the inflated row, so every id here must exist in the layout the adapter inflates for invalid
    // coupons.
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
    view = finder.findRequiredView(source, R.id.tag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tag, "field 'tvTag'");
  }

  @Override public void unbind(T target) {
    target.tvTittle = null;
    target.tvRequired = null;
    target.tvName = null;
    target.tvInstruction = null;
    target.tvTime = null;
    target.tvTag = null;
  }
}
