/*
 * Binds and releases the activity's annotated view fields. bind looks each view up by id in the
 * given source, failing if a required view is missing, and casts it to the field's type before
 * assigning it. unbind sets the same fields back to null so the views are not held after the
 * activity is destroyed. The activity triggers these through ButterKnife.bind in onCreate and
 * ButterKnife.unbind in onDestroy.
 */
package cn.fennoto.gancao.doctor.ui.communityservice;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class CommunityAddMedicineActivity$$ViewBinder<T extends CommunityAddMedicineActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string argument names the field only for the error message when the view is absent or of
    // the wrong type.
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

  @Override public void unbind(T target) {
    // Every field set in bind is cleared here, in the same set.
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
