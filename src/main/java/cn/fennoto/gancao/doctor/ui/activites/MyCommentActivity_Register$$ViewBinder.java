/*
 * Connects MyCommentActivity_Register to its layout. bind looks up five text fields and the
 * province, city and county spinners by id and stores them in the target, then sends submit-button
 * clicks to target.submit(). unbind sets those eight fields back to null.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.fennoto.gancao.doctor.R;

public class MyCommentActivity_Register$$ViewBinder<T extends MyCommentActivity_Register> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails at bind time if the layout lacks the id, and castView fails if the view
    // isn't of the field's type.
    view = finder.findRequiredView(source, R.id.edtHospital, "field 'edtHospital'");
    target.edtHospital = finder.castView(view, R.id.edtHospital, "field 'edtHospital'");
    view = finder.findRequiredView(source, R.id.edtSubject, "field 'edtSubject'");
    target.edtSubject = finder.castView(view, R.id.edtSubject, "field 'edtSubject'");
    view = finder.findRequiredView(source, R.id.edtAreaNo, "field 'edtAreaNo'");
    target.edtAreaNo = finder.castView(view, R.id.edtAreaNo, "field 'edtAreaNo'");
    view = finder.findRequiredView(source, R.id.edtPhone, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.edtPhone, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.edtBranch, "field 'edtBranch'");
    target.edtBranch = finder.castView(view, R.id.edtBranch, "field 'edtBranch'");
    view = finder.findRequiredView(source, R.id.province, "field 'mProvince'");
    target.mProvince = finder.castView(view, R.id.province, "field 'mProvince'");
    view = finder.findRequiredView(source, R.id.city, "field 'mCity'");
    target.mCity = finder.castView(view, R.id.city, "field 'mCity'");
    // The county spinner field mCounty is bound to the view whose id is country.
    view = finder.findRequiredView(source, R.id.country, "field 'mCounty'");
    target.mCounty = finder.castView(view, R.id.country, "field 'mCounty'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "method 'submit'");
    // The debouncing listener filters out taps that arrive before the previous click has been
    // processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.submit();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener set on the submit button stays on that view.
   */
  @Override public void unbind(T target) {
    target.edtHospital = null;
    target.edtSubject = null;
    target.edtAreaNo = null;
    target.edtPhone = null;
    target.edtBranch = null;
    target.mProvince = null;
    target.mCity = null;
    target.mCounty = null;
  }
}
