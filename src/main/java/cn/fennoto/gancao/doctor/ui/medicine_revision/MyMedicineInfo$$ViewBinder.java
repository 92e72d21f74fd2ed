/*
 * Connects a MyMedicineInfo to the views of its layout and releases them again. bind looks up each
 * of the eleven view IDs under the given source through the finder, casts the view to the field's
 * type and stores it in the target. unbind sets the same eleven fields back to null.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

// Generated code from Butter Knife. Do not modify!
public class MyMedicineInfo$$ViewBinder<T extends MyMedicineInfo> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView gets a description of each field, so a layout missing one of these IDs throws
   * at bind time instead of leaving the field null. castView then turns the found View into the
   * field's declared type, such as LinearLayout or TextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mContainer = finder.castView((View) finder.findRequiredView(source, R.id.llContainer, "field 'mContainer'"), R.id.llContainer, "field 'mContainer'");
    target.tvCount = finder.castView((View) finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'"), R.id.tvCount, "field 'tvCount'");
    target.tvWeight = finder.castView((View) finder.findRequiredView(source, R.id.tvWeight, "field 'tvWeight'"), R.id.tvWeight, "field 'tvWeight'");
    target.tvMoney = finder.castView((View) finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'"), R.id.tvMoney, "field 'tvMoney'");
    target.ll_edit = finder.castView((View) finder.findRequiredView(source, R.id.ll_edit, "field 'll_edit'"), R.id.ll_edit, "field 'll_edit'");
    target.tvEditMedicine = finder.castView((View) finder.findRequiredView(source, R.id.tvEditMedicine, "field 'tvEditMedicine'"), R.id.tvEditMedicine, "field 'tvEditMedicine'");
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvStorageId = finder.castView((View) finder.findRequiredView(source, R.id.tvStorageId, "field 'tvStorageId'"), R.id.tvStorageId, "field 'tvStorageId'");
    target.tvShort = finder.castView((View) finder.findRequiredView(source, R.id.tvShort, "field 'tvShort'"), R.id.tvShort, "field 'tvShort'");
    target.llTip = finder.castView((View) finder.findRequiredView(source, R.id.llTip, "field 'llTip'"), R.id.llTip, "field 'llTip'");
    target.tvTittle = finder.castView((View) finder.findRequiredView(source, R.id.tvTittle, "field 'tvTittle'"), R.id.tvTittle, "field 'tvTittle'");
  }

  /**
   * Clearing every field drops the target's references to the inflated views, so the bound fields
   * must not be used again until bind runs.
   */
  @Override public void unbind(T target) {
    target.mContainer = null;
    target.tvCount = null;
    target.tvWeight = null;
    target.tvMoney = null;
    target.ll_edit = null;
    target.tvEditMedicine = null;
    target.tvName = null;
    target.tvStorageId = null;
    target.tvShort = null;
    target.llTip = null;
    target.tvTittle = null;
  }
}
