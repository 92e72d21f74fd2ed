/*
 * Copies five views from the inflated layout into the fragment's matching fields by resource id,
 * and unbind sets those fields back to null so the fragment holds no view references afterwards.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class StorageChineseFragment$$ViewBinder<T extends StorageChineseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup is required, so a layout without one of these ids fails at bind time with a
    // message naming the field; castView converts the view to the field's declared type.
    View view;
    view = finder.findRequiredView(source, R.id.mMedicineInfo, "field 'mMedicineInfo'");
    target.mMedicineInfo = finder.castView(view, R.id.mMedicineInfo, "field 'mMedicineInfo'");
    view = finder.findRequiredView(source, R.id.mMoney, "field 'mMoney'");
    target.mMoney = finder.castView(view, R.id.mMoney, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.llContainer, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.llContainer, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.mAdvice, "field 'mAdvice'");
    target.mAdvice = finder.castView(view, R.id.mAdvice, "field 'mAdvice'");
    view = finder.findRequiredView(source, R.id.mReduction, "field 'mReduction'");
    target.mReduction = finder.castView(view, R.id.mReduction, "field 'mReduction'");
  }

  /**
   * Clears exactly the five fields that bind assigned.
   */
  @Override
  public void unbind(T target) {
    target.mMedicineInfo = null;
    target.mMoney = null;
    target.llContainer = null;
    target.mAdvice = null;
    target.mReduction = null;
  }
}
