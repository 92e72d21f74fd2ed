/*
 * Links each @Bind field of PreviewActivity to its view. bind looks up every required id in
 * source, casts the view to the field's type and assigns it straight to the target's
 * package-visible field. unbind sets all of those fields back to null. ButterKnife.bind in
 * onCreate runs bind, and ButterKnife.unbind in onDestroy runs unbind, so the fields are filled
 * only between those two calls. Each field assigned in bind must be cleared in unbind, and the ids
 * must exist in the layout set before binding.
 */
package cn.fennoto.gancao.doctor.ui.activites.prescription;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class PreviewActivity$$ViewBinder<T extends PreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single View variable is reused for each lookup before it is cast into its field.
    View view;
    // The description string names the field in the error raised when a required id is missing or
    // its view has the wrong type, so a layout missing any of these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit'");
    target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.sex, "field 'mSex'");
    target.mSex = finder.castView(view, R.id.sex, "field 'mSex'");
    view = finder.findRequiredView(source, R.id.age, "field 'mAge'");
    target.mAge = finder.castView(view, R.id.age, "field 'mAge'");
    view = finder.findRequiredView(source, R.id.day, "field 'mDay'");
    target.mDay = finder.castView(view, R.id.day, "field 'mDay'");
    view = finder.findRequiredView(source, R.id.describe, "field 'mDescribe'");
    target.mDescribe = finder.castView(view, R.id.describe, "field 'mDescribe'");
    view = finder.findRequiredView(source, R.id.result, "field 'mResult'");
    target.mResult = finder.castView(view, R.id.result, "field 'mResult'");
    view = finder.findRequiredView(source, R.id.herbs, "field 'mHerbs'");
    target.mHerbs = finder.castView(view, R.id.herbs, "field 'mHerbs'");
    view = finder.findRequiredView(source, R.id.advice_two, "field 'mAdviceTwo'");
    target.mAdviceTwo = finder.castView(view, R.id.advice_two, "field 'mAdviceTwo'");
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = finder.castView(view, R.id.money, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.money_doctor, "field 'mMoneyDoctor'");
    target.mMoneyDoctor = finder.castView(view, R.id.money_doctor, "field 'mMoneyDoctor'");
    view = finder.findRequiredView(source, R.id.money_recipe, "field 'mMoneyRecipe'");
    target.mMoneyRecipe = finder.castView(view, R.id.money_recipe, "field 'mMoneyRecipe'");
    // The four photo slots are bound in the same order that getPhotoView and onClick use for
    // indexes 0 to 3.
    view = finder.findRequiredView(source, R.id.photo1, "field 'mPhoto1'");
    target.mPhoto1 = finder.castView(view, R.id.photo1, "field 'mPhoto1'");
    view = finder.findRequiredView(source, R.id.photo2, "field 'mPhoto2'");
    target.mPhoto2 = finder.castView(view, R.id.photo2, "field 'mPhoto2'");
    view = finder.findRequiredView(source, R.id.photo3, "field 'mPhoto3'");
    target.mPhoto3 = finder.castView(view, R.id.photo3, "field 'mPhoto3'");
    view = finder.findRequiredView(source, R.id.photo4, "field 'mPhoto4'");
    target.mPhoto4 = finder.castView(view, R.id.photo4, "field 'mPhoto4'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tv_day'");
    target.tv_day = finder.castView(view, R.id.tv_day, "field 'tv_day'");
    view = finder.findRequiredView(source, R.id.tv_daijian, "field 'tv_daijian'");
    target.tv_daijian = finder.castView(view, R.id.tv_daijian, "field 'tv_daijian'");
    view = finder.findRequiredView(source, R.id.text_image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.text_image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.photoContainer, "field 'photoContainer'");
    target.photoContainer = finder.castView(view, R.id.photoContainer, "field 'photoContainer'");
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
  }

  /**
   * Clears every reference that bind assigned, in the same order, so the activity holds none of
   * its views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mBack = null;
    target.mSubmit = null;
    target.mName = null;
    target.mSex = null;
    target.mAge = null;
    target.mDay = null;
    target.mDescribe = null;
    target.mResult = null;
    target.mHerbs = null;
    target.mAdviceTwo = null;
    target.mMoney = null;
    target.mMoneyDoctor = null;
    target.mMoneyRecipe = null;
    target.mPhoto1 = null;
    target.mPhoto2 = null;
    target.mPhoto3 = null;
    target.mPhoto4 = null;
    target.tv_count = null;
    target.tv_day = null;
    target.tv_daijian = null;
    target.mImage = null;
    target.photoContainer = null;
    target.mContainer = null;
  }
}
