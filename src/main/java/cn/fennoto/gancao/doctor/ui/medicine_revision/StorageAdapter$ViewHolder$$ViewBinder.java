/*
 * Generated ButterKnife binder for the adapter's row holder; its two methods form a pair. bind
 * looks up each row view by resource id inside the inflated row and stores it, cast to the field's
 * type, in the matching holder field. unbind clears the same fields again.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class StorageAdapter$ViewHolder$$ViewBinder<T extends StorageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Called through ButterKnife.bind from the holder's constructor with the row view as source.
   * Every lookup uses findRequiredView, so a row layout lacking any of these ids fails here
   * instead of leaving a null field. The quoted text names the field for that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tvTag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.tv_storage_name, "field 'tvStorageName'");
    target.tvStorageName = finder.castView(view, R.id.tv_storage_name, "field 'tvStorageName'");
    view = finder.findRequiredView(source, R.id.info_container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.info_container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.btn_select, "field 'btnSelect'");
    target.btnSelect = finder.castView(view, R.id.btn_select, "field 'btnSelect'");
    view = finder.findRequiredView(source, R.id.btn_selected, "field 'btnSelected'");
    target.btnSelected = finder.castView(view, R.id.btn_selected, "field 'btnSelected'");
    view = finder.findRequiredView(source, R.id.ll_des, "field 'll_des'");
    target.ll_des = finder.castView(view, R.id.ll_des, "field 'll_des'");
    view = finder.findRequiredView(source, R.id.ivSure, "field 'ivSure'");
    target.ivSure = finder.castView(view, R.id.ivSure, "field 'ivSure'");
    view = finder.findRequiredView(source, R.id.cvView, "field 'cvView'");
    target.cvView = finder.castView(view, R.id.cvView, "field 'cvView'");
    view = finder.findRequiredView(source, R.id.llTags, "field 'llTags'");
    target.llTags = finder.castView(view, R.id.llTags, "field 'llTags'");
    view = finder.findRequiredView(source, R.id.tvTags1, "field 'tvTags1'");
    target.tvTags1 = finder.castView(view, R.id.tvTags1, "field 'tvTags1'");
    view = finder.findRequiredView(source, R.id.tvTags2, "field 'tvTags2'");
    target.tvTags2 = finder.castView(view, R.id.tvTags2, "field 'tvTags2'");
    view = finder.findRequiredView(source, R.id.tvInfo, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tvInfo, "field 'tvInfo'");
  }

  /**
   * Sets each field that bind filled back to null, so the holder no longer refers to the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.tvTag = null;
    target.tvStorageName = null;
    target.mContainer = null;
    target.tvMoney = null;
    target.btnSelect = null;
    target.btnSelected = null;
    target.ll_des = null;
    target.ivSure = null;
    target.cvView = null;
    target.llTags = null;
    target.tvTags1 = null;
    target.tvTags2 = null;
    target.tvInfo = null;
  }
}
