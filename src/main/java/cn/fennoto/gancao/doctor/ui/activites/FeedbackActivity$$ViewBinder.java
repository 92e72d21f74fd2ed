/*
 * Looks up the et_content view in the given source, casts it to the field's type and assigns it to
 * the target activity; unbind sets that field back to null.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

// Generated code from Butter Knife. Do not modify!
public class FeedbackActivity$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.activites.FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
  }

  @Override public void unbind(T target) {
    target.et_content = null;
  }
}
