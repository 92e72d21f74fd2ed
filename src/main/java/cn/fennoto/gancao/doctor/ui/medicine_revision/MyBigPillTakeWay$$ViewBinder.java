/*
 * Binds the ten view fields of a MyBigPillTakeWay to views found by resource id, and releases them
 * again. bind looks up each view in the source with findRequiredView, then casts it to the field's
 * declared type. Each lookup passes a field description that is used when reporting a failure.
 * unbind sets every field back to null so the target no longer references those views.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.medicine_revision.widgets.MyHorizontalView;

public class MyBigPillTakeWay$$ViewBinder<T extends MyBigPillTakeWay> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the layout given as source must contain all ten ids. The target
   * fields are package-visible, which lets this class assign them directly.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pillType, "field 'pillType'");
    target.pillType = finder.castView(view, R.id.pillType, "field 'pillType'");
    view = finder.findRequiredView(source, R.id.takeDays, "field 'takeDays'");
    target.takeDays = finder.castView(view, R.id.takeDays, "field 'takeDays'");
    view = finder.findRequiredView(source, R.id.takeUnit, "field 'takeUnit'");
    target.takeUnit = finder.castView(view, R.id.takeUnit, "field 'takeUnit'");
    view = finder.findRequiredView(source, R.id.takeUsedays, "field 'takeUsedays'");
    target.takeUsedays = finder.castView(view, R.id.takeUsedays, "field 'takeUsedays'");
    view = finder.findRequiredView(source, R.id.takeTimes, "field 'takeTimes'");
    target.takeTimes = finder.castView(view, R.id.takeTimes, "field 'takeTimes'");
    view = finder.findRequiredView(source, R.id.et_tie, "field 'etTie'");
    target.etTie = finder.castView(view, R.id.et_tie, "field 'etTie'");
    view = finder.findRequiredView(source, R.id.tvTag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tvTag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.tvTag2, "field 'tvTag2'");
    target.tvTag2 = finder.castView(view, R.id.tvTag2, "field 'tvTag2'");
    view = finder.findRequiredView(source, R.id.tvTie, "field 'tvTie'");
    target.tvTie = finder.castView(view, R.id.tvTie, "field 'tvTie'");
    view = finder.findRequiredView(source, R.id.llPillAdvice, "field 'llPillAdvice'");
    target.llPillAdvice = finder.castView(view, R.id.llPillAdvice, "field 'llPillAdvice'");
  }

  /**
   * Nulls exactly the ten fields that bind assigned. Any use of them on the target after this call
   * meets null.
   */
  @Override public void unbind(T target) {
    target.pillType = null;
    target.takeDays = null;
    target.takeUnit = null;
    target.takeUsedays = null;
    target.takeTimes = null;
    target.etTie = null;
    target.tvTag = null;
    target.tvTag2 = null;
    target.tvTie = null;
    target.llPillAdvice = null;
  }
}
