/*
 * Wires StorageGaoFragment's views into the fragment and releases them. bind finds each required
 * id in source, casts it to the field's type (three CheckBoxes and four custom widgets) and
 * assigns the package-visible field; unbind nulls the same seven fields. The fragment calls
 * ButterKnife.bind(this, rootView) only once, right after inflating its layout.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiCoupon;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiMoney;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiResult;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiStorageDetail;

public class StorageGaoFragment$$ViewBinder<T extends StorageGaoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of another type fails here with the quoted field name, so every field
   * is non-null once bind returns.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.storage, "field 'mStorage'");
    target.mStorage = finder.<MrLiStorageDetail>castView(view, R.id.storage, "field 'mStorage'");
    view = finder.findRequiredView(source, R.id.cb_liujin, "field 'cb_liujin'");
    target.cb_liujin = finder.<CheckBox>castView(view, R.id.cb_liujin, "field 'cb_liujin'");
    view = finder.findRequiredView(source, R.id.cb_ganqie, "field 'cb_ganqie'");
    target.cb_ganqie = finder.<CheckBox>castView(view, R.id.cb_ganqie, "field 'cb_ganqie'");
    view = finder.findRequiredView(source, R.id.cb_gaoti, "field 'cb_gaoti'");
    target.cb_gaoti = finder.<CheckBox>castView(view, R.id.cb_gaoti, "field 'cb_gaoti'");
    view = finder.findRequiredView(source, R.id.result, "field 'mResult'");
    target.mResult = finder.<MrLiResult>castView(view, R.id.result, "field 'mResult'");
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = finder.<MrLiMoney>castView(view, R.id.money, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.coupon, "field 'mCoupon'");
    target.mCoupon = finder.<MrLiCoupon>castView(view, R.id.coupon, "field 'mCoupon'");
  }

  /**
   * Order mirrors bind; a field added there needs clearing here too.
   */
  @Override public void unbind(T target) {
    target.mStorage = null;
    target.cb_liujin = null;
    target.cb_ganqie = null;
    target.cb_gaoti = null;
    target.mResult = null;
    target.mMoney = null;
    target.mCoupon = null;
  }
}
