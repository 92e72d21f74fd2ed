/*
 * Generated ButterKnife binder that ButterKnife.bind(this) in CommonMedicineActivity uses to fill
 * its five @Bind view fields from the inflated layout, and to clear them again on unbind.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class CommonMedicineActivity$$ViewBinder<T extends CommonMedicineActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required, so a layout lacking any of these ids makes binding fail
   * with the quoted field name instead of leaving the field null; castView then assigns the view
   * to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.et_search, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add'");
    target.tv_add = finder.castView(view, R.id.tv_add, "field 'tv_add'");
    view = finder.findRequiredView(source, R.id.llBack, "field 'llBack'");
    target.llBack = finder.castView(view, R.id.llBack, "field 'llBack'");
    view = finder.findRequiredView(source, R.id.llSearch, "field 'llSearch'");
    target.llSearch = finder.castView(view, R.id.llSearch, "field 'llSearch'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
  }

  @Override public void unbind(T target) {
    target.mEditText = null;
    target.tv_add = null;
    target.llBack = null;
    target.llSearch = null;
    target.empty = null;
  }
}
