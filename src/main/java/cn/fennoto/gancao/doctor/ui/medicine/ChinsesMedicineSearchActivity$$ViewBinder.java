/*
 * Looks up six views by resource id in the given source and assigns them to the activity's
 * matching package-visible fields, then clears those same fields on unbind. ButterKnife.bind in
 * the activity's onCreate runs bind, so the fields are set before the activity's listeners and
 * presenter use them.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class ChinsesMedicineSearchActivity$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.medicine.ChinsesMedicineSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair first finds the view by id, then casts it to the field's declared type. The quoted
    // string names the field in ButterKnife's error messages.
    view = finder.findRequiredView(source, R.id.listView, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.listView, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle'");
    target.tv_cancle = finder.castView(view, R.id.tv_cancle, "field 'tv_cancle'");
    view = finder.findRequiredView(source, R.id.ll_data_empty, "field 'll_data_empty'");
    target.ll_data_empty = finder.castView(view, R.id.ll_data_empty, "field 'll_data_empty'");
    view = finder.findRequiredView(source, R.id.sideBar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sideBar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field bound above so the activity no longer holds its views, and these fields
    // read as null after unbind.
    target.mListview = null;
    target.et_search = null;
    target.tv_cancle = null;
    target.ll_data_empty = null;
    target.sideBar = null;
    target.dialog = null;
  }
}
