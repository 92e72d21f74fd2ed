/*
 * Binds the pay-order screen's views for ButterKnife. `bind` looks up each layout view by resource
 * id in `source`, casts it to the type of the matching activity field and stores it there.
 * `unbind` clears the same fields. Every lookup is required, so a layout missing any of these ids
 * makes binding fail with an error that names the field.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiPayInfo;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiYouhui;

public class PayInfoActivity$$ViewBinder<T extends PayInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each view is stored in its field right
        // after the cast.
        View view;
        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = finder.castView(view, R.id.name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.sex, "field 'mSex'");
        target.mSex = finder.castView(view, R.id.sex, "field 'mSex'");
        view = finder.findRequiredView(source, R.id.age, "field 'mAge'");
        target.mAge = finder.castView(view, R.id.age, "field 'mAge'");
        view = finder.findRequiredView(source, R.id.orderId, "field 'mOrderId'");
        target.mOrderId = finder.castView(view, R.id.orderId, "field 'mOrderId'");
        view = finder.findRequiredView(source, R.id.type, "field 'mType'");
        target.mType = finder.castView(view, R.id.type, "field 'mType'");
        // The `timeLine` id fills `mDate`, so field and id names do not always match. Any rename
        // must change this line and the `@Bind` annotation in the activity together.
        view = finder.findRequiredView(source, R.id.timeLine, "field 'mDate'");
        target.mDate = finder.castView(view, R.id.timeLine, "field 'mDate'");
        view = finder.findRequiredView(source, R.id.time_deadline, "field 'time_deadline'");
        target.time_deadline = finder.castView(view, R.id.time_deadline, "field 'time_deadline'");
        // `castView` infers the target type from the field, so this view must be a `MrLiYouhui` in
        // the layout. A different widget type fails at bind time.
        view = finder.findRequiredView(source, R.id.mYouhui, "field 'mYouhui'");
        target.mYouhui = finder.castView(view, R.id.mYouhui, "field 'mYouhui'");
        view = finder.findRequiredView(source, R.id.money_doctor, "field 'money_doctor'");
        target.money_doctor = finder.castView(view, R.id.money_doctor, "field 'money_doctor'");
        view = finder.findRequiredView(source, R.id.money_recipe, "field 'money_recipe'");
        target.money_recipe = finder.castView(view, R.id.money_recipe, "field 'money_recipe'");
        view = finder.findRequiredView(source, R.id.money_zhizuo, "field 'money_zhizuo'");
        target.money_zhizuo = finder.castView(view, R.id.money_zhizuo, "field 'money_zhizuo'");
        view = finder.findRequiredView(source, R.id.money_fuliao, "field 'money_fuliao'");
        target.money_fuliao = finder.castView(view, R.id.money_fuliao, "field 'money_fuliao'");
        view = finder.findRequiredView(source, R.id.money_deduction, "field 'money_deduction'");
        target.money_deduction = finder.castView(view, R.id.money_deduction, "field 'money_deduction'");
        view = finder.findRequiredView(source, R.id.money_delivery, "field 'money_delivery'");
        target.money_delivery = finder.castView(view, R.id.money_delivery, "field 'money_delivery'");
        // Despite its prefix, `llEditAddress` is declared as a `RelativeLayout` in the activity.
        // The layout view must match that type for the cast to succeed.
        view = finder.findRequiredView(source, R.id.llEditAddress, "field 'llEditAddress'");
        target.llEditAddress = finder.castView(view, R.id.llEditAddress, "field 'llEditAddress'");
        view = finder.findRequiredView(source, R.id.rlAddress, "field 'rlAddress'");
        target.rlAddress = finder.castView(view, R.id.rlAddress, "field 'rlAddress'");
        view = finder.findRequiredView(source, R.id.tvMoneyOrder, "field 'tvMoneyOrder'");
        target.tvMoneyOrder = finder.castView(view, R.id.tvMoneyOrder, "field 'tvMoneyOrder'");
        // The `mPayInfo` id fills the field `mPay`, which holds the payment widget the activity
        // reads amounts and pay type from.
        view = finder.findRequiredView(source, R.id.mPayInfo, "field 'mPay'");
        target.mPay = finder.castView(view, R.id.mPayInfo, "field 'mPay'");
        view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.rlCreateAddress, "field 'rlCreateAddress'");
        target.rlCreateAddress = finder.castView(view, R.id.rlCreateAddress, "field 'rlCreateAddress'");
        view = finder.findRequiredView(source, R.id.layFreight, "field 'layFreight'");
        target.layFreight = finder.castView(view, R.id.layFreight, "field 'layFreight'");
        view = finder.findRequiredView(source, R.id.ll_kaifang, "field 'll_kaifang'");
        target.ll_kaifang = finder.castView(view, R.id.ll_kaifang, "field 'll_kaifang'");
        view = finder.findRequiredView(source, R.id.rl_fuliao, "field 'rl_fuliao'");
        target.rl_fuliao = finder.castView(view, R.id.rl_fuliao, "field 'rl_fuliao'");
        // The `phone` id fills `mPhone`. The surrounding `llPhone` container is not bound here;
        // the activity finds it itself with `findViewById`.
        view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
        target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
        view = finder.findRequiredView(source, R.id.tvWay, "field 'tvWay'");
        target.tvWay = finder.castView(view, R.id.tvWay, "field 'tvWay'");
        view = finder.findRequiredView(source, R.id.layWayHint, "field 'layWayHint'");
        target.layWayHint = finder.castView(view, R.id.layWayHint, "field 'layWayHint'");
        // `tvWayHint` must be bound before the activity's `initEvent` runs, because that method
        // attaches a click listener to it.
        view = finder.findRequiredView(source, R.id.tvWayHint, "field 'tvWayHint'");
        target.tvWayHint = finder.castView(view, R.id.tvWayHint, "field 'tvWayHint'");
    }

    @Override
    public void unbind(T target) {
        target.mName = null;
        target.mSex = null;
        target.mAge = null;
        target.mOrderId = null;
        target.mType = null;
        target.mDate = null;
        target.time_deadline = null;
        target.mYouhui = null;
        target.money_doctor = null;
        target.money_recipe = null;
        target.money_zhizuo = null;
        target.money_fuliao = null;
        target.money_deduction = null;
        target.money_delivery = null;
        target.llEditAddress = null;
        target.rlAddress = null;
        target.tvMoneyOrder = null;
        target.mPay = null;
        target.tvAddress = null;
        target.tvName = null;
        target.tvPhone = null;
        target.rlCreateAddress = null;
        target.layFreight = null;
        target.ll_kaifang = null;
        target.rl_fuliao = null;
        target.mPhone = null;
        target.tvWay = null;
        target.layWayHint = null;
        target.tvWayHint = null;
    }
}
