/*
 * Fills NoteDisplayActivity's four view fields from its layout when bind runs, and sets them back
 * to null in unbind. Each view is found by its resource id, then cast to the field's widget type.
 */
package cn.fennoto.gancao.doctor.ui.casemanager;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class NoteDisplayActivity$$ViewBinder<T extends NoteDisplayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id fails at this point instead of leaving a null field.
   * The quoted field text is used to name the view in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = (TextView) finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.tv_note, "field 'tv_note'");
    target.tv_note = (TextView) finder.castView(view, R.id.tv_note, "field 'tv_note'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = (LinearLayout) finder.castView(view, R.id.ll_container, "field 'll_container'");
    // The edit button comes from the et_search id. This is the same id that the @Bind annotation
    // uses and that onClick tests for.
    view = finder.findRequiredView(source, R.id.et_search, "field 'btnEdit'");
    target.btnEdit = (Button) finder.castView(view, R.id.et_search, "field 'btnEdit'");
  }

  @Override public void unbind(T target) {
    target.tv_date = null;
    target.tv_note = null;
    target.ll_container = null;
    target.btnEdit = null;
  }
}
