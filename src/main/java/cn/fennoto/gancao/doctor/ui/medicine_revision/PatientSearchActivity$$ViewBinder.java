/*
 * Looks up four views in a PatientSearchActivity's layout by resource id, casts each to the type
 * of its matching field and stores it there; unbind clears the same four fields. ButterKnife.bind
 * on the activity drives bind, handing in the finder and the source to search.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class PatientSearchActivity$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.medicine_revision.PatientSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description in its message when the id is
    // absent, so any layout used by this activity must contain all four ids.
    view = finder.findRequiredView(source, R.id.listView, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.listView, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle'");
    target.tv_cancle = finder.castView(view, R.id.tv_cancle, "field 'tv_cancle'");
    view = finder.findRequiredView(source, R.id.ib_clean, "field 'ib_clean'");
    target.ib_clean = finder.castView(view, R.id.ib_clean, "field 'ib_clean'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the references to the views; the activity must not touch them after
    // this.
    target.mListview = null;
    target.et_search = null;
    target.tv_cancle = null;
    target.ib_clean = null;
  }
}
