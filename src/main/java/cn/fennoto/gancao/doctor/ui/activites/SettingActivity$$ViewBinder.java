/*
 * Connects the nine settings rows of a SettingActivity to their views when ButterKnife binds it,
 * and nulls the same nine fields on unbind. Each lookup uses findRequiredView, which fails if the
 * id is missing from the layout, then castView, which casts the view to the field's type. The
 * "field '...'" text names the field in the error raised when either step fails.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.rlShare = finder.castView((View) finder.findRequiredView(source, R.id.rlShare, "field 'rlShare'"), R.id.rlShare, "field 'rlShare'");
    target.rlAbout = finder.castView((View) finder.findRequiredView(source, R.id.rlAbout, "field 'rlAbout'"), R.id.rlAbout, "field 'rlAbout'");
    target.rlRating = finder.castView((View) finder.findRequiredView(source, R.id.rlRating, "field 'rlRating'"), R.id.rlRating, "field 'rlRating'");
    target.rlGuide = finder.castView((View) finder.findRequiredView(source, R.id.rlGuide, "field 'rlGuide'"), R.id.rlGuide, "field 'rlGuide'");
    target.rlAgreement = finder.castView((View) finder.findRequiredView(source, R.id.rlAgreement, "field 'rlAgreement'"), R.id.rlAgreement, "field 'rlAgreement'");
    target.rlEditPwd = finder.castView((View) finder.findRequiredView(source, R.id.rlEditPwd, "field 'rlEditPwd'"), R.id.rlEditPwd, "field 'rlEditPwd'");
    target.rlLogout = finder.castView((View) finder.findRequiredView(source, R.id.rlLogout, "field 'rlLogout'"), R.id.rlLogout, "field 'rlLogout'");
    target.rlFeedback = finder.castView((View) finder.findRequiredView(source, R.id.rlFeedback, "field 'rlFeedback'"), R.id.rlFeedback, "field 'rlFeedback'");
    target.rlCheckUpdate = finder.castView((View) finder.findRequiredView(source, R.id.rlCheckUpdate, "field 'rlCheckUpdate'"), R.id.rlCheckUpdate, "field 'rlCheckUpdate'");
  }

  /**
   * unbind drops every reference that bind set, so the activity stops holding its views. Any field
   * added to bind needs a matching null here.
   */
  @Override
  public void unbind(T target) {
    target.rlShare = null;
    target.rlAbout = null;
    target.rlRating = null;
    target.rlGuide = null;
    target.rlAgreement = null;
    target.rlEditPwd = null;
    target.rlLogout = null;
    target.rlFeedback = null;
    target.rlCheckUpdate = null;
  }
}
