/*
 * Connects ChatInfoActivity's six annotated view fields to their layout views and clears them
 * again. bind looks up each id in source through the Finder, which fails when a required view is
 * absent, and casts the view to the field's type. unbind sets the same six fields back to null so
 * the activity no longer holds its views.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class ChatInfoActivity$$ViewBinder<T extends ChatInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.age, "field 'mAge'");
    target.mAge = finder.castView(view, R.id.age, "field 'mAge'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
    view = finder.findRequiredView(source, R.id.btn_speed, "field 'btn_speed'");
    target.btn_speed = finder.castView(view, R.id.btn_speed, "field 'btn_speed'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvSex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tvSex, "field 'tvSex'");
  }

  /**
   * Must clear exactly the fields bind assigns; a field added to bind but not here would keep its
   * view referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.mAge = null;
    target.content = null;
    target.ll_container = null;
    target.btn_speed = null;
    target.tvName = null;
    target.tvSex = null;
  }
}
