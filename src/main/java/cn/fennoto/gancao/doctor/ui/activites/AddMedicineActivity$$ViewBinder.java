/*
 * Connects AddMedicineActivity's annotated view fields to its layout. bind looks up each id in the
 * source, fails with a message naming the field when a view is missing, and casts the view into
 * that field. unbind sets the same fields back to null. ButterKnife.bind in onCreate drives bind
 * and ButterKnife.unbind in onDestroy drives unbind, so the views are non-null only between those
 * calls.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class AddMedicineActivity$$ViewBinder<T extends AddMedicineActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found and cast separately; the string argument only labels the field in the error
   * raised when the id is absent or has the wrong type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.input_herbs, "field 'mInputHerbs'");
    target.mInputHerbs = finder.castView(view, R.id.input_herbs, "field 'mInputHerbs'");
    view = finder.findRequiredView(source, R.id.addCommon, "field 'mAddCommon'");
    target.mAddCommon = finder.castView(view, R.id.addCommon, "field 'mAddCommon'");
    view = finder.findRequiredView(source, R.id.btnClean, "field 'btnClean'");
    target.btnClean = finder.castView(view, R.id.btnClean, "field 'btnClean'");
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext'");
    target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.layout_all, "field 'layout_all'");
    target.layout_all = finder.castView(view, R.id.layout_all, "field 'layout_all'");
    view = finder.findRequiredView(source, R.id.llay1, "field 'llay1'");
    target.llay1 = finder.castView(view, R.id.llay1, "field 'llay1'");
    view = finder.findRequiredView(source, R.id.llay2, "field 'llay2'");
    target.llay2 = finder.castView(view, R.id.llay2, "field 'llay2'");
    view = finder.findRequiredView(source, R.id.medicine_num, "field 'tv_medicine_num'");
    target.tv_medicine_num = finder.castView(view, R.id.medicine_num, "field 'tv_medicine_num'");
  }

  /**
   * Clears exactly the ten fields that bind set, so the activity no longer holds its views after
   * destruction.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mInputHerbs = null;
    target.mAddCommon = null;
    target.btnClean = null;
    target.btnNext = null;
    target.mContainer = null;
    target.layout_all = null;
    target.llay1 = null;
    target.llay2 = null;
    target.tv_medicine_num = null;
  }
}
