/*
 * Connects AddDetailActivity's thirteen view fields to their views in the layout, and clears them
 * again. bind looks up each id in source through the finder, casts the view to the field's type
 * and assigns it. The quoted field name is the label used when a view is missing or has the wrong
 * type. unbind sets every one of those fields to null, so the target no longer holds the views.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class AddDetailActivity$$ViewBinder<T extends AddDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched as required, so a layout lacking one of these ids fails here at bind time
   * rather than leaving a null field to be found later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
    view = finder.findRequiredView(source, R.id.flag, "field 'flag'");
    target.flag = finder.castView(view, R.id.flag, "field 'flag'");
    view = finder.findRequiredView(source, R.id.contact_realname, "field 'contact_realname'");
    target.contact_realname = finder.castView(view, R.id.contact_realname, "field 'contact_realname'");
    view = finder.findRequiredView(source, R.id.contact_gender, "field 'contact_gender'");
    target.contact_gender = finder.castView(view, R.id.contact_gender, "field 'contact_gender'");
    view = finder.findRequiredView(source, R.id.contact_age, "field 'contact_age'");
    target.contact_age = finder.castView(view, R.id.contact_age, "field 'contact_age'");
    view = finder.findRequiredView(source, R.id.contact_phone, "field 'contact_phone'");
    target.contact_phone = finder.castView(view, R.id.contact_phone, "field 'contact_phone'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.plustime_title, "field 'plustime_title'");
    target.plustime_title = finder.castView(view, R.id.plustime_title, "field 'plustime_title'");
    view = finder.findRequiredView(source, R.id.wp, "field 'wp'");
    target.wp = finder.castView(view, R.id.wp, "field 'wp'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'tv_addr'");
    target.tv_addr = finder.castView(view, R.id.tv_addr, "field 'tv_addr'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.ll_add_content, "field 'll_add_content'");
    target.ll_add_content = finder.castView(view, R.id.ll_add_content, "field 'll_add_content'");
  }

  @Override public void unbind(T target) {
    target.ll_container = null;
    target.flag = null;
    target.contact_realname = null;
    target.contact_gender = null;
    target.contact_age = null;
    target.contact_phone = null;
    target.content = null;
    target.plustime_title = null;
    target.wp = null;
    target.tv_addr = null;
    target.time = null;
    target.money = null;
    target.ll_add_content = null;
  }
}
