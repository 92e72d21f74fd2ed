/*
 * Assigns the nine view fields of SignDialogFragment from the dialog's layout and clears them
 * again. Each id is fetched as a required view and cast to the field's declared type. A layout
 * lacking any of these ids, or holding a different widget type under one, fails at bind time.
 * unbind nulls the same nine fields, dropping the fragment's references to them.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class SignDialogFragment$$ViewBinder<T extends SignDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvExcess, "field 'tvExcess'");
    target.tvExcess = (TextView) finder.castView(view, R.id.tvExcess, "field 'tvExcess'");
    view = finder.findRequiredView(source, R.id.tvRestrict, "field 'tvRestrict'");
    target.tvRestrict = (TextView) finder.castView(view, R.id.tvRestrict, "field 'tvRestrict'");
    view = finder.findRequiredView(source, R.id.btnEdit, "field 'btnEdit'");
    target.btnEdit = (Button) finder.castView(view, R.id.btnEdit, "field 'btnEdit'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = (Button) finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.ivSign, "field 'ivSign'");
    target.ivSign = (ImageView) finder.castView(view, R.id.ivSign, "field 'ivSign'");
    view = finder.findRequiredView(source, R.id.tvTittle, "field 'tvTittle'");
    target.tvTittle = (TextView) finder.castView(view, R.id.tvTittle, "field 'tvTittle'");
    // The rlCancle and llRestrict names must match the @Bind fields exactly, spelling included,
    // since the assignments refer to them directly.
    view = finder.findRequiredView(source, R.id.rlCancle, "field 'rlCancle'");
    target.rlCancle = (RelativeLayout) finder.castView(view, R.id.rlCancle, "field 'rlCancle'");
    view = finder.findRequiredView(source, R.id.llRestrict, "field 'llRestrict'");
    target.llRestrict = (LinearLayout) finder.castView(view, R.id.llRestrict, "field 'llRestrict'");
    view = finder.findRequiredView(source, R.id.llExcess, "field 'llExcess'");
    target.llExcess = (LinearLayout) finder.castView(view, R.id.llExcess, "field 'llExcess'");
  }

  @Override
  public void unbind(T target) {
    target.tvExcess = null;
    target.tvRestrict = null;
    target.btnEdit = null;
    target.btnSubmit = null;
    target.ivSign = null;
    target.tvTittle = null;
    target.rlCancle = null;
    target.llRestrict = null;
    target.llExcess = null;
  }
}
