/*
 * Copies views out of the Keliji layout into StorageKelijiFragment's package-private widget
 * fields, and clears those fields again on unbind. ButterKnife.bind(this, rootView) in the
 * fragment finds this class by its name and calls bind with the inflated root as the source.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiCoupon;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiMoney;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiResult;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiStorageDetail;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiTakeTime;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiTakeWay;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiTieshu;

public class StorageKelijiFragment$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.medicine.StorageKelijiFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field is filled in two steps. findRequiredView looks the id up under source and
        // fails, quoting the field text, if the id is absent. castView then converts the view to
        // the field's widget type and fails the same way on a type mismatch, so a layout missing
        // any of the seven ids stops binding at that field.
        view = finder.findRequiredView(source, R.id.storage, "field 'mStorage'");
        target.mStorage = (MrLiStorageDetail) finder.castView(view, R.id.storage, "field 'mStorage'");
        view = finder.findRequiredView(source, R.id.tieshu, "field 'mTieshu'");
        target.mTieshu = (MrLiTieshu) finder.castView(view, R.id.tieshu, "field 'mTieshu'");
        view = finder.findRequiredView(source, R.id.take_way, "field 'mTake_way'");
        target.mTake_way = (MrLiTakeWay) finder.castView(view, R.id.take_way, "field 'mTake_way'");
        view = finder.findRequiredView(source, R.id.take_time, "field 'mTakeTime'");
        target.mTakeTime = (MrLiTakeTime) finder.castView(view, R.id.take_time, "field 'mTakeTime'");
        view = finder.findRequiredView(source, R.id.result, "field 'mResult'");
        target.mResult = (MrLiResult) finder.castView(view, R.id.result, "field 'mResult'");
        view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
        target.mMoney = (MrLiMoney) finder.castView(view, R.id.money, "field 'mMoney'");
        view = finder.findRequiredView(source, R.id.coupon, "field 'mCoupon'");
        target.mCoupon = (MrLiCoupon) finder.castView(view, R.id.coupon, "field 'mCoupon'");
    }

    @Override
    public void unbind(T target) {
        // Sets all seven references back to null, releasing the views. Fragment code that may run
        // after this, such as resetMoney and onResume, tests mMoney for null first.
        target.mStorage = null;
        target.mTieshu = null;
        target.mTake_way = null;
        target.mTakeTime = null;
        target.mResult = null;
        target.mMoney = null;
        target.mCoupon = null;
    }
}
