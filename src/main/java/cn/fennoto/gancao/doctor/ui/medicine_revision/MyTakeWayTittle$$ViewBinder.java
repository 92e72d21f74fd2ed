/*
 * Connects MyTakeWayTittle's two checkbox fields, cbOrally and cbExternal, to their layout ids
 * through ButterKnife. bind fails with the quoted description when an id is missing, and unbind
 * sets both fields back to null.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class MyTakeWayTittle$$ViewBinder<T extends MyTakeWayTittle> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cbOrally, "field 'cbOrally'");
    target.cbOrally = finder.castView(view, R.id.cbOrally, "field 'cbOrally'");
    view = finder.findRequiredView(source, R.id.cbExternal, "field 'cbExternal'");
    target.cbExternal = finder.castView(view, R.id.cbExternal, "field 'cbExternal'");
  }

  @Override public void unbind(T target) {
    target.cbOrally = null;
    target.cbExternal = null;
  }
}
