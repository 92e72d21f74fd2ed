/*
 * Binds the four sample ImageViews of PhotoSampleActivity by view id and clears them again on
 * unbind.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class PhotoSampleActivity$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.activites.PhotoSampleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgPhoto1, "field 'imgPhoto1'");
    target.imgPhoto1 = finder.castView(view, R.id.imgPhoto1, "field 'imgPhoto1'");
    view = finder.findRequiredView(source, R.id.imgPhoto2, "field 'imgPhoto2'");
    target.imgPhoto2 = finder.castView(view, R.id.imgPhoto2, "field 'imgPhoto2'");
    view = finder.findRequiredView(source, R.id.imgPhoto3, "field 'imgPhoto3'");
    target.imgPhoto3 = finder.castView(view, R.id.imgPhoto3, "field 'imgPhoto3'");
    view = finder.findRequiredView(source, R.id.imgPhoto4, "field 'imgPhoto4'");
    target.imgPhoto4 = finder.castView(view, R.id.imgPhoto4, "field 'imgPhoto4'");
  }

  @Override
  public void unbind(T target) {
    target.imgPhoto1 = null;
    target.imgPhoto2 = null;
    target.imgPhoto3 = null;
    target.imgPhoto4 = null;
  }
}
