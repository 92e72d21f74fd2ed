/*
 * Binds the search field, the cancel text, the clear button and the list view of
 * RecordSearchActivity through ButterKnife, and clears all four fields on unbind.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class RecordSearchActivity$$ViewBinder<T extends RecordSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle'");
    target.tv_cancle = finder.castView(view, R.id.tv_cancle, "field 'tv_cancle'");
    view = finder.findRequiredView(source, R.id.ib_clean, "field 'ib_clean'");
    target.ib_clean = finder.castView(view, R.id.ib_clean, "field 'ib_clean'");
    // The layout id is listView, but the field it fills is named mListview.
    view = finder.findRequiredView(source, R.id.listView, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.listView, "field 'mListview'");
  }

  @Override
  public void unbind(T target) {
    // Each field is nulled in turn, so no view outlives the unbind.
    target.et_search = null;
    target.tv_cancle = null;
    target.ib_clean = null;
    target.mListview = null;
  }
}
