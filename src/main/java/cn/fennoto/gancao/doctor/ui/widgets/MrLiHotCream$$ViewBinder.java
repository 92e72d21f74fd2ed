/*
 * Fills the four view fields of a MrLiHotCream from its inflated layout and clears them again.
 * ButterKnife.bind in MrLiHotCream.initView drives bind, with the widget as target and its
 * inflated content as source.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class MrLiHotCream$$ViewBinder<T extends MrLiHotCream> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when an id is absent, so each of these ids
    // must exist in item_cream_hot.
    view = finder.findRequiredView(source, R.id.ll_cream, "field 'll_cream'");
    target.ll_cream = finder.castView(view, R.id.ll_cream, "field 'll_cream'");
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    // view1 is a plain View field, so no cast is needed.
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.iv_hot, "field 'iv_hot'");
    target.iv_hot = finder.castView(view, R.id.iv_hot, "field 'iv_hot'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
  }

  @Override
  public void unbind(T target) {
    target.ll_cream = null;
    target.view1 = null;
    target.iv_hot = null;
    target.tv_name = null;
  }
}
