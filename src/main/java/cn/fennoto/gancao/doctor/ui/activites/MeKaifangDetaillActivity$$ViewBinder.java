/*
 * Connects MeKaifangDetaillActivity's ten annotated fields to views in its layout and detaches
 * them again. bind looks up each id in source, failing with the field description if it is absent,
 * and casts the view to the field's type; unbind resets every field to null. The ids here must
 * match the @Bind annotations in the activity. The activity calls ButterKnife.bind after
 * setContentView, so the views already exist.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class MeKaifangDetaillActivity$$ViewBinder<T extends MeKaifangDetaillActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tv_age'");
    target.tv_age = finder.castView(view, R.id.tv_age, "field 'tv_age'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_creat_time, "field 'tv_creat_time'");
    target.tv_creat_time = finder.castView(view, R.id.tv_creat_time, "field 'tv_creat_time'");
    view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'tv_pay_time'");
    target.tv_pay_time = finder.castView(view, R.id.tv_pay_time, "field 'tv_pay_time'");
    view = finder.findRequiredView(source, R.id.tv_orderid, "field 'tv_orderid'");
    target.tv_orderid = finder.castView(view, R.id.tv_orderid, "field 'tv_orderid'");
    // ll_container receives the payment rows. ll_container_view is the outer section, hidden when
    // there are no rows.
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
    view = finder.findRequiredView(source, R.id.ll_container_view, "field 'll_container_view'");
    target.ll_container_view = finder.castView(view, R.id.ll_container_view, "field 'll_container_view'");
    view = finder.findRequiredView(source, R.id.tv_money_all, "field 'tv_money_all'");
    target.tv_money_all = finder.castView(view, R.id.tv_money_all, "field 'tv_money_all'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the activity keeps no view references, and any later access to these fields
    // sees null.
    target.tv_name = null;
    target.tv_sex = null;
    target.tv_age = null;
    target.tv_type = null;
    target.tv_creat_time = null;
    target.tv_pay_time = null;
    target.tv_orderid = null;
    target.ll_container = null;
    target.ll_container_view = null;
    target.tv_money_all = null;
  }
}
