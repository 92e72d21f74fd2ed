/*
 * Looks up BBSMyCollectActivity's back image, tab strip and pager by id in the source and casts
 * each into its field; bind fails if one is missing. The ids match the attention screen's because
 * both screens use the same layout.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.fennoto.gancao.doctor.R;

public class BBSMyCollectActivity$$ViewBinder<T extends BBSMyCollectActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  /**
   * Drops the activity's references to the three views.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tabLayout = null;
    target.viewpager = null;
  }
}
