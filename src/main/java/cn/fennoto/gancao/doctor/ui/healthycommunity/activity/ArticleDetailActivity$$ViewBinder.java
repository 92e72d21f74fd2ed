/*
 * Connects ArticleDetailActivity's four @Bind fields to views in the inflated layout. Each id is
 * looked up with findRequiredView, so a missing view fails at bind time with the field name in the
 * message.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class ArticleDetailActivity$$ViewBinder<T extends ArticleDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.tv_support = finder.castView((View) finder.findRequiredView(source, R.id.tv_support, "field 'tv_support'"), R.id.tv_support, "field 'tv_support'");
    target.tv_favtimes = finder.castView((View) finder.findRequiredView(source, R.id.tv_favtimes, "field 'tv_favtimes'"), R.id.tv_favtimes, "field 'tv_favtimes'");
    target.tv_comment_list = finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_list, "field 'tv_comment_list'"), R.id.tv_comment_list, "field 'tv_comment_list'");
    target.webview = finder.castView((View) finder.findRequiredView(source, R.id.webview, "field 'webview'"), R.id.webview, "field 'webview'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the activity's view fields are null, so no callback running later may use them.
    target.tv_support = null;
    target.tv_favtimes = null;
    target.tv_comment_list = null;
    target.webview = null;
  }
}
