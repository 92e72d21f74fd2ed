/*
 * Binds the views of the medicine dialog layout to the matching fields of a
 * MedicineDialogFragment, and clears them again. bind must run on the fragment's root view before
 * any field is used. unbind sets each of the thirteen fields back to null, so nothing may read
 * them after that.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class MedicineDialogFragment$$ViewBinder<T extends MedicineDialogFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in source and then cast to the field's type. ButterKnife's
   * findRequiredView throws if the id is absent, and castView throws if the type differs; both
   * quote the field description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_del, "field 'iv_del'");
    target.iv_del = (ImageView) finder.castView(view, R.id.iv_del, "field 'iv_del'");
    view = finder.findRequiredView(source, R.id.cb1, "field 'cb1'");
    target.cb1 = (CheckBox) finder.castView(view, R.id.cb1, "field 'cb1'");
    view = finder.findRequiredView(source, R.id.cb2, "field 'cb2'");
    target.cb2 = (CheckBox) finder.castView(view, R.id.cb2, "field 'cb2'");
    view = finder.findRequiredView(source, R.id.cb3, "field 'cb3'");
    target.cb3 = (CheckBox) finder.castView(view, R.id.cb3, "field 'cb3'");
    view = finder.findRequiredView(source, R.id.cb4, "field 'cb4'");
    target.cb4 = (CheckBox) finder.castView(view, R.id.cb4, "field 'cb4'");
    view = finder.findRequiredView(source, R.id.cb5, "field 'cb5'");
    target.cb5 = (CheckBox) finder.castView(view, R.id.cb5, "field 'cb5'");
    view = finder.findRequiredView(source, R.id.cb6, "field 'cb6'");
    target.cb6 = (CheckBox) finder.castView(view, R.id.cb6, "field 'cb6'");
    view = finder.findRequiredView(source, R.id.cb7, "field 'cb7'");
    target.cb7 = (CheckBox) finder.castView(view, R.id.cb7, "field 'cb7'");
    view = finder.findRequiredView(source, R.id.cb8, "field 'cb8'");
    target.cb8 = (CheckBox) finder.castView(view, R.id.cb8, "field 'cb8'");
    view = finder.findRequiredView(source, R.id.cb9, "field 'cb9'");
    target.cb9 = (CheckBox) finder.castView(view, R.id.cb9, "field 'cb9'");
    view = finder.findRequiredView(source, R.id.cb10, "field 'cb10'");
    target.cb10 = (CheckBox) finder.castView(view, R.id.cb10, "field 'cb10'");
    // The id tv_cancle goes to the field tvCancle, and the description string names the field, not
    // the id.
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle'");
    target.tvCancle = (TextView) finder.castView(view, R.id.tv_cancle, "field 'tvCancle'");
    view = finder.findRequiredView(source, R.id.ivInsert, "field 'ivInsert'");
    target.ivInsert = (ImageView) finder.castView(view, R.id.ivInsert, "field 'ivInsert'");
  }

  /**
   * Nulling the fields drops the target's hold on the views once its layout is gone.
   */
  @Override public void unbind(T target) {
    target.iv_del = null;
    target.cb1 = null;
    target.cb2 = null;
    target.cb3 = null;
    target.cb4 = null;
    target.cb5 = null;
    target.cb6 = null;
    target.cb7 = null;
    target.cb8 = null;
    target.cb9 = null;
    target.cb10 = null;
    target.tvCancle = null;
    target.ivInsert = null;
  }
}
