/*
 * Finds InquiryActivity's container view by id and stores it in the target's field; unbind clears
 * it. findRequiredView fails with the quoted description if the layout lacks that id.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class InquiryActivity$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.activites.InquiryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
  }

  @Override
  public void unbind(T target) {
    target.ll_container = null;
  }
}
