/*
 * Binds the WebView and confirm Button fields of AgentPayActivity by id from the activity's view,
 * throwing when either id is missing, and clears both on unbind.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class AgentPayActivity$$ViewBinder<T extends AgentPayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = finder.castView(view, R.id.webView, "field 'webView'");
        view = (View) finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm'");
        target.btnConfirm = finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
    }

    @Override
    public void unbind(T target) {
        target.webView = null;
        target.btnConfirm = null;
    }
}
