/*
 * Fills PatientSearchActivity's four @Bind fields: for each id, findRequiredView looks the view up
 * in source, with the quoted field name used in ButterKnife's error if it is missing, and castView
 * converts it to the field's type. unbind nulls the same four fields.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class PatientSearchActivity$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.medicine.PatientSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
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

  @Override
  public void unbind(T target) {
    // Clearing these drops the activity's hold on its views after unbinding.
    target.mListView = null;
    target.et_search = null;
    target.tv_cancle = null;
    target.ib_clean = null;
  }
}
