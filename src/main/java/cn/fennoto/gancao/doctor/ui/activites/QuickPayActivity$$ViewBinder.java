/*
 * Binds the webview field of QuickPayActivity by id and clears it on unbind.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class QuickPayActivity$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.activites.QuickPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override
  public void unbind(T target) {
    target.webview = null;
  }
}
