/*
 * Fills the four upload-slot fields of an UploadZcFragment from its view and nulls them again.
 * bind needs each id to be present in source and casts it to MrLiUpLoadSingle; unbind clears the
 * same four fields.
 */
package cn.fennoto.gancao.doctor.ui.upload;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiUpLoadSingle;

public class UploadZcFragment$$ViewBinder<T extends UploadZcFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Field order follows slots 1 to 4, which the fragment maps to list indices 0 to 3.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.upZc1, "field 'upZc1'");
    target.upZc1 = finder.castView(view, R.id.upZc1, "field 'upZc1'");
    view = finder.findRequiredView(source, R.id.upZc2, "field 'upZc2'");
    target.upZc2 = finder.castView(view, R.id.upZc2, "field 'upZc2'");
    view = finder.findRequiredView(source, R.id.upZc3, "field 'upZc3'");
    target.upZc3 = finder.castView(view, R.id.upZc3, "field 'upZc3'");
    view = finder.findRequiredView(source, R.id.upZc4, "field 'upZc4'");
    target.upZc4 = finder.castView(view, R.id.upZc4, "field 'upZc4'");
  }

  @Override public void unbind(T target) {
    target.upZc1 = null;
    target.upZc2 = null;
    target.upZc3 = null;
    target.upZc4 = null;
  }
}
