/*
 * Binds ten views of the user page to the activity's fields: the avatar ImageView, six TextViews
 * (name, title, brief and three counters) and the three layouts ll_attention, ll_collect and
 * ll_edit. Each view is found by id, checked and cast to its field's type, and unbind sets every
 * field back to null.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class HealthyUserActivity$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.healthycommunity.activity.HealthyUserActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id throws during binding rather than leaving a field
   * null; the description string names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_center_image, "field 'user_center_image'");
    target.user_center_image = (ImageView) finder.castView(view, R.id.user_center_image, "field 'user_center_image'");
    // The field tv_user_name is bound from the id user_name, so the id and the field name differ
    // here.
    view = finder.findRequiredView(source, R.id.user_name, "field 'tv_user_name'");
    target.tv_user_name = (TextView) finder.castView(view, R.id.user_name, "field 'tv_user_name'");
    view = finder.findRequiredView(source, R.id.tv_caste_title, "field 'tv_caste_title'");
    target.tv_caste_title = (TextView) finder.castView(view, R.id.tv_caste_title, "field 'tv_caste_title'");
    view = finder.findRequiredView(source, R.id.tv_brief, "field 'tv_brief'");
    target.tv_brief = (TextView) finder.castView(view, R.id.tv_brief, "field 'tv_brief'");
    view = finder.findRequiredView(source, R.id.tv_fan_num, "field 'tv_fan_num'");
    target.tv_fan_num = (TextView) finder.castView(view, R.id.tv_fan_num, "field 'tv_fan_num'");
    view = finder.findRequiredView(source, R.id.tv_answer_num, "field 'tv_answer_num'");
    target.tv_answer_num = (TextView) finder.castView(view, R.id.tv_answer_num, "field 'tv_answer_num'");
    view = finder.findRequiredView(source, R.id.tv_aritcle_num, "field 'tv_aritcle_num'");
    target.tv_aritcle_num = (TextView) finder.castView(view, R.id.tv_aritcle_num, "field 'tv_aritcle_num'");
    view = finder.findRequiredView(source, R.id.ll_attention, "field 'll_attention'");
    target.ll_attention = (LinearLayout) finder.castView(view, R.id.ll_attention, "field 'll_attention'");
    view = finder.findRequiredView(source, R.id.ll_collect, "field 'll_collect'");
    target.ll_collect = (LinearLayout) finder.castView(view, R.id.ll_collect, "field 'll_collect'");
    view = finder.findRequiredView(source, R.id.ll_edit, "field 'll_edit'");
    target.ll_edit = (LinearLayout) finder.castView(view, R.id.ll_edit, "field 'll_edit'");
  }

  /**
   * Clears all ten fields so the activity no longer holds references to the views.
   */
  @Override public void unbind(T target) {
    target.user_center_image = null;
    target.tv_user_name = null;
    target.tv_caste_title = null;
    target.tv_brief = null;
    target.tv_fan_num = null;
    target.tv_answer_num = null;
    target.tv_aritcle_num = null;
    target.ll_attention = null;
    target.ll_collect = null;
    target.ll_edit = null;
  }
}
