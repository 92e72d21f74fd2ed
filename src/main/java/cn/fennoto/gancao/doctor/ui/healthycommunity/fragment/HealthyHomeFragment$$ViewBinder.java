/*
 * Copies the views of the fragment's layout into its eight view fields and clears them again. bind
 * looks up each id in the source through the finder, which requires the view to exist and casts it
 * to the field's type, passing the field name for its error text. unbind sets the same fields to
 * null so the fragment drops its view references.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

/**
 * butterknife字view注入器生成代码
 *
 */
public class HealthyHomeFragment$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.healthycommunity.fragment.HealthyHomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout that lacks one of these ids, or holds it as another view
   * type, fails here rather than leaving a null field; note that the swipeRefresh id is stored in
   * mSwipeRefresh.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // 注入view和控件
    target.tv_healthy_search = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_healthy_search, "field 'tv_healthy_search'"), R.id.tv_healthy_search, "field 'tv_healthy_search'");
    target.lvHome = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lvHome, "field 'lvHome'"), R.id.lvHome, "field 'lvHome'");
    target.mSwipeRefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeRefresh, "field 'mSwipeRefresh'"), R.id.swipeRefresh, "field 'mSwipeRefresh'");
    target.tvLeft = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvLeft, "field 'tvLeft'"), R.id.tvLeft, "field 'tvLeft'");
    target.tvQuestionList = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvQuestionList, "field 'tvQuestionList'"), R.id.tvQuestionList, "field 'tvQuestionList'");
    target.tvArticleList = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvArticleList, "field 'tvArticleList'"), R.id.tvArticleList, "field 'tvArticleList'");
    target.tvRight = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'"), R.id.tvRight, "field 'tvRight'");
    target.btn_creatArticle = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.btn_creatArticle, "field 'btn_creatArticle'"), R.id.btn_creatArticle, "field 'btn_creatArticle'");
  }

  /**
   * Clears exactly the fields that bind set, so the two lists must be changed together.
   */
  @Override public void unbind(T target) {
    target.tv_healthy_search = null;
    target.lvHome = null;
    target.mSwipeRefresh = null;
    target.tvLeft = null;
    target.tvQuestionList = null;
    target.tvArticleList = null;
    target.tvRight = null;
    target.btn_creatArticle = null;
  }
}
