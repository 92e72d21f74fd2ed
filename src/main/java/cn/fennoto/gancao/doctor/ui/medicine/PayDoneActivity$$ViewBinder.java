/*
 * Binds the single WebView of the payment-done screen into PayDoneActivity.webview, throwing if
 * the layout lacks R.id.webview, and nulls the field on unbind.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class PayDoneActivity$$ViewBinder<T extends PayDoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.webview = finder.castView((WebView) finder.findRequiredView(source, R.id.webview, "field 'webview'"), R.id.webview, "field 'webview'");
  }

  @Override
  public void unbind(T target) {
    target.webview = null;
  }
}
