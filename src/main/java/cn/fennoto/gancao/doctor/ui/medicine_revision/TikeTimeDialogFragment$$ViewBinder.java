/*
 * Assigns the four view fields of a TikeTimeDialogFragment from the given source by resource id,
 * and sets them back to null on unbind.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class TikeTimeDialogFragment$$ViewBinder<T extends TikeTimeDialogFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name when an id is missing, and castView converts
   * the found view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mFlowLayout = finder.castView((View) finder.findRequiredView(source, R.id.mFlowLayout, "field 'mFlowLayout'"), R.id.mFlowLayout, "field 'mFlowLayout'");
    target.btnConfirm = finder.castView((View) finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm'"), R.id.btnConfirm, "field 'btnConfirm'");
    target.tvTittle = finder.castView((View) finder.findRequiredView(source, R.id.tvTittle, "field 'tvTittle'"), R.id.tvTittle, "field 'tvTittle'");
    target.rlCancle = finder.castView((View) finder.findRequiredView(source, R.id.rlCancle, "field 'rlCancle'"), R.id.rlCancle, "field 'rlCancle'");
  }

  /**
   * Clearing the fields drops the fragment's references to these views.
   */
  @Override public void unbind(T target) {
    target.mFlowLayout = null;
    target.btnConfirm = null;
    target.tvTittle = null;
    target.rlCancle = null;
  }
}
