/*
 * Looks up each view that MyTakeMedicineWay needs in an inflated layout by resource ID, casts it
 * to the field's widget type and assigns it to the matching field on the target, then clears those
 * fields again in unbind. Every lookup uses findRequiredView, so bind fails if any one of the IDs
 * is missing from the layout. MyTakeMedicineWay calls bind right after inflating its layout and
 * before it wires any listeners, so the fields are filled before they are used.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

/**
 * The binder is generic in T so that the same code serves MyTakeMedicineWay and any subclass of
 * it.
 */
public class MyTakeMedicineWay$$ViewBinder<T extends MyTakeMedicineWay> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llDecocWayDetail, "field 'llDecocWayDetail'");
    target.llDecocWayDetail = finder.castView(view, R.id.llDecocWayDetail, "field 'llDecocWayDetail'");
    view = finder.findRequiredView(source, R.id.llTakeTime, "field 'llTakeTime'");
    target.llTakeTime = finder.castView(view, R.id.llTakeTime, "field 'llTakeTime'");
    view = finder.findRequiredView(source, R.id.tvDecoctWay, "field 'tvDecoctWay'");
    target.tvDecoctWay = finder.castView(view, R.id.tvDecoctWay, "field 'tvDecoctWay'");
    view = finder.findRequiredView(source, R.id.tvTakTime, "field 'tvTakTime'");
    target.tvTakTime = finder.castView(view, R.id.tvTakTime, "field 'tvTakTime'");
    view = finder.findRequiredView(source, R.id.llExternal, "field 'llExternal'");
    target.llExternal = finder.castView(view, R.id.llExternal, "field 'llExternal'");
    view = finder.findRequiredView(source, R.id.et_tie, "field 'etTie'");
    target.etTie = finder.castView(view, R.id.et_tie, "field 'etTie'");
    view = finder.findRequiredView(source, R.id.etBrief, "field 'etBrief'");
    target.etBrief = finder.castView(view, R.id.etBrief, "field 'etBrief'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    // The layout ID and the field name differ here: the view with ID cbOrally fills rbOrally, and
    // cbExternal fills rbExternal in the next pair.
    view = finder.findRequiredView(source, R.id.cbOrally, "field 'rbOrally'");
    target.rbOrally = finder.castView(view, R.id.cbOrally, "field 'rbOrally'");
    view = finder.findRequiredView(source, R.id.cbExternal, "field 'rbExternal'");
    target.rbExternal = finder.castView(view, R.id.cbExternal, "field 'rbExternal'");
    view = finder.findRequiredView(source, R.id.tvTie, "field 'tvTie'");
    target.tvTie = finder.castView(view, R.id.tvTie, "field 'tvTie'");
    view = finder.findRequiredView(source, R.id.tvDecoctWayTittle, "field 'tvDecoctWayTittle'");
    target.tvDecoctWayTittle = finder.castView(view, R.id.tvDecoctWayTittle, "field 'tvDecoctWayTittle'");
    view = finder.findRequiredView(source, R.id.tvTakTimeTittle, "field 'tvTakTimeTittle'");
    target.tvTakTimeTittle = finder.castView(view, R.id.tvTakTimeTittle, "field 'tvTakTimeTittle'");
    view = finder.findRequiredView(source, R.id.tvUseModeTittle, "field 'tvUseModeTittle'");
    target.tvUseModeTittle = finder.castView(view, R.id.tvUseModeTittle, "field 'tvUseModeTittle'");
    view = finder.findRequiredView(source, R.id.rbDecoct, "field 'rbDecoct'");
    target.rbDecoct = finder.castView(view, R.id.rbDecoct, "field 'rbDecoct'");
    view = finder.findRequiredView(source, R.id.rbDecoctNot, "field 'rbDecoctNot'");
    target.rbDecoctNot = finder.castView(view, R.id.rbDecoctNot, "field 'rbDecoctNot'");
    view = finder.findRequiredView(source, R.id.rgDecoct, "field 'rgDecoct'");
    target.rgDecoct = finder.castView(view, R.id.rgDecoct, "field 'rgDecoct'");
    view = finder.findRequiredView(source, R.id.tvBriefTittle, "field 'tvBriefTittle'");
    target.tvBriefTittle = finder.castView(view, R.id.tvBriefTittle, "field 'tvBriefTittle'");
  }

  /**
   * Nulls the same 18 fields that bind filled, so the target stops holding on to its views once
   * they are released.
   */
  @Override
  public void unbind(T target) {
    target.llDecocWayDetail = null;
    target.llTakeTime = null;
    target.tvDecoctWay = null;
    target.tvTakTime = null;
    target.llExternal = null;
    target.etTie = null;
    target.etBrief = null;
    target.radioGroup = null;
    target.rbOrally = null;
    target.rbExternal = null;
    target.tvTie = null;
    target.tvDecoctWayTittle = null;
    target.tvTakTimeTittle = null;
    target.tvUseModeTittle = null;
    target.rbDecoct = null;
    target.rbDecoctNot = null;
    target.rgDecoct = null;
    target.tvBriefTittle = null;
  }
}
