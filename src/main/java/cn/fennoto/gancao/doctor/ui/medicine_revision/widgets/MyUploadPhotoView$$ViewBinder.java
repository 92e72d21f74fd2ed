/*
 * Binds MyUploadPhotoView's flowLayout field to the view with id R.id.flowLayout when ButterKnife
 * binds the layout, failing through findRequiredView when that id is absent, and sets the field
 * back to null on unbind.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.widgets;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.widgets.FlowLayout;

public class MyUploadPhotoView$$ViewBinder<T extends MyUploadPhotoView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flowLayout, "field 'flowLayout'");
    target.flowLayout = finder.castView(view, R.id.flowLayout, "field 'flowLayout'");
  }

  @Override public void unbind(T target) {
    target.flowLayout = null;
  }
}
