/*
 * Generated ButterKnife binder for ConfirmDrugActivity: bind fills its seven @Bind fields (the two
 * summary labels, the clear label, the signature view, two buttons and the tip) from the layout,
 * and unbind sets each back to null.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class ConfirmDrugActivity$$ViewBinder<T extends ConfirmDrugActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups use findRequiredView, so a missing id stops binding with an error naming the field;
   * the signView view must cast to GestureSignatureView, the field's declared type, or castView
   * fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvExcess, "field 'tvExcess'");
    target.tvExcess = finder.castView(view, R.id.tvExcess, "field 'tvExcess'");
    view = finder.findRequiredView(source, R.id.tvRestrict, "field 'tvRestrict'");
    target.tvRestrict = finder.castView(view, R.id.tvRestrict, "field 'tvRestrict'");
    view = finder.findRequiredView(source, R.id.tvClear, "field 'tvClear'");
    target.tvClear = finder.castView(view, R.id.tvClear, "field 'tvClear'");
    view = finder.findRequiredView(source, R.id.signView, "field 'signView'");
    target.signView = finder.castView(view, R.id.signView, "field 'signView'");
    view = finder.findRequiredView(source, R.id.btnEdit, "field 'btnEdit'");
    target.btnEdit = finder.castView(view, R.id.btnEdit, "field 'btnEdit'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tvTip, "field 'tvTip'");
  }

  /**
   * Nulling the fields drops the activity's references to its views once they are no longer in
   * use.
   */
  @Override public void unbind(T target) {
    target.tvExcess = null;
    target.tvRestrict = null;
    target.tvClear = null;
    target.signView = null;
    target.btnEdit = null;
    target.btnSubmit = null;
    target.tvTip = null;
  }
}
