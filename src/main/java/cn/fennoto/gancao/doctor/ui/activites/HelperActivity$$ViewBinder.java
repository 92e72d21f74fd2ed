/*
 * Looks up the back row and the close text in HelperActivity's layout by id and assigns them to
 * its package-private fields ll_back and tv_close; unbind sets both back to null. bind must run
 * before HelperActivity attaches its listeners to these fields.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class HelperActivity$$ViewBinder<T extends HelperActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'll_back'");
    target.ll_back = finder.castView(view, R.id.back, "field 'll_back'");
    view = finder.findRequiredView(source, R.id.tv_close, "field 'tv_close'");
    target.tv_close = finder.castView(view, R.id.tv_close, "field 'tv_close'");
  }

  @Override public void unbind(T target) {
    target.ll_back = null;
    target.tv_close = null;
  }
}
