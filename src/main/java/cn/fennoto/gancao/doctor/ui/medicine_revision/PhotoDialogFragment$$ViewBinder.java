/*
 * Binds four views of a PhotoDialogFragment's content view to its fields by id, casting each one
 * to the field's type, and nulls them again in unbind. PhotoDialogFragment.bindView starts this
 * through ButterKnife.bind(this, contentView).
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class PhotoDialogFragment$$ViewBinder<T extends PhotoDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // All four ids are required; if one is missing, findRequiredView fails with that field's
    // description.
    view = finder.findRequiredView(source, R.id.rlCancle, "field 'rlCancle'");
    target.rlCancle = finder.castView(view, R.id.rlCancle, "field 'rlCancle'");
    view = finder.findRequiredView(source, R.id.btnPhoto, "field 'btnPhoto'");
    target.btnPhoto = finder.castView(view, R.id.btnPhoto, "field 'btnPhoto'");
    view = finder.findRequiredView(source, R.id.btnCamera, "field 'btnCamera'");
    target.btnCamera = finder.castView(view, R.id.btnCamera, "field 'btnCamera'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the fragment must not use these fields until bind runs again.
    target.rlCancle = null;
    target.btnPhoto = null;
    target.btnCamera = null;
    target.iv = null;
  }
}
