/*
 * Fills MrLiTimeRe's tv_tip field from the view with id tv_tip on bind, for its text watcher to
 * write the bold tip into, and nulls it on unbind.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class MrLiTimeRe$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.widgets.MrLiTimeRe> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so a layout without tv_tip makes binding fail rather than leave the
    // field null.
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
    target.tv_tip = (TextView) finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
  }

  @Override public void unbind(T target) {
    target.tv_tip = null;
  }
}
