/*
 * Binds each of the activity's view fields to the view with the matching id, and unbind sets them
 * all back to null. Each lookup uses findRequiredView, so a missing id fails with an error naming
 * the field, and castView turns the found view into the field's declared type. This binder is
 * looked up for AddMedicineSuperActivity when onCreate calls ButterKnife.bind(this), so every
 * field is set before the rest of onCreate runs.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

/**
 * The type parameter lets the same binder fill the fields of AddMedicineSuperActivity and of any
 * subclass of it.
 */
public class AddMedicineSuperActivity$$ViewBinder<T extends AddMedicineSuperActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the finder searches for views; each pair of lines finds one view and casts it
   * into the target field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it holds only the latest view found before the cast.
    View view;
    // The message string names the field, so a layout without this id produces an error that
    // points to mRecyclerView.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.inputHerbs, "field 'mInputHerbs'");
    target.mInputHerbs = finder.castView(view, R.id.inputHerbs, "field 'mInputHerbs'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.keyboard_view, "field 'mKeyboardView'");
    target.mKeyboardView = finder.castView(view, R.id.keyboard_view, "field 'mKeyboardView'");
    view = finder.findRequiredView(source, R.id.ll_keyboard_view, "field 'll_keyboard_view'");
    target.ll_keyboard_view = finder.castView(view, R.id.ll_keyboard_view, "field 'll_keyboard_view'");
    view = finder.findRequiredView(source, R.id.tvSwitch, "field 'tvSwitch'");
    target.tvSwitch = finder.castView(view, R.id.tvSwitch, "field 'tvSwitch'");
    view = finder.findRequiredView(source, R.id.tvSpace, "field 'tvSpace'");
    target.tvSpace = finder.castView(view, R.id.tvSpace, "field 'tvSpace'");
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.llTittle, "field 'llTittle'");
    target.llTittle = finder.castView(view, R.id.llTittle, "field 'llTittle'");
    view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
    view = finder.findRequiredView(source, R.id.tvDaoyao, "field 'tvDaoyao'");
    target.tvDaoyao = finder.castView(view, R.id.tvDaoyao, "field 'tvDaoyao'");
    view = finder.findRequiredView(source, R.id.tvTittle, "field 'tvTittle'");
    target.tvTittle = finder.castView(view, R.id.tvTittle, "field 'tvTittle'");
    view = finder.findRequiredView(source, R.id.addCommon, "field 'addCommon'");
    target.addCommon = finder.castView(view, R.id.addCommon, "field 'addCommon'");
    view = finder.findRequiredView(source, R.id.btnClean, "field 'btnClean'");
    target.btnClean = finder.castView(view, R.id.btnClean, "field 'btnClean'");
    view = finder.findRequiredView(source, R.id.rlTip, "field 'rlTip'");
    target.rlTip = finder.castView(view, R.id.rlTip, "field 'rlTip'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete'");
    target.iv_delete = finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tvWeight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.tvWeight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tvGaofangTag, "field 'tvGaofangTag'");
    target.tvGaofangTag = finder.castView(view, R.id.tvGaofangTag, "field 'tvGaofangTag'");
    view = finder.findRequiredView(source, R.id.ll_all_function, "field 'll_all_function'");
    target.ll_all_function = finder.castView(view, R.id.ll_all_function, "field 'll_all_function'");
    // The id and the field name keep their spelling exactly as declared, so they must be renamed
    // in both places together.
    view = finder.findRequiredView(source, R.id.taiangleView, "field 'taiangleView'");
    target.taiangleView = finder.castView(view, R.id.taiangleView, "field 'taiangleView'");
    view = finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.llRoot, "field 'llRoot'");
    view = finder.findRequiredView(source, R.id.llKeyBoard, "field 'llKeyBoard'");
    target.llKeyBoard = finder.castView(view, R.id.llKeyBoard, "field 'llKeyBoard'");
    // This id fills keyboardView, which is a different field from mKeyboardView bound from
    // R.id.keyboard_view above.
    view = finder.findRequiredView(source, R.id.keyboard_view_number, "field 'keyboardView'");
    target.keyboardView = finder.castView(view, R.id.keyboard_view_number, "field 'keyboardView'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.ivMeng1, "field 'ivMeng1'");
    target.ivMeng1 = finder.castView(view, R.id.ivMeng1, "field 'ivMeng1'");
    view = finder.findRequiredView(source, R.id.ivMeng2, "field 'ivMeng2'");
    target.ivMeng2 = finder.castView(view, R.id.ivMeng2, "field 'ivMeng2'");
  }

  /**
   * Sets every bound field to null, so after unbinding the target holds no reference to its views.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mInputHerbs = null;
    target.ll_container = null;
    target.scrollView = null;
    target.mKeyboardView = null;
    target.ll_keyboard_view = null;
    target.tvSwitch = null;
    target.tvSpace = null;
    target.ivBack = null;
    target.llTittle = null;
    target.btnConfirm = null;
    target.tvDaoyao = null;
    target.tvTittle = null;
    target.addCommon = null;
    target.btnClean = null;
    target.rlTip = null;
    target.iv_delete = null;
    target.tvCount = null;
    target.tvWeight = null;
    target.tvMoney = null;
    target.tvGaofangTag = null;
    target.ll_all_function = null;
    target.taiangleView = null;
    target.llRoot = null;
    target.llKeyBoard = null;
    target.keyboardView = null;
    target.tvTip = null;
    target.ivMeng1 = null;
    target.ivMeng2 = null;
  }
}
