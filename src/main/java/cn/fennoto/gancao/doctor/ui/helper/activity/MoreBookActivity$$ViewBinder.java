/*
 * Binds MoreBookActivity's recyclerView field to the view with id id_recyclerview when
 * ButterKnife.bind runs, failing in findRequiredView if that view is missing, and sets the field
 * back to null in unbind.
 */
package cn.fennoto.gancao.doctor.ui.helper.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class MoreBookActivity$$ViewBinder<T extends MoreBookActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.id_recyclerview, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
