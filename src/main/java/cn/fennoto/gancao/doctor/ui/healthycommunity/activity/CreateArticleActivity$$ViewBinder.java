/*
 * Binds CreateArticleActivity's cancel and next text views and its title and content editors. Each
 * view is found by id in the source and cast to its field's type, and bind fails if one is
 * missing. unbind resets all four fields to null.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.fennoto.gancao.doctor.R;

public class CreateArticleActivity$$ViewBinder<T extends CreateArticleActivity> implements ViewBinder<T> {
  /**
   * The activity's click handler reads et_article_title and et_article_content, so it relies on
   * these fields being bound first.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle'");
    target.tv_cancle = finder.castView(view, R.id.tv_cancle, "field 'tv_cancle'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next'");
    target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'");
    view = finder.findRequiredView(source, R.id.et_article_title, "field 'et_article_title'");
    target.et_article_title = finder.castView(view, R.id.et_article_title, "field 'et_article_title'");
    view = finder.findRequiredView(source, R.id.et_article_content, "field 'et_article_content'");
    target.et_article_content = finder.castView(view, R.id.et_article_content, "field 'et_article_content'");
  }

  @Override public void unbind(T target) {
    target.tv_cancle = null;
    target.tv_next = null;
    target.et_article_title = null;
    target.et_article_content = null;
  }
}
