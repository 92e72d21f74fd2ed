/*
 * Connects MrLiTypeCommon's two check box fields to the views with matching ids under source, and
 * sets them back to null on unbind; MrLiTypeCommon reaches this through ButterKnife.bind in its
 * initView.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class MrLiTypeCommon$$ViewBinder<T extends MrLiTypeCommon> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not found under source, and castView fails if the view
    // is not a CheckBox; the quoted text only names the field in that error.
    view = finder.findRequiredView(source, R.id.cb_daijian, "field 'cb_daijian'");
    target.cb_daijian = finder.castView(view, R.id.cb_daijian, "field 'cb_daijian'");
    view = finder.findRequiredView(source, R.id.cb_yinpian, "field 'cb_yinpian'");
    target.cb_yinpian = finder.castView(view, R.id.cb_yinpian, "field 'cb_yinpian'");
  }

  @Override public void unbind(T target) {
    target.cb_daijian = null;
    target.cb_yinpian = null;
  }
}
