/*
 * Binds the five annotated view fields of HelperFangActivity by looking up each id in the given
 * source and casting the view to the field's type, and clears the fields again on unbind.
 */
package cn.fennoto.gancao.doctor.ui.helper.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class HelperFangActivity$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.helper.activity.HelperFangActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.id_recyclerview, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.id_recyclerview, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = (RelativeLayout) finder.castView(view, R.id.empty, "field 'empty'");
    view = (View) finder.findRequiredView(source, R.id.empty_img, "field 'empty_img'");
    target.empty_img = (ImageView) finder.castView(view, R.id.empty_img, "field 'empty_img'");
    view = (View) finder.findRequiredView(source, R.id.empty_txt, "field 'empty_txt'");
    target.empty_txt = (TextView) finder.castView(view, R.id.empty_txt, "field 'empty_txt'");
    view = (View) finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefresh'");
    target.swipeRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.swipeRefresh, "field 'swipeRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.empty = null;
    target.empty_img = null;
    target.empty_txt = null;
    target.swipeRefresh = null;
  }
}
