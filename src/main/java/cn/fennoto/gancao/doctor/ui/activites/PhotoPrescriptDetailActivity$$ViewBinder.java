/*
 * Binds the four views of the prescription detail layout into the activity's fields by id; unbind
 * sets those four fields back to null.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class PhotoPrescriptDetailActivity$$ViewBinder<T extends PhotoPrescriptDetailActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * A missing id makes findRequiredView fail with the given field description, and castView
   * converts each view to the field's declared type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo1, "field 'mPhoto1'");
    target.mPhoto1 = finder.castView(view, R.id.photo1, "field 'mPhoto1'");
    view = finder.findRequiredView(source, R.id.photo2, "field 'mPhoto2'");
    target.mPhoto2 = finder.castView(view, R.id.photo2, "field 'mPhoto2'");
    view = finder.findRequiredView(source, R.id.tvFee, "field 'tvFee'");
    target.tvFee = finder.castView(view, R.id.tvFee, "field 'tvFee'");
    view = finder.findRequiredView(source, R.id.tvOrderNo, "field 'tvOrderNo'");
    target.tvOrderNo = finder.castView(view, R.id.tvOrderNo, "field 'tvOrderNo'");
  }

  /**
   * Undoes bind field by field, so the target no longer references the views.
   */
  @Override
  public void unbind(T target) {
    target.mPhoto1 = null;
    target.mPhoto2 = null;
    target.tvFee = null;
    target.tvOrderNo = null;
  }
}
