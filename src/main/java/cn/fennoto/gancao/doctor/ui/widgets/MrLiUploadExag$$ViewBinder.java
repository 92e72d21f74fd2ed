/*
 * Connects MrLiUploadExag's description text, example image and clickable area to the views with
 * matching ids under source, and clears the three fields on unbind.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class MrLiUploadExag$$ViewBinder<T extends MrLiUploadExag> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is missing, and castView fails when the view is not of the
    // field's type (TextView, ImageView, LinearLayout); the quoted name appears in that message.
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
    view = finder.findRequiredView(source, R.id.iv_eaxp, "field 'ivEaxp'");
    target.ivEaxp = finder.castView(view, R.id.iv_eaxp, "field 'ivEaxp'");
    view = finder.findRequiredView(source, R.id.ll_eaxp, "field 'll_eaxp'");
    target.ll_eaxp = finder.castView(view, R.id.ll_eaxp, "field 'll_eaxp'");
  }

  @Override public void unbind(T target) {
    target.tvDes = null;
    target.ivEaxp = null;
    target.ll_eaxp = null;
  }
}
