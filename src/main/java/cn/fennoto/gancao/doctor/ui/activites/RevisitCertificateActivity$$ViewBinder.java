/*
 * Connects the layContainer field of a RevisitCertificateActivity to its view in the inflated
 * layout when ButterKnife binds it. On unbind it nulls that field so the activity no longer holds
 * the view.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class RevisitCertificateActivity$$ViewBinder<T extends RevisitCertificateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.layContainer = finder.castView((View) finder.findRequiredView(source, R.id.layContainer, "field 'layContainer'"), R.id.layContainer, "field 'layContainer'");
  }

  @Override
  public void unbind(T target) {
    target.layContainer = null;
  }
}
