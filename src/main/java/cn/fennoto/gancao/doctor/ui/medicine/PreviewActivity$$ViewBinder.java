/*
 * Binds the preview screen's views to the matching fields of PreviewActivity and later clears
 * them. ButterKnife.bind(this) in PreviewActivity.onCreate reaches bind, which resolves each
 * layout id against the source and assigns the result to its field. ButterKnife.unbind in
 * onDestroy reaches unbind, which sets the same fields back to null. bind has to run after the
 * layout is set, or no view can be found.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

/**
 * The type parameter admits PreviewActivity or a subclass, so bind and unbind can write its
 * package-visible fields directly, with no reflection.
 */
public class PreviewActivity$$ViewBinder<T extends PreviewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls in turn. findRequiredView looks the id up in source and throws if
   * the view is absent. castView converts the View to the field's declared type and throws if the
   * types differ. The quoted "field '...'" text only labels those error messages, so a missing id
   * or a wrong widget type in the layout fails at bind time with the field named.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The submit button comes first. Every later pair repeats the same lookup-then-cast pattern
    // for one field.
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit'");
    target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.sex, "field 'mSex'");
    target.mSex = finder.castView(view, R.id.sex, "field 'mSex'");
    view = finder.findRequiredView(source, R.id.age, "field 'mAge'");
    target.mAge = finder.castView(view, R.id.age, "field 'mAge'");
    view = finder.findRequiredView(source, R.id.describe, "field 'mDescribe'");
    target.mDescribe = finder.castView(view, R.id.describe, "field 'mDescribe'");
    view = finder.findRequiredView(source, R.id.result, "field 'mResult'");
    target.mResult = finder.castView(view, R.id.result, "field 'mResult'");
    // tvTotle later shows the herb count, and tvOther sits alongside it in the layout.
    view = finder.findRequiredView(source, R.id.tvTotle, "field 'tvTotle'");
    target.tvTotle = finder.castView(view, R.id.tvTotle, "field 'tvTotle'");
    view = finder.findRequiredView(source, R.id.tvOther, "field 'tvOther'");
    target.tvOther = finder.castView(view, R.id.tvOther, "field 'tvOther'");
    // The four photo slots are bound separately. PreviewActivity picks among them by index 0 to 3.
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
    view = finder.findRequiredView(source, R.id.ll_photo, "field 'll_photo'");
    target.ll_photo = finder.castView(view, R.id.ll_photo, "field 'll_photo'");
    view = finder.findRequiredView(source, R.id.photoContainer, "field 'photoContainer'");
    target.photoContainer = finder.castView(view, R.id.photoContainer, "field 'photoContainer'");
    // mContainer is the layout that later receives one inflated row per pair of herbs.
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.llay1, "field 'llay1'");
    target.llay1 = finder.castView(view, R.id.llay1, "field 'llay1'");
    view = finder.findRequiredView(source, R.id.advice_type, "field 'advice_type'");
    target.advice_type = finder.castView(view, R.id.advice_type, "field 'advice_type'");
    view = finder.findRequiredView(source, R.id.tv_type_advice, "field 'tv_type_advice'");
    target.tv_type_advice = finder.castView(view, R.id.tv_type_advice, "field 'tv_type_advice'");
    view = finder.findRequiredView(source, R.id.timeLine, "field 'timeLine'");
    target.timeLine = finder.castView(view, R.id.timeLine, "field 'timeLine'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back'");
    target.tv_back = finder.castView(view, R.id.tv_back, "field 'tv_back'");
    view = finder.findRequiredView(source, R.id.tv_back_chat, "field 'tv_back_chat'");
    target.tv_back_chat = finder.castView(view, R.id.tv_back_chat, "field 'tv_back_chat'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_back'");
    target.ll_back = finder.castView(view, R.id.ll_back, "field 'll_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.ll_not_chinese, "field 'll_not_chinese'");
    target.ll_not_chinese = finder.castView(view, R.id.ll_not_chinese, "field 'll_not_chinese'");
    view = finder.findRequiredView(source, R.id.tv_unite, "field 'tv_unite'");
    target.tv_unite = finder.castView(view, R.id.tv_unite, "field 'tv_unite'");
    view = finder.findRequiredView(source, R.id.time_deadline, "field 'time_deadline'");
    target.time_deadline = finder.castView(view, R.id.time_deadline, "field 'time_deadline'");
    view = finder.findRequiredView(source, R.id.tvPerweight, "field 'tvPerweight'");
    target.tvPerweight = finder.castView(view, R.id.tvPerweight, "field 'tvPerweight'");
    view = finder.findRequiredView(source, R.id.ll_weight, "field 'll_weight'");
    target.ll_weight = finder.castView(view, R.id.ll_weight, "field 'll_weight'");
    // The id tv_info and the field tvInfo differ in spelling. The message string names the field,
    // not the id.
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    // The target type of this cast is the custom MrLiMoney widget, so the layout element for
    // R.id.money must be that class or a subclass.
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = finder.castView(view, R.id.money, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.ll_order, "field 'll_order'");
    target.ll_order = finder.castView(view, R.id.ll_order, "field 'll_order'");
    view = finder.findRequiredView(source, R.id.ll_per_tie, "field 'll_per_tie'");
    target.ll_per_tie = finder.castView(view, R.id.ll_per_tie, "field 'll_per_tie'");
  }

  /**
   * Nulls every field that bind assigned, the same 34 fields in the same order. After this call
   * the activity no longer holds references to its views.
   */
  @Override public void unbind(T target) {
    target.mSubmit = null;
    target.mName = null;
    target.mSex = null;
    target.mAge = null;
    target.mDescribe = null;
    target.mResult = null;
    target.tvTotle = null;
    target.tvOther = null;
    target.mPhoto1 = null;
    target.mPhoto2 = null;
    target.mPhoto3 = null;
    target.mPhoto4 = null;
    target.tv_count = null;
    target.tv_day = null;
    target.ll_photo = null;
    target.photoContainer = null;
    target.mContainer = null;
    target.llay1 = null;
    target.advice_type = null;
    target.tv_type_advice = null;
    target.timeLine = null;
    target.tv_back = null;
    target.tv_back_chat = null;
    target.ll_back = null;
    target.tv_title = null;
    target.ll_not_chinese = null;
    target.tv_unite = null;
    target.time_deadline = null;
    target.tvPerweight = null;
    target.ll_weight = null;
    target.tvInfo = null;
    target.mMoney = null;
    target.ll_order = null;
    target.ll_per_tie = null;
  }
}
