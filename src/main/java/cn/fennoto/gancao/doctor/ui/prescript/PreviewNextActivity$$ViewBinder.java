/*
 * Binds the layout's web view into the preview screen's webview field by id, failing with the
 * quoted field description if it is missing, and clears the field again in unbind.
 */
package cn.fennoto.gancao.doctor.ui.prescript;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class PreviewNextActivity$$ViewBinder<T extends PreviewNextActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override public void unbind(T target) {
    target.webview = null;
  }
}
