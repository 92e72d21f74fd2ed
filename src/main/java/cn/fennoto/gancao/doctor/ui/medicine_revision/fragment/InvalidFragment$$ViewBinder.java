/*
 * Binds the single btnVisit field of InvalidFragment and clears it again. bind fails with an error
 * naming the field when source lacks that id, and unbind sets the field back to null.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class InvalidFragment$$ViewBinder<T extends InvalidFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnVisit, "field 'btnVisit'");
    target.btnVisit = finder.castView(view, R.id.btnVisit, "field 'btnVisit'");
  }

  @Override
  public void unbind(T target) {
    target.btnVisit = null;
  }
}
