/*
 * Looks up the four views of AdviceChineseFragment in the inflated source, casts them and assigns
 * them to its fields, then clears those fields again on unbind.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class AdviceChineseFragment$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.medicine_revision.fragment.AdviceChineseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field name if the id is missing from the layout, so
    // every view here must exist.
    view = finder.findRequiredView(source, R.id.tvInfo, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tvInfo, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.mMedicine, "field 'mMedicine'");
    target.mMedicine = finder.castView(view, R.id.mMedicine, "field 'mMedicine'");
    view = finder.findRequiredView(source, R.id.tvOther, "field 'tvOther'");
    target.tvOther = finder.castView(view, R.id.tvOther, "field 'tvOther'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to views that are no longer shown.
    target.tvInfo = null;
    target.mMedicine = null;
    target.tvOther = null;
    target.tvName = null;
  }
}
