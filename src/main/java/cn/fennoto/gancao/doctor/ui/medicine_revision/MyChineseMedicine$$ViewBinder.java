/*
 * Binds the single llContainer field of a MyChineseMedicine to its view by id in bind, and sets it
 * back to null in unbind.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class MyChineseMedicine$$ViewBinder<T extends MyChineseMedicine> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llContainer, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.llContainer, "field 'llContainer'");
  }

  @Override public void unbind(T target) {
    target.llContainer = null;
  }
}
