/*
 * Binds the four child views of the title-and-content row layout into its fields and clears them
 * on unbind; bind must run after the row's layout has been inflated into source.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.widgets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class MyHorizontalView$$ViewBinder<T extends MyHorizontalView> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id is required, so a missing view makes the finder fail, naming the field in its
   * message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTittle, "field 'tvTittle'");
    target.tvTittle = finder.castView(view, R.id.tvTittle, "field 'tvTittle'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.llTittle, "field 'llTittle'");
    target.llTittle = finder.castView(view, R.id.llTittle, "field 'llTittle'");
    view = finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tvTip, "field 'tvTip'");
  }

  @Override public void unbind(T target) {
    target.tvTittle = null;
    target.tvContent = null;
    target.llTittle = null;
    target.tvTip = null;
  }
}
