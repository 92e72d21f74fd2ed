/*
 * Generated ButterKnife binder for MyGranuleMedicineWay: bind looks up twelve views by resource id
 * and assigns them to the target's package-visible fields, and unbind sets those same fields back
 * to null. Field names don't always match ids: R.id.et_tie fills etTie, and R.id.cbOrally and
 * R.id.cbExternal fill the RadioButton fields rbOrally and rbExternal.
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

public class MyGranuleMedicineWay$$ViewBinder<T extends MyGranuleMedicineWay> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is absent from the inflated
   * layout. castView casts to the declared field type, so a view of a mismatched type fails here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.tvUseModeTittle, "field 'tvUseModeTittle'");
    target.tvUseModeTittle = finder.castView(view, R.id.tvUseModeTittle, "field 'tvUseModeTittle'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.cbOrally, "field 'rbOrally'");
    target.rbOrally = finder.castView(view, R.id.cbOrally, "field 'rbOrally'");
    view = finder.findRequiredView(source, R.id.cbExternal, "field 'rbExternal'");
    target.rbExternal = finder.castView(view, R.id.cbExternal, "field 'rbExternal'");
    view = finder.findRequiredView(source, R.id.tvTie, "field 'tvTie'");
    target.tvTie = finder.castView(view, R.id.tvTie, "field 'tvTie'");
    view = finder.findRequiredView(source, R.id.tvBriefTittle, "field 'tvBriefTittle'");
    target.tvBriefTittle = finder.castView(view, R.id.tvBriefTittle, "field 'tvBriefTittle'");
  }

  /**
   * Only the twelve bound fields are cleared; the target's other view references, such as
   * tvTakManner and llTakeManner, are left as they are.
   */
  @Override public void unbind(T target) {
    target.llTakeTime = null;
    target.tvDecoctWay = null;
    target.tvTakTime = null;
    target.llExternal = null;
    target.etTie = null;
    target.etBrief = null;
    target.tvUseModeTittle = null;
    target.radioGroup = null;
    target.rbOrally = null;
    target.rbExternal = null;
    target.tvTie = null;
    target.tvBriefTittle = null;
  }
}
