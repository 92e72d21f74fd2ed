/*
 * Connects MeChatActivity's annotated view fields to the views of its inflated layout and releases
 * them again. bind looks up each id in source and assigns the cast result to the matching field of
 * target; unbind sets every field back to null. The ids here must stay in step with the @Bind
 * annotations in MeChatActivity.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class MeChatActivity$$ViewBinder<T extends MeChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the id is absent from the layout.
    // A missing view is therefore caught at bind time, not on first use.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    // castView converts the found view to the field's declared type, reusing the id and
    // description for its error message.
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tv_age'");
    target.tv_age = finder.castView(view, R.id.tv_age, "field 'tv_age'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_orderid, "field 'tv_orderid'");
    target.tv_orderid = finder.castView(view, R.id.tv_orderid, "field 'tv_orderid'");
    view = finder.findRequiredView(source, R.id.iv_rating, "field 'iv_rating'");
    target.iv_rating = finder.castView(view, R.id.iv_rating, "field 'iv_rating'");
    view = finder.findRequiredView(source, R.id.tv_no_rating, "field 'tv_no_rating'");
    target.tv_no_rating = finder.castView(view, R.id.tv_no_rating, "field 'tv_no_rating'");
    view = finder.findRequiredView(source, R.id.mFlowLayout, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.mFlowLayout, "field 'mFlowLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the activity drop its view references after unbinding.
    target.tv_name = null;
    target.tv_sex = null;
    target.tv_age = null;
    target.tv_money = null;
    target.tv_type = null;
    target.tv_time = null;
    target.tv_orderid = null;
    target.iv_rating = null;
    target.tv_no_rating = null;
    target.mFlowLayout = null;
  }
}
