/*
 * Connects PatientDialogFragment's confirm button, title, cancel row and list view to ids in the
 * dialog layout through ButterKnife. bind fails with the quoted description when an id is missing
 * and casts each view to its field type. unbind sets all four fields to null so the fragment no
 * longer holds the views.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class PatientDialogFragment$$ViewBinder<T extends PatientDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
    view = finder.findRequiredView(source, R.id.tvTittle, "field 'tvTittle'");
    target.tvTittle = finder.castView(view, R.id.tvTittle, "field 'tvTittle'");
    view = finder.findRequiredView(source, R.id.rlCancle, "field 'rlCancle'");
    target.rlCancle = finder.castView(view, R.id.rlCancle, "field 'rlCancle'");
    // The id listview feeds the field mListview.
    view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.listview, "field 'mListview'");
  }

  @Override public void unbind(T target) {
    target.btnConfirm = null;
    target.tvTittle = null;
    target.rlCancle = null;
    target.mListview = null;
  }
}
