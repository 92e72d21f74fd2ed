/*
 * Binds DeletedFragment's visit button from its layout and clears it on unbind; the layout must
 * hold btnVisit as a Button, or binding fails.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class DeletedFragment$$ViewBinder<T extends DeletedFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnVisit, "field 'btnVisit'");
    target.btnVisit = finder.castView(view, R.id.btnVisit, "field 'btnVisit'");
  }

  @Override public void unbind(T target) {
    target.btnVisit = null;
  }
}
