/*
 * Attaches InquiryFragment's mListView to the listView view found in the source, and nulls it on
 * unbind. The lookup is required, so bind fails when the layout lacks that id.
 */
package cn.fennoto.gancao.doctor.ui.inquiry;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.fennoto.gancao.doctor.R;

public class InquiryFragment$$ViewBinder<T extends InquiryFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
