/*
 * Looks up the list, search box, cancel text and clear button by id in the source and assigns each
 * to its field on the ConsultSearchActivity target. findRequiredView raises an error carrying the
 * quoted field description when an id is absent, so a layout without one of these views fails at
 * bind time rather than later. unbind nulls the same four fields.
 */
package cn.fennoto.gancao.doctor.ui.advisehistroy;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.fennoto.gancao.doctor.R;

public class ConsultSearchActivity$$ViewBinder<T extends ConsultSearchActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle'");
    target.tv_cancle = finder.castView(view, R.id.tv_cancle, "field 'tv_cancle'");
    view = finder.findRequiredView(source, R.id.ib_clean, "field 'ib_clean'");
    target.ib_clean = finder.castView(view, R.id.ib_clean, "field 'ib_clean'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.et_search = null;
    target.tv_cancle = null;
    target.ib_clean = null;
  }
}
