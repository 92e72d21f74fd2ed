/*
 * Binds the two photo image views of the photo layout to mPhoto1 and mPhoto2 of a
 * MedicinePhotoFragment. It throws if either id is missing or is not an ImageView, and nulls both
 * fields on unbind.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class MedicinePhotoFragment$$ViewBinder<T extends MedicinePhotoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo1, "field 'mPhoto1'");
    target.mPhoto1 = (ImageView) finder.castView(view, R.id.photo1, "field 'mPhoto1'");
    view = finder.findRequiredView(source, R.id.photo2, "field 'mPhoto2'");
    target.mPhoto2 = (ImageView) finder.castView(view, R.id.photo2, "field 'mPhoto2'");
  }

  @Override public void unbind(T target) {
    target.mPhoto1 = null;
    target.mPhoto2 = null;
  }
}
