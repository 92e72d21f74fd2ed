/*
 * Wires the detail screen's views into RecipeOneDetailActivity and releases them again. bind looks
 * up each id in source, casts the view to the field's declared type and assigns it directly to the
 * target's package-visible field; unbind sets those ten fields back to null.
 * ButterKnife.bind(activity) invokes bind, so the layout must already be inflated before it runs.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class RecipeOneDetailActivity$$ViewBinder<T extends RecipeOneDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a missing id fails with the quoted field
   * description instead of leaving a null field; castView reports a type mismatch with the same
   * description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvOrderId, "field 'tvOrderId'");
    target.tvOrderId = finder.castView(view, R.id.tvOrderId, "field 'tvOrderId'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvPatientName, "field 'tvPatientName'");
    target.tvPatientName = finder.castView(view, R.id.tvPatientName, "field 'tvPatientName'");
    view = finder.findRequiredView(source, R.id.tvSymptoms, "field 'tvSymptoms'");
    target.tvSymptoms = finder.castView(view, R.id.tvSymptoms, "field 'tvSymptoms'");
    view = finder.findRequiredView(source, R.id.tvSuggestion, "field 'tvSuggestion'");
    target.tvSuggestion = finder.castView(view, R.id.tvSuggestion, "field 'tvSuggestion'");
    view = finder.findRequiredView(source, R.id.tvOrderType, "field 'tvOrderType'");
    target.tvOrderType = finder.castView(view, R.id.tvOrderType, "field 'tvOrderType'");
    view = finder.findRequiredView(source, R.id.tvDoctorsAdvice, "field 'tvDoctorsAdvice'");
    target.tvDoctorsAdvice = finder.castView(view, R.id.tvDoctorsAdvice, "field 'tvDoctorsAdvice'");
    view = finder.findRequiredView(source, R.id.tvDecoctMethod, "field 'tvDecoctMethod'");
    target.tvDecoctMethod = finder.castView(view, R.id.tvDecoctMethod, "field 'tvDecoctMethod'");
    view = finder.findRequiredView(source, R.id.llDecoctMethod, "field 'llDecoctMethod'");
    target.llDecoctMethod = finder.castView(view, R.id.llDecoctMethod, "field 'llDecoctMethod'");
    view = finder.findRequiredView(source, R.id.tvDoctorsName, "field 'tvDoctorsName'");
    target.tvDoctorsName = finder.castView(view, R.id.tvDoctorsName, "field 'tvDoctorsName'");
  }

  /**
   * Clears every field assigned in bind so the target stops referencing the views; this list must
   * stay in step with bind when a field is added.
   */
  @Override public void unbind(T target) {
    target.tvOrderId = null;
    target.tvTime = null;
    target.tvPatientName = null;
    target.tvSymptoms = null;
    target.tvSuggestion = null;
    target.tvOrderType = null;
    target.tvDoctorsAdvice = null;
    target.tvDecoctMethod = null;
    target.llDecoctMethod = null;
    target.tvDoctorsName = null;
  }
}
