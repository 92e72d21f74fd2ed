/*
 * Connects PreviewActivity's view fields to the views of its inflated layout and disconnects them
 * again. bind is reached through ButterKnife.bind(this) in onCreate. For each field it looks the
 * id up in the source with findRequiredView, then casts the result to the field's declared type
 * with castView, reusing one local variable for every lookup. unbind is reached through
 * ButterKnife.unbind in onDestroy and sets every field back to null. The two methods cover the
 * same fields, so a field added to one must also be added to the other.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

/**
 * The type parameter lets this binder serve PreviewActivity and any subclass of it. It writes the
 * fields directly, which works because they are package-private and live in this same package.
 */
public class PreviewActivity$$ViewBinder<T extends PreviewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views, here the activity itself. The string passed with each
   * id names the field and appears in the error if that view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null, so every id listed here must exist in
    // activity_new_preview, the layout set just before binding.
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    // castView converts to whatever type the field is declared with, so the view in the layout
    // must be of a matching class.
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
    view = finder.findRequiredView(source, R.id.tvTotle, "field 'tvTotle'");
    target.tvTotle = finder.castView(view, R.id.tvTotle, "field 'tvTotle'");
    view = finder.findRequiredView(source, R.id.isDaijian, "field 'isDaijian'");
    target.isDaijian = finder.castView(view, R.id.isDaijian, "field 'isDaijian'");
    view = finder.findRequiredView(source, R.id.tvTreatmentType, "field 'tvTreatmentType'");
    target.tvTreatmentType = finder.castView(view, R.id.tvTreatmentType, "field 'tvTreatmentType'");
    view = finder.findRequiredView(source, R.id.tvOther, "field 'tvOther'");
    target.tvOther = finder.castView(view, R.id.tvOther, "field 'tvOther'");
    view = finder.findRequiredView(source, R.id.advice_two, "field 'mAdviceTwo'");
    target.mAdviceTwo = finder.castView(view, R.id.advice_two, "field 'mAdviceTwo'");
    view = finder.findRequiredView(source, R.id.money_delivery, "field 'money_delivery'");
    target.money_delivery = finder.castView(view, R.id.money_delivery, "field 'money_delivery'");
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = finder.castView(view, R.id.money, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.money_doctor, "field 'mMoneyDoctor'");
    target.mMoneyDoctor = finder.castView(view, R.id.money_doctor, "field 'mMoneyDoctor'");
    view = finder.findRequiredView(source, R.id.money_recipe, "field 'mMoneyRecipe'");
    target.mMoneyRecipe = finder.castView(view, R.id.money_recipe, "field 'mMoneyRecipe'");
    // The four photo slots are bound in order, and getPhotoView and onClick rely on photo1 to
    // photo4 matching indexes 0 to 3.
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
    // container is the layout that addPrescriptionRow appends its rows to.
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.rlay1, "field 'rlay1'");
    target.rlay1 = finder.castView(view, R.id.rlay1, "field 'rlay1'");
    view = finder.findRequiredView(source, R.id.imgRe, "field 'imgRe'");
    target.imgRe = finder.castView(view, R.id.imgRe, "field 'imgRe'");
    view = finder.findRequiredView(source, R.id.llay1, "field 'llay1'");
    target.llay1 = finder.castView(view, R.id.llay1, "field 'llay1'");
  }

  /**
   * Sets each field to null so the activity no longer holds its views after onDestroy; any view
   * read after this point is null.
   */
  @Override public void unbind(T target) {
    target.mBack = null;
    target.mSubmit = null;
    target.mName = null;
    target.mSex = null;
    target.mAge = null;
    target.mDay = null;
    target.mDescribe = null;
    target.mResult = null;
    target.mHerbs = null;
    target.tvTotle = null;
    target.isDaijian = null;
    target.tvTreatmentType = null;
    target.tvOther = null;
    target.mAdviceTwo = null;
    target.money_delivery = null;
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
    target.rlay1 = null;
    target.imgRe = null;
    target.llay1 = null;
  }
}
