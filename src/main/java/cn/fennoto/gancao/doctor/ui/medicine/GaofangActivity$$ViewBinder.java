/*
 * Connects GaofangActivity's annotated fields to the views in its layout. bind looks up each id in
 * the source, casts the view to the field's type and assigns it; unbind sets the same fields back
 * to null, which GaofangActivity triggers from onDestroy. Every field stays null until
 * ButterKnife.bind runs in onCreate, so no field may be used before that call.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

/**
 * The bounded type parameter lets the same binder fill a subclass of GaofangActivity, since it
 * only touches fields declared on GaofangActivity.
 */
public class GaofangActivity$$ViewBinder<T extends GaofangActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every view is required: findRequiredView fails with a message naming the field when an id is
     * absent from the inflated layout, so a layout change that drops one of these ids breaks
     * onCreate.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local reused for each lookup, holding the found view only until the cast.
        View view;
        view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
        // castView turns the found view into the field's declared type; a view of another class
        // under this id fails here, again naming the field in the message.
        target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
        view = finder.findRequiredView(source, R.id.tvTotle, "field 'tvTotle'");
        target.tvTotle = finder.castView(view, R.id.tvTotle, "field 'tvTotle'");
        view = finder.findRequiredView(source, R.id.ll_expand, "field 'll_expand'");
        target.ll_expand = finder.castView(view, R.id.ll_expand, "field 'll_expand'");
        view = finder.findRequiredView(source, R.id.tv_expand, "field 'tv_expand'");
        target.tv_expand = finder.castView(view, R.id.tv_expand, "field 'tv_expand'");
        view = finder.findRequiredView(source, R.id.iv_expand, "field 'iv_expand'");
        target.iv_expand = finder.castView(view, R.id.iv_expand, "field 'iv_expand'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.yaofei, "field 'yaofei'");
        target.yaofei = finder.castView(view, R.id.yaofei, "field 'yaofei'");
        view = finder.findRequiredView(source, R.id.suppliers, "field 'suppliers'");
        target.suppliers = finder.castView(view, R.id.suppliers, "field 'suppliers'");
        view = finder.findRequiredView(source, R.id.tvTimeRe, "field 'tvTimeRe'");
        target.tvTimeRe = finder.castView(view, R.id.tvTimeRe, "field 'tvTimeRe'");
        view = finder.findRequiredView(source, R.id.myToggle, "field 'myToggle'");
        target.myToggle = finder.castView(view, R.id.myToggle, "field 'myToggle'");
        view = finder.findRequiredView(source, R.id.cb_liujin, "field 'cb_liujin'");
        target.cb_liujin = finder.castView(view, R.id.cb_liujin, "field 'cb_liujin'");
        view = finder.findRequiredView(source, R.id.cb_ganqie, "field 'cb_ganqie'");
        target.cb_ganqie = finder.castView(view, R.id.cb_ganqie, "field 'cb_ganqie'");
        view = finder.findRequiredView(source, R.id.cb_gaoti, "field 'cb_gaoti'");
        target.cb_gaoti = finder.castView(view, R.id.cb_gaoti, "field 'cb_gaoti'");
        // The layout id is result while the field is mResult; the quoted text is the field
        // description used only in error messages.
        view = finder.findRequiredView(source, R.id.result, "field 'mResult'");
        target.mResult = finder.castView(view, R.id.result, "field 'mResult'");
        view = finder.findRequiredView(source, R.id.ll_money, "field 'll_money'");
        target.ll_money = finder.castView(view, R.id.ll_money, "field 'll_money'");
        view = finder.findRequiredView(source, R.id.money_recipe, "field 'money_recipe'");
        target.money_recipe = finder.castView(view, R.id.money_recipe, "field 'money_recipe'");
        view = finder.findRequiredView(source, R.id.money_doctor, "field 'money_doctor'");
        target.money_doctor = finder.castView(view, R.id.money_doctor, "field 'money_doctor'");
        view = finder.findRequiredView(source, R.id.rl_zhizuo, "field 'rl_zhizuo'");
        target.rl_zhizuo = finder.castView(view, R.id.rl_zhizuo, "field 'rl_zhizuo'");
        view = finder.findRequiredView(source, R.id.money_zhizuo, "field 'money_zhizuo'");
        target.money_zhizuo = finder.castView(view, R.id.money_zhizuo, "field 'money_zhizuo'");
        view = finder.findRequiredView(source, R.id.money_delivery, "field 'money_delivery'");
        target.money_delivery = finder.castView(view, R.id.money_delivery, "field 'money_delivery'");
        view = finder.findRequiredView(source, R.id.rl_notes_deduction, "field 'rl_notes_deduction'");
        target.rl_notes_deduction = finder.castView(view, R.id.rl_notes_deduction, "field 'rl_notes_deduction'");
        view = finder.findRequiredView(source, R.id.notes_deduction, "field 'notes_deduction'");
        target.notes_deduction = finder.castView(view, R.id.notes_deduction, "field 'notes_deduction'");
        view = finder.findRequiredView(source, R.id.money_all, "field 'money_all'");
        target.money_all = finder.castView(view, R.id.money_all, "field 'money_all'");
        view = finder.findRequiredView(source, R.id.preview, "field 'preview'");
        target.preview = finder.castView(view, R.id.preview, "field 'preview'");
        view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
        target.submit = finder.castView(view, R.id.submit, "field 'submit'");
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back'");
        target.tv_back = finder.castView(view, R.id.tv_back, "field 'tv_back'");
        view = finder.findRequiredView(source, R.id.tv_back_chat, "field 'tv_back_chat'");
        target.tv_back_chat = finder.castView(view, R.id.tv_back_chat, "field 'tv_back_chat'");
        view = finder.findRequiredView(source, R.id.ll_back, "field 'll_back'");
        target.ll_back = finder.castView(view, R.id.ll_back, "field 'll_back'");
        // rl_fuliao and money_fuliao come last here, but the lookup order has no effect because
        // each field is filled independently.
        view = finder.findRequiredView(source, R.id.rl_fuliao, "field 'rl_fuliao'");
        target.rl_fuliao = finder.castView(view, R.id.rl_fuliao, "field 'rl_fuliao'");
        view = finder.findRequiredView(source, R.id.money_fuliao, "field 'money_fuliao'");
        target.money_fuliao = finder.castView(view, R.id.money_fuliao, "field 'money_fuliao'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.tv_space, "field 'tv_space'");
        target.tv_space = finder.castView(view, R.id.tv_space, "field 'tv_space'");
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
        target.tv_tip = finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
        view = finder.findRequiredView(source, R.id.tv_change, "field 'tv_change'");
        target.tv_change = finder.castView(view, R.id.tv_change, "field 'tv_change'");
    }

    /**
     * Clears only the fields; listeners that initEvent attached stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.mContainer = null;
        target.tvTotle = null;
        target.ll_expand = null;
        target.tv_expand = null;
        target.iv_expand = null;
        target.scrollView = null;
        target.yaofei = null;
        target.suppliers = null;
        target.tvTimeRe = null;
        target.myToggle = null;
        target.cb_liujin = null;
        target.cb_ganqie = null;
        target.cb_gaoti = null;
        target.mResult = null;
        target.ll_money = null;
        target.money_recipe = null;
        target.money_doctor = null;
        target.rl_zhizuo = null;
        target.money_zhizuo = null;
        target.money_delivery = null;
        target.rl_notes_deduction = null;
        target.notes_deduction = null;
        target.money_all = null;
        target.preview = null;
        target.submit = null;
        target.tv_back = null;
        target.tv_back_chat = null;
        target.ll_back = null;
        target.rl_fuliao = null;
        target.money_fuliao = null;
        target.tv_title = null;
        target.tv_space = null;
        target.tv_tip = null;
        target.tv_change = null;
    }
}
