/*
 * Connects each annotated view field of CommunityPreviewActivity to its view in the inflated
 * layout, and clears those fields again on teardown. bind runs when ButterKnife.bind is called in
 * onCreate: for each id it looks up the view, requiring it to exist, then casts it into the
 * field's declared type. unbind runs from ButterKnife.unbind in onDestroy and sets the same fields
 * back to null, so no view is referenced after the activity is gone.
 */
package cn.fennoto.gancao.doctor.ui.communityservice;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

/**
 * The type bound T lets the binder assign the activity's package-visible fields directly, without
 * reflection.
 */
public class CommunityPreviewActivity$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.communityservice.CommunityPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single view variable is reused for every lookup, and each lookup is followed by a cast
    // into its field.
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the layout,
    // so every id listed here must exist in activity_new_preview_community.
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    // castView converts the found view to the field's type, Button here, and reports the field
    // name if the types do not match.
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
    // All four thumbnail slots are required here, even though fillPreview later shows only those
    // that have a stored path.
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
    // mContainer is the layout that addHerbRow appends rows to, so it must be bound before
    // fillPreview runs.
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.rlay1, "field 'rlay1'");
    target.rlay1 = finder.castView(view, R.id.rlay1, "field 'rlay1'");
    // imgRe and the other clickable views get no listeners here. Their clicks are wired separately
    // in initViews.
    view = finder.findRequiredView(source, R.id.imgRe, "field 'imgRe'");
    target.imgRe = finder.castView(view, R.id.imgRe, "field 'imgRe'");
    view = finder.findRequiredView(source, R.id.llay1, "field 'llay1'");
    target.llay1 = finder.castView(view, R.id.llay1, "field 'llay1'");
  }

  /**
   * Reverses bind field by field. Nothing here touches the views themselves; only the references
   * are cleared.
   */
  @Override
  public void unbind(T target) {
    // The fields are set to null in the same order bind assigned them, which keeps the two lists
    // easy to compare when a view is added or removed.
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
    // llay1 is the last binding, matching the last view that bind looks up.
    target.llay1 = null;
  }
}
