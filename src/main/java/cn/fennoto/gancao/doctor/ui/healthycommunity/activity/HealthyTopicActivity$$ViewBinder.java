/*
 * Finds the refuse layout, the submit button and the topic list by id in the topic screen's view
 * tree, casts each to its field type and assigns it to the activity; unbind clears all three
 * fields.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.helper.widget.MyListView;

public class HealthyTopicActivity$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.healthycommunity.activity.HealthyTopicActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout that lacks any of these ids makes binding throw rather
   * than leave a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llRefuse, "field 'llRefuse'");
    target.llRefuse = (LinearLayout) finder.castView(view, R.id.llRefuse, "field 'llRefuse'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = (Button) finder.castView(view, R.id.submit, "field 'submit'");
    view = finder.findRequiredView(source, R.id.lvTopic, "field 'lvTopic'");
    target.lvTopic = (MyListView) finder.castView(view, R.id.lvTopic, "field 'lvTopic'");
  }

  @Override public void unbind(T target) {
    target.llRefuse = null;
    target.submit = null;
    target.lvTopic = null;
  }
}
