/*
 * Binds the three @Bind fields of a MrLiMoney to views looked up by id in its inflated layout, and
 * sets them back to null on unbind.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class MrLiMoney$$ViewBinder<T extends MrLiMoney> implements butterknife.ButterKnife.ViewBinder<T> {


  /**
   * Each lookup is required, so binding fails when the layout lacks one of the ids. The found view
   * is then cast to the field's declared type, and the description string names the field in any
   * error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_feed_back, "field 'll_feed_back'");
    target.ll_feed_back = finder.castView(view, R.id.ll_feed_back, "field 'll_feed_back'");
    view = finder.findRequiredView(source, R.id.tv_invest, "field 'tv_invest'");
    target.tv_invest = finder.castView(view, R.id.tv_invest, "field 'tv_invest'");
    view = finder.findRequiredView(source, R.id.flowLayout, "field 'flowLayout'");
    target.flowLayout = finder.castView(view, R.id.flowLayout, "field 'flowLayout'");
  }

  @Override public void unbind(T target) {
    target.ll_feed_back = null;
    target.tv_invest = null;
    target.flowLayout = null;
  }
}
