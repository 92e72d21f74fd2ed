/*
 * Binds MrLiUpLoadSingle's image, delete area and upload container to the views with those ids
 * under source, and nulls the three fields on unbind.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class MrLiUpLoadSingle$$ViewBinder<T extends MrLiUpLoadSingle> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView checks each view against its field type (ImageView, LinearLayout, RelativeLayout),
    // and findRequiredView fails if an id is missing; the quoted text names the field in those
    // errors.
    view = finder.findRequiredView(source, R.id.ivUpload, "field 'ivUpload'");
    target.ivUpload = finder.castView(view, R.id.ivUpload, "field 'ivUpload'");
    view = finder.findRequiredView(source, R.id.ll_del, "field 'll_del'");
    target.ll_del = finder.castView(view, R.id.ll_del, "field 'll_del'");
    view = finder.findRequiredView(source, R.id.rlUpload, "field 'rlUpload'");
    target.rlUpload = finder.castView(view, R.id.rlUpload, "field 'rlUpload'");
  }

  @Override public void unbind(T target) {
    target.ivUpload = null;
    target.ll_del = null;
    target.rlUpload = null;
  }
}
