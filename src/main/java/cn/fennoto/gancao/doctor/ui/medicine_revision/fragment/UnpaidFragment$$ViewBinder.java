/*
 * Binds the four views of an unpaid-order fragment's layout into its fields and clears them again;
 * bind runs once the layout is inflated, and unbind when the fragment lets go of its views.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class UnpaidFragment$$ViewBinder<T extends UnpaidFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up in source by id and cast to its field's type; a missing id makes the
   * finder fail, naming the quoted field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tvTag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.btnCancle, "field 'btnCancle'");
    target.btnCancle = finder.castView(view, R.id.btnCancle, "field 'btnCancle'");
    view = finder.findRequiredView(source, R.id.btnPay, "field 'btnPay'");
    target.btnPay = finder.castView(view, R.id.btnPay, "field 'btnPay'");
    view = finder.findRequiredView(source, R.id.btnVisit, "field 'btnVisit'");
    target.btnVisit = finder.castView(view, R.id.btnVisit, "field 'btnVisit'");
  }

  @Override public void unbind(T target) {
    target.tvTag = null;
    target.btnCancle = null;
    target.btnPay = null;
    target.btnVisit = null;
  }
}
