/*
 * Connects MoneyFragment's twelve annotated view fields, the fee rows and totals of the cost
 * breakdown, to views in its inflated layout; unbind clears the same twelve fields. The fields are
 * written directly, so they must stay non-private in MoneyFragment. costText and serviceMoneyText
 * are not handled here, because the fragment looks them up itself in onCreateView.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiYouhui;

public class MoneyFragment$$ViewBinder<T extends MoneyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mYouhui, "field 'mYouhui'");
        target.mYouhui = finder.castView(view, R.id.mYouhui, "field 'mYouhui'");

        view = finder.findRequiredView(source, R.id.tvMoneyOrder, "field 'tvMoneyOrder'");
        target.tvMoneyOrder = finder.castView(view, R.id.tvMoneyOrder, "field 'tvMoneyOrder'");
        view = finder.findRequiredView(source, R.id.money_doctor, "field 'money_doctor'");
        target.money_doctor = finder.castView(view, R.id.money_doctor, "field 'money_doctor'");
        view = finder.findRequiredView(source, R.id.money_recipe, "field 'money_recipe'");
        target.money_recipe = finder.castView(view, R.id.money_recipe, "field 'money_recipe'");
        view = finder.findRequiredView(source, R.id.money_zhizuo, "field 'money_zhizuo'");
        target.money_zhizuo = finder.castView(view, R.id.money_zhizuo, "field 'money_zhizuo'");
        view = finder.findRequiredView(source, R.id.money_deduction, "field 'money_deduction'");
        target.money_deduction = finder.castView(view, R.id.money_deduction, "field 'money_deduction'");
        view = finder.findRequiredView(source, R.id.money_delivery, "field 'money_delivery'");
        target.money_delivery = finder.castView(view, R.id.money_delivery, "field 'money_delivery'");
        view = finder.findRequiredView(source, R.id.rl_fuliao, "field 'rl_fuliao'");
        target.rl_fuliao = finder.castView(view, R.id.rl_fuliao, "field 'rl_fuliao'");
        view = finder.findRequiredView(source, R.id.money_fuliao, "field 'money_fuliao'");
        target.money_fuliao = finder.castView(view, R.id.money_fuliao, "field 'money_fuliao'");
        view = finder.findRequiredView(source, R.id.money_all, "field 'money_all'");
        target.money_all = finder.castView(view, R.id.money_all, "field 'money_all'");
        view = finder.findRequiredView(source, R.id.ll_money, "field 'll_money'");
        target.ll_money = finder.castView(view, R.id.ll_money, "field 'll_money'");
        view = finder.findRequiredView(source, R.id.tvMsgDelivery, "field 'tvMsgDelivery'");
        target.tvMsgDelivery = finder.castView(view, R.id.tvMsgDelivery, "field 'tvMsgDelivery'");
    }

    @Override
    public void unbind(T target) {
        target.mYouhui = null;
        target.tvMoneyOrder = null;
        target.money_doctor = null;
        target.money_recipe = null;
        target.money_zhizuo = null;
        target.money_deduction = null;
        target.money_delivery = null;
        target.rl_fuliao = null;
        target.money_fuliao = null;
        target.money_all = null;
        target.ll_money = null;
        target.tvMsgDelivery = null;
    }
}
