/*
 * Binds ChineseMakeFragment's title, tag and visit button from its layout and clears them on
 * unbind. Each id must exist in source with a view of the field's type, or findRequiredView and
 * castView fail with the quoted field name.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class ChineseMakeFragment$$ViewBinder<T extends ChineseMakeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTittle, "field 'tvTittle'");
    target.tvTittle = finder.castView(view, R.id.tvTittle, "field 'tvTittle'");
    view = finder.findRequiredView(source, R.id.tvTag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tvTag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.btnVisit, "field 'btnVisit'");
    target.btnVisit = finder.castView(view, R.id.btnVisit, "field 'btnVisit'");
  }

  /**
   * Only drops the references; the views themselves are not changed.
   */
  @Override public void unbind(T target) {
    target.tvTittle = null;
    target.tvTag = null;
    target.btnVisit = null;
  }
}
