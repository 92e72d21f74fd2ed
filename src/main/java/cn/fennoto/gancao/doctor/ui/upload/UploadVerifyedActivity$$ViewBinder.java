/*
 * Fills the seven view fields of an UploadVerifyedActivity from its layout and clears them again.
 * bind looks up each id in source through the finder and casts the view to the field's declared
 * type. The quoted field name is the label the finder uses when an id cannot be found. unbind
 * nulls exactly the fields bind set, so bind has to run before the target touches any of them.
 */
package cn.fennoto.gancao.doctor.ui.upload;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import cn.fennoto.gancao.doctor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UploadVerifyedActivity$$ViewBinder<T extends UploadVerifyedActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls is one field. findRequiredView fails when the id is absent, and castView
   * converts the View to the field's type, such as LinearLayout for the two rows or
   * CircleImageView for the avatar.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_zhiye, "field 'll_zhiye'");
    target.ll_zhiye = finder.castView(view, R.id.ll_zhiye, "field 'll_zhiye'");
    view = finder.findRequiredView(source, R.id.ll_zhicheng, "field 'll_zhicheng'");
    target.ll_zhicheng = finder.castView(view, R.id.ll_zhicheng, "field 'll_zhicheng'");
    view = finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.ivAvatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvCaste, "field 'tvCaste'");
    target.tvCaste = finder.castView(view, R.id.tvCaste, "field 'tvCaste'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext'");
    target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
  }

  /**
   * Dropping the references lets the target stop holding its views once they are no longer in use.
   */
  @Override public void unbind(T target) {
    target.ll_zhiye = null;
    target.ll_zhicheng = null;
    target.ivAvatar = null;
    target.tvAddress = null;
    target.tvCaste = null;
    target.tvName = null;
    target.btnNext = null;
  }
}
