/*
 * Connects the eleven @Bind fields of MyPillTakeMedicineWay to their views. bind looks each id up
 * in source through the Finder, casts the view to the field's type and stores it on target; unbind
 * sets the same fields back to null so the target stops holding the views. bind must run before
 * the target touches any of these fields.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class MyPillTakeMedicineWay$$ViewBinder<T extends MyPillTakeMedicineWay> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from source, so a layout lacking any of these
   * views fails here instead of later; the quoted text names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llPillWay, "field 'llPillWay'");
    target.llPillWay = finder.castView(view, R.id.llPillWay, "field 'llPillWay'");
    view = finder.findRequiredView(source, R.id.llTakeTime, "field 'llTakeTime'");
    target.llTakeTime = finder.castView(view, R.id.llTakeTime, "field 'llTakeTime'");
    view = finder.findRequiredView(source, R.id.tvPillWay, "field 'tvPillWay'");
    target.tvPillWay = finder.castView(view, R.id.tvPillWay, "field 'tvPillWay'");
    view = finder.findRequiredView(source, R.id.tvTakTime, "field 'tvTakTime'");
    target.tvTakTime = finder.castView(view, R.id.tvTakTime, "field 'tvTakTime'");
    // The layout id et_tie is spelled differently from the field etTie; the message uses the field
    // name.
    view = finder.findRequiredView(source, R.id.et_tie, "field 'etTie'");
    target.etTie = finder.castView(view, R.id.et_tie, "field 'etTie'");
    view = finder.findRequiredView(source, R.id.tvTag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tvTag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.tvTag2, "field 'tvTag2'");
    target.tvTag2 = finder.castView(view, R.id.tvTag2, "field 'tvTag2'");
    view = finder.findRequiredView(source, R.id.etTimes, "field 'etTimes'");
    target.etTimes = finder.castView(view, R.id.etTimes, "field 'etTimes'");
    view = finder.findRequiredView(source, R.id.etUnit, "field 'etUnit'");
    target.etUnit = finder.castView(view, R.id.etUnit, "field 'etUnit'");
    view = finder.findRequiredView(source, R.id.etTakeDays, "field 'etTakeDays'");
    target.etTakeDays = finder.castView(view, R.id.etTakeDays, "field 'etTakeDays'");
    view = finder.findRequiredView(source, R.id.llInfo, "field 'llInfo'");
    target.llInfo = finder.castView(view, R.id.llInfo, "field 'llInfo'");
  }

  /**
   * Clears exactly the fields bind set, in the same order; after this the target's view fields
   * stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.llPillWay = null;
    target.llTakeTime = null;
    target.tvPillWay = null;
    target.tvTakTime = null;
    target.etTie = null;
    target.tvTag = null;
    target.tvTag2 = null;
    target.etTimes = null;
    target.etUnit = null;
    target.etTakeDays = null;
    target.llInfo = null;
  }
}
