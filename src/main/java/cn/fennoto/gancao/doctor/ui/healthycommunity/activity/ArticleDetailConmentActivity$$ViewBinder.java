/*
 * Assigns ArticleDetailConmentActivity's four @Bind fields from its layout when ButterKnife.bind
 * runs in onCreate. Each view is required, so a missing id fails at bind time with the field name
 * in the message. unbind sets all four back to null.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class ArticleDetailConmentActivity$$ViewBinder<T extends ArticleDetailConmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.ll_comment = finder.castView((View) finder.findRequiredView(source, R.id.ll_comment, "field 'll_comment'"), R.id.ll_comment, "field 'll_comment'");
    // The recyclerView field is looked up under R.id.id_recyclerview, so here the field name and
    // the view id differ.
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.id_recyclerview, "field 'recyclerView'"), R.id.id_recyclerview, "field 'recyclerView'");
    target.swipeRefresh = finder.castView((View) finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefresh'"), R.id.swipeRefresh, "field 'swipeRefresh'");
    target.ll_data_empty = finder.castView((View) finder.findRequiredView(source, R.id.ll_data_empty, "field 'll_data_empty'"), R.id.ll_data_empty, "field 'll_data_empty'");
  }

  @Override
  public void unbind(T target) {
    target.ll_comment = null;
    target.recyclerView = null;
    target.swipeRefresh = null;
    target.ll_data_empty = null;
  }
}
