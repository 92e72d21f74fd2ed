/*
 * Binds and releases the view fields of TreatmentDetailActivity for ButterKnife. bind runs when
 * ButterKnife.bind is called in onCreate. For each field, it asks the Finder for the view by id
 * and casts that view to the field's declared type. unbind runs from ButterKnife.unbind in
 * onDestroy and sets every one of those fields back to null. The two methods must cover the same
 * field list, and every id must exist in the layout set before binding, or bind fails.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

/**
 * The bounded type parameter lets this binder also serve subclasses of the activity. The fields it
 * writes cannot be private, since they are assigned directly.
 */
public class TreatmentDetailActivity$$ViewBinder<T extends TreatmentDetailActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * source is the object that views are searched in, which is the activity itself when
   * ButterKnife.bind(this) is used; finder decides how views are looked up from it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines below first finds a view and then
    // stores it cast.
    View view;
    // findRequiredView throws, naming the quoted field, when the id is missing, rather than
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.order, "field 'mOrder'");
    target.mOrder = finder.castView(view, R.id.order, "field 'mOrder'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.sex, "field 'mSex'");
    target.mSex = finder.castView(view, R.id.sex, "field 'mSex'");
    view = finder.findRequiredView(source, R.id.age, "field 'mAge'");
    target.mAge = finder.castView(view, R.id.age, "field 'mAge'");
    view = finder.findRequiredView(source, R.id.date, "field 'mDate'");
    target.mDate = finder.castView(view, R.id.date, "field 'mDate'");
    view = finder.findRequiredView(source, R.id.day, "field 'mDay'");
    target.mDay = finder.castView(view, R.id.day, "field 'mDay'");
    view = finder.findRequiredView(source, R.id.describe, "field 'mDescribe'");
    target.mDescribe = finder.castView(view, R.id.describe, "field 'mDescribe'");
    view = finder.findRequiredView(source, R.id.result, "field 'mResult'");
    target.mResult = finder.castView(view, R.id.result, "field 'mResult'");
    view = finder.findRequiredView(source, R.id.herbs, "field 'mHerbs'");
    target.mHerbs = finder.castView(view, R.id.herbs, "field 'mHerbs'");
    view = finder.findRequiredView(source, R.id.tvTreatmentType, "field 'tvTreatmentType'");
    target.tvTreatmentType = finder.castView(view, R.id.tvTreatmentType, "field 'tvTreatmentType'");
    view = finder.findRequiredView(source, R.id.tvOther, "field 'tvOther'");
    target.tvOther = finder.castView(view, R.id.tvOther, "field 'tvOther'");
    view = finder.findRequiredView(source, R.id.isDaijian, "field 'isDaijian'");
    target.isDaijian = finder.castView(view, R.id.isDaijian, "field 'isDaijian'");
    view = finder.findRequiredView(source, R.id.tv_daijian, "field 'tv_daijian'");
    target.tv_daijian = finder.castView(view, R.id.tv_daijian, "field 'tv_daijian'");
    view = finder.findRequiredView(source, R.id.advice_one, "field 'mAdviceOne'");
    target.mAdviceOne = finder.castView(view, R.id.advice_one, "field 'mAdviceOne'");
    view = finder.findRequiredView(source, R.id.advice_two, "field 'mAdviceTwo'");
    target.mAdviceTwo = finder.castView(view, R.id.advice_two, "field 'mAdviceTwo'");
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = finder.castView(view, R.id.money, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.money_delivery, "field 'money_delivery'");
    target.money_delivery = finder.castView(view, R.id.money_delivery, "field 'money_delivery'");
    view = finder.findRequiredView(source, R.id.money_deduction, "field 'money_deduction'");
    target.money_deduction = finder.castView(view, R.id.money_deduction, "field 'money_deduction'");
    view = finder.findRequiredView(source, R.id.money_doctor, "field 'mMoneyDoctor'");
    target.mMoneyDoctor = finder.castView(view, R.id.money_doctor, "field 'mMoneyDoctor'");
    view = finder.findRequiredView(source, R.id.money_recipe, "field 'mMoneyRecipe'");
    target.mMoneyRecipe = finder.castView(view, R.id.money_recipe, "field 'mMoneyRecipe'");
    view = finder.findRequiredView(source, R.id.logistics, "field 'mLogistics'");
    target.mLogistics = finder.castView(view, R.id.logistics, "field 'mLogistics'");
    view = finder.findRequiredView(source, R.id.reopen, "field 'mReopen'");
    target.mReopen = finder.castView(view, R.id.reopen, "field 'mReopen'");
    view = finder.findRequiredView(source, R.id.backAnswer, "field 'mBackAnswer'");
    target.mBackAnswer = finder.castView(view, R.id.backAnswer, "field 'mBackAnswer'");
    view = finder.findRequiredView(source, R.id.history, "field 'mHistory'");
    target.mHistory = finder.castView(view, R.id.history, "field 'mHistory'");
    view = finder.findRequiredView(source, R.id.photo1, "field 'mPhoto1'");
    target.mPhoto1 = finder.castView(view, R.id.photo1, "field 'mPhoto1'");
    view = finder.findRequiredView(source, R.id.photo2, "field 'mPhoto2'");
    target.mPhoto2 = finder.castView(view, R.id.photo2, "field 'mPhoto2'");
    view = finder.findRequiredView(source, R.id.photo3, "field 'mPhoto3'");
    target.mPhoto3 = finder.castView(view, R.id.photo3, "field 'mPhoto3'");
    view = finder.findRequiredView(source, R.id.photo4, "field 'mPhoto4'");
    target.mPhoto4 = finder.castView(view, R.id.photo4, "field 'mPhoto4'");
    view = finder.findRequiredView(source, R.id.payState, "field 'payState'");
    target.payState = finder.castView(view, R.id.payState, "field 'payState'");
    // The id text_image is bound to mImage, the photo label that showPhotos hides when the order
    // has no photo list.
    view = finder.findRequiredView(source, R.id.text_image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.text_image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.photoContainer, "field 'photoContainer'");
    target.photoContainer = finder.castView(view, R.id.photoContainer, "field 'photoContainer'");
    // mContainer is the parent that addHerbRow appends each inflated herb row to.
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    // rlay1 and rlay2 are the doctor-fee and deduction rows that showDetail hides for zero or
    // empty amounts.
    view = finder.findRequiredView(source, R.id.rlay1, "field 'rlay1'");
    target.rlay1 = finder.castView(view, R.id.rlay1, "field 'rlay1'");
    view = finder.findRequiredView(source, R.id.rlay2, "field 'rlay2'");
    target.rlay2 = finder.castView(view, R.id.rlay2, "field 'rlay2'");
    view = finder.findRequiredView(source, R.id.llay1, "field 'llay1'");
    target.llay1 = finder.castView(view, R.id.llay1, "field 'llay1'");
    view = finder.findRequiredView(source, R.id.llNormal, "field 'llNormal'");
    target.llNormal = finder.castView(view, R.id.llNormal, "field 'llNormal'");
    view = finder.findRequiredView(source, R.id.meng, "field 'meng'");
    target.meng = finder.castView(view, R.id.meng, "field 'meng'");
  }

  /**
   * Clears every field set in bind, so the destroyed activity no longer holds its views. Any later
   * use of these fields sees null.
   */
  @Override public void unbind(T target) {
    target.mOrder = null;
    target.mName = null;
    target.mSex = null;
    target.mAge = null;
    target.mDate = null;
    target.mDay = null;
    target.mDescribe = null;
    target.mResult = null;
    target.mHerbs = null;
    target.tvTreatmentType = null;
    target.tvOther = null;
    target.isDaijian = null;
    target.tv_daijian = null;
    target.mAdviceOne = null;
    target.mAdviceTwo = null;
    target.mMoney = null;
    target.money_delivery = null;
    target.money_deduction = null;
    target.mMoneyDoctor = null;
    target.mMoneyRecipe = null;
    target.mLogistics = null;
    target.mReopen = null;
    target.mBackAnswer = null;
    target.mHistory = null;
    target.mPhoto1 = null;
    target.mPhoto2 = null;
    target.mPhoto3 = null;
    target.mPhoto4 = null;
    target.payState = null;
    target.mImage = null;
    target.photoContainer = null;
    target.mContainer = null;
    target.rlay1 = null;
    target.rlay2 = null;
    target.llay1 = null;
    target.llNormal = null;
    target.meng = null;
  }
}
