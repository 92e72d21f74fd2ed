/*
 * Fills the activity's view fields from its layout. bind looks up each required view by id in the
 * given source, casts it to the field's declared type and assigns it to the target. unbind sets
 * the same fields back to null. Both methods must list the same fields, because a field missing
 * from unbind would keep its view after unbinding.
 */
package cn.fennoto.gancao.doctor.ui.inquiry;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class QuestionManagerActivity$$ViewBinder<T extends QuestionManagerActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup uses findRequiredView, so a layout that lacks one of these ids fails here with
     * an error naming the field from the description string. castView then converts the found view
     * to the field's type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = (View) finder.findRequiredView(source, R.id.et_search, "field 'mEdit'");
        target.mEdit = finder.castView(view, R.id.et_search, "field 'mEdit'");
        // The field named view is declared as a plain View, so the found view is assigned directly
        // without castView.
        view = (View) finder.findRequiredView(source, R.id.view, "field 'view'");
        target.view = view;
        view = (View) finder.findRequiredView(source, R.id.iv_create_queation, "field 'iv_create_queation'");
        target.iv_create_queation = finder.castView(view, R.id.iv_create_queation, "field 'iv_create_queation'");
        view = (View) finder.findRequiredView(source, R.id.flowLayout, "field 'mFlowLayout'");
        target.mFlowLayout = finder.castView(view, R.id.flowLayout, "field 'mFlowLayout'");
        view = (View) finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
        target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
        view = (View) finder.findRequiredView(source, R.id.ll_tip, "field 'll_tip'");
        target.ll_tip = finder.castView(view, R.id.ll_tip, "field 'll_tip'");
        view = (View) finder.findRequiredView(source, R.id.tv_info, "field 'tv_info'");
        target.tv_info = finder.castView(view, R.id.tv_info, "field 'tv_info'");
        view = (View) finder.findRequiredView(source, R.id.tv_select, "field 'tv_select'");
        target.tv_select = finder.castView(view, R.id.tv_select, "field 'tv_select'");
        view = (View) finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
        target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
        view = (View) finder.findRequiredView(source, R.id.llBack, "field 'llBack'");
        target.llBack = finder.castView(view, R.id.llBack, "field 'llBack'");
        // The description names the field iv_clean while the id is ib_clean, so an error for this
        // view reports the field name, not the id name.
        view = (View) finder.findRequiredView(source, R.id.ib_clean, "field 'iv_clean'");
        target.iv_clean = finder.castView(view, R.id.ib_clean, "field 'iv_clean'");
        view = (View) finder.findRequiredView(source, R.id.ll_down, "field 'll_down'");
        target.ll_down = finder.castView(view, R.id.ll_down, "field 'll_down'");
        view = (View) finder.findRequiredView(source, R.id.ll_up, "field 'll_up'");
        target.ll_up = finder.castView(view, R.id.ll_up, "field 'll_up'");
        view = (View) finder.findRequiredView(source, R.id.rlSearch, "field 'rlSearch'");
        target.rlSearch = finder.castView(view, R.id.rlSearch, "field 'rlSearch'");
    }

    /**
     * Clears every field that bind assigned, so the target no longer refers to the views of the
     * bound layout.
     */
    @Override
    public void unbind(T target) {

        target.mEdit = null;
        target.view = null;
        target.iv_create_queation = null;
        target.mFlowLayout = null;
        target.ll_root = null;
        target.ll_tip = null;
        target.tv_info = null;
        target.tv_select = null;
        target.btn_submit = null;
        target.llBack = null;
        target.iv_clean = null;
        target.ll_down = null;
        target.ll_up = null;
        target.rlSearch = null;
    }

}
