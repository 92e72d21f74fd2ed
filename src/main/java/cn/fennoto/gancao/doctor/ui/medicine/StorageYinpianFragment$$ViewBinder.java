/*
 * Binds and releases the seven widget fields of a StorageYinpianFragment. bind looks up each view
 * by id in the given source, casts it to the field's widget type and assigns it. unbind sets the
 * same fields back to null.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiCoupon;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiJixingYp;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiMoney;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiResult;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiStorageDetail;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiTakeTime;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiTieshu;

/**
 * The type bound lets bind write the fragment's package-private widget fields directly.
 */
public class StorageYinpianFragment$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.medicine.StorageYinpianFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.take_time, "field 'mTakeTime'");
        target.mTakeTime = (MrLiTakeTime) finder.castView(view, R.id.take_time, "field 'mTakeTime'");
        view = finder.findRequiredView(source, R.id.storage, "field 'mStorage'");
        target.mStorage = (MrLiStorageDetail) finder.castView(view, R.id.storage, "field 'mStorage'");
        view = finder.findRequiredView(source, R.id.jixing_yp, "field 'mJixingYp'");
        target.mJixingYp = (MrLiJixingYp) finder.castView(view, R.id.jixing_yp, "field 'mJixingYp'");
        view = finder.findRequiredView(source, R.id.tieshu, "field 'mTieshu'");
        target.mTieshu = (MrLiTieshu) finder.castView(view, R.id.tieshu, "field 'mTieshu'");
        view = finder.findRequiredView(source, R.id.coupon, "field 'mCoupon'");
        target.mCoupon = (MrLiCoupon) finder.castView(view, R.id.coupon, "field 'mCoupon'");
        view = finder.findRequiredView(source, R.id.result, "field 'mResult'");
        target.mResult = (MrLiResult) finder.castView(view, R.id.result, "field 'mResult'");
        view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
        target.mMoney = (MrLiMoney) finder.castView(view, R.id.money, "field 'mMoney'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references means the fragment no longer holds the views after unbinding.
        target.mTakeTime = null;
        target.mStorage = null;
        target.mJixingYp = null;
        target.mTieshu = null;
        target.mCoupon = null;
        target.mResult = null;
        target.mMoney = null;
    }
}
