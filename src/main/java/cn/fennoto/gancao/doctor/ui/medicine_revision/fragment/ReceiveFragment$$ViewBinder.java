/*
 * Binds the required btnVisit and rlLogistics views from the source into a ReceiveFragment's
 * fields, and nulls both fields on unbind. Click listeners for these views are set by the fragment
 * itself.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class ReceiveFragment$$ViewBinder<T extends ReceiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnVisit, "field 'btnVisit'");
    target.btnVisit = finder.castView(view, R.id.btnVisit, "field 'btnVisit'");
    view = finder.findRequiredView(source, R.id.rlLogistics, "field 'rlLogistics'");
    target.rlLogistics = finder.castView(view, R.id.rlLogistics, "field 'rlLogistics'");
  }

  @Override public void unbind(T target) {
    target.btnVisit = null;
    target.rlLogistics = null;
  }
}
