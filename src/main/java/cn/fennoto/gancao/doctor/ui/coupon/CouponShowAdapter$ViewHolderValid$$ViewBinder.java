/*
 * Copies the views of one inflated coupon row into a CouponShowAdapter.ViewHolderValid, following
 * ButterKnife's ViewBinder contract. bind runs when the holder's constructor calls
 * ButterKnife.bind, and looks up each id in the source view before assigning it to the matching
 * field. unbind sets the same ten fields back to null, so the holder must not be used after it.
 */
package cn.fennoto.gancao.doctor.ui.coupon;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class CouponShowAdapter$ViewHolderValid$$ViewBinder<T extends CouponShowAdapter.ViewHolderValid> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the source lacks the id, so every id
    // here must exist in item_coupon_show. vDivider is a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
    target.vDivider = view;
    view = finder.findRequiredView(source, R.id.tvDis, "field 'tvDis'");
    // castView converts the found view to the field's declared type. tvFlag becomes a LabelView
    // through the same call.
    target.tvDis = finder.castView(view, R.id.tvDis, "field 'tvDis'");
    view = finder.findRequiredView(source, R.id.tvRmb, "field 'tvRmb'");
    target.tvRmb = finder.castView(view, R.id.tvRmb, "field 'tvRmb'");
    view = finder.findRequiredView(source, R.id.tvUse, "field 'tvUse'");
    target.tvUse = finder.castView(view, R.id.tvUse, "field 'tvUse'");
    view = finder.findRequiredView(source, R.id.tvValue, "field 'tvValue'");
    target.tvValue = finder.castView(view, R.id.tvValue, "field 'tvValue'");
    view = finder.findRequiredView(source, R.id.tvValueTag, "field 'tvValueTag'");
    target.tvValueTag = finder.castView(view, R.id.tvValueTag, "field 'tvValueTag'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvNameTag, "field 'tvNameTag'");
    target.tvNameTag = finder.castView(view, R.id.tvNameTag, "field 'tvNameTag'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvFlag, "field 'tvFlag'");
    target.tvFlag = finder.castView(view, R.id.tvFlag, "field 'tvFlag'");
  }

  /**
   * Clears exactly the fields that bind filled, in the same order.
   */
  @Override public void unbind(T target) {
    target.vDivider = null;
    target.tvDis = null;
    target.tvRmb = null;
    target.tvUse = null;
    target.tvValue = null;
    target.tvValueTag = null;
    target.tvName = null;
    target.tvNameTag = null;
    target.tvTime = null;
    target.tvFlag = null;
  }
}
