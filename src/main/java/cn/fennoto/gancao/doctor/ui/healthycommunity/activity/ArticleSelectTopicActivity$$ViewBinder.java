/*
 * Connects ArticleSelectTopicActivity's lvTopic field to its list view. bind looks the view up by
 * id in the source, fails if it is absent, and casts it into the field; unbind clears the field
 * again.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.fennoto.gancao.doctor.R;

public class ArticleSelectTopicActivity$$ViewBinder<T extends ArticleSelectTopicActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvTopic, "field 'lvTopic'");
    target.lvTopic = finder.castView(view, R.id.lvTopic, "field 'lvTopic'");
  }

  @Override public void unbind(T target) {
    target.lvTopic = null;
  }
}
