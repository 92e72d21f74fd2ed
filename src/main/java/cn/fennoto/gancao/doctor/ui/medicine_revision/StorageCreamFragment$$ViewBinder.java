/*
 * Binds six views from the fragment's inflated layout into the matching fields of a
 * StorageCreamFragment, and clears them again on unbind. Each lookup is required, so ButterKnife
 * fails at bind time if the layout lacks any of the ids. Each field is found by its resource id
 * and then cast to the field's declared widget type.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class StorageCreamFragment$$ViewBinder<T extends StorageCreamFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mMedicineInfo, "field 'mMedicineInfo'");
    target.mMedicineInfo = finder.castView(view, R.id.mMedicineInfo, "field 'mMedicineInfo'");
    view = finder.findRequiredView(source, R.id.mCreamWay, "field 'mCreamWay'");
    target.mCreamWay = finder.castView(view, R.id.mCreamWay, "field 'mCreamWay'");
    view = finder.findRequiredView(source, R.id.mReduction, "field 'mReduction'");
    target.mReduction = finder.castView(view, R.id.mReduction, "field 'mReduction'");
    view = finder.findRequiredView(source, R.id.mAdvice, "field 'mAdvice'");
    target.mAdvice = finder.castView(view, R.id.mAdvice, "field 'mAdvice'");
    // The mMoney field is bound from the resource id myMoney, not from an id with the field's own
    // name.
    view = finder.findRequiredView(source, R.id.myMoney, "field 'mMoney'");
    target.mMoney = finder.castView(view, R.id.myMoney, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.llContainer, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.llContainer, "field 'llContainer'");
  }

  @Override
  public void unbind(T target) {
    // The six fields set in bind are all reset to null so the target no longer holds the views.
    target.mMedicineInfo = null;
    target.mCreamWay = null;
    target.mReduction = null;
    target.mAdvice = null;
    target.mMoney = null;
    target.llContainer = null;
  }
}
