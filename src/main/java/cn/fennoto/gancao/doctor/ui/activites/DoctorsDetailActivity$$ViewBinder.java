/*
 * Binds eight view fields and three click handlers of DoctorsDetailActivity when ButterKnife.bind
 * runs. Each findRequiredView call fails on a missing id, and its quoted description names the
 * field or method in that error. unbind nulls the fields only; the listeners stay attached to
 * their views.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.fennoto.gancao.doctor.R;

public class DoctorsDetailActivity$$ViewBinder<T extends DoctorsDetailActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.subject, "field 'mSubject'");
    target.mSubject = finder.castView(view, R.id.subject, "field 'mSubject'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.hospital, "field 'mHospital'");
    target.mHospital = finder.castView(view, R.id.hospital, "field 'mHospital'");
    view = finder.findRequiredView(source, R.id.doctors_image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.doctors_image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.intro_bg, "field 'mBg'");
    target.mBg = finder.castView(view, R.id.intro_bg, "field 'mBg'");
    view = finder.findRequiredView(source, R.id.intro_achievement, "field 'mAchievement'");
    target.mAchievement = finder.castView(view, R.id.intro_achievement, "field 'mAchievement'");
    // For the three edit views the description names an @OnClick method of the activity:
    // editContent, editBg or editAchievement. Each listener is built with this binder and the
    // target activity.
    view = finder.findRequiredView(source, R.id.edit_content, "method 'editContent'");
    view.setOnClickListener(
      new EditContentClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.edit_bg, "method 'editBg'");
    view.setOnClickListener(
      new EditBgClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.edit_achievement, "method 'editAchievement'");
    view.setOnClickListener(
      new EditAchievementClickListener(this, target)
    );
  }

  /**
   * Dropping these references means the activity stops holding the views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.mName = null;
    target.mSubject = null;
    target.mTitle = null;
    target.mHospital = null;
    target.mImage = null;
    target.mContent = null;
    target.mBg = null;
    target.mAchievement = null;
  }
}
