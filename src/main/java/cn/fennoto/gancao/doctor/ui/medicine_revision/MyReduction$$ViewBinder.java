/*
 * Connects MyReduction's four annotated view fields to views in an inflated layout through
 * ButterKnife. bind looks up each id with findRequiredView, which fails with the quoted field
 * description when the layout lacks that id, then casts the view to the field's declared type.
 * unbind sets the same four fields back to null so the target no longer holds the views.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiMoneyDoctor;

public class MyReduction$$ViewBinder<T extends MyReduction> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llCoupon, "field 'llCoupon'");
    target.llCoupon = finder.castView(view, R.id.llCoupon, "field 'llCoupon'");
    view = finder.findRequiredView(source, R.id.tvCoupon, "field 'tvCoupon'");
    target.tvCoupon = finder.castView(view, R.id.tvCoupon, "field 'tvCoupon'");
    view = finder.findRequiredView(source, R.id.ll_all_coupon, "field 'll_all_coupon'");
    target.ll_all_coupon = finder.castView(view, R.id.ll_all_coupon, "field 'll_all_coupon'");
    // The layout id money_doctor feeds the field mMoneyDoc, so here the id and the field name
    // differ.
    view = finder.findRequiredView(source, R.id.money_doctor, "field 'mMoneyDoc'");
    target.mMoneyDoc = finder.castView(view, R.id.money_doctor, "field 'mMoneyDoc'");
  }

  @Override public void unbind(T target) {
    target.llCoupon = null;
    target.tvCoupon = null;
    target.ll_all_coupon = null;
    target.mMoneyDoc = null;
  }
}
