/*
 * Fills the tvTittle, tvTag and btnVisit fields of MakeFragment from views found by id under
 * source, and fails with an error naming the field if an id is missing. unbind sets all three
 * fields back to null.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class MakeFragment$$ViewBinder<T extends MakeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTittle, "field 'tvTittle'");
    target.tvTittle = finder.castView(view, R.id.tvTittle, "field 'tvTittle'");
    view = finder.findRequiredView(source, R.id.tvTag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tvTag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.btnVisit, "field 'btnVisit'");
    target.btnVisit = finder.castView(view, R.id.btnVisit, "field 'btnVisit'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the three fields that bind sets.
    target.tvTittle = null;
    target.tvTag = null;
    target.btnVisit = null;
  }
}
