/*
 * Fills StorageWanjiFragment's eight package-private view fields from the Wanji layout, and sets
 * them back to null on unbind. ButterKnife.bind(this, rootView) in the fragment finds this class
 * by its name and passes the inflated root as the source.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiCoupon;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiMoney;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiResult;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiStorageDetail;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiTieshu;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiWjTakeWay;

public class StorageWanjiFragment$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.medicine.StorageWanjiFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is looked up and then cast, and castView fails on a type mismatch. So in this
        // layout R.id.wj_take_way must be an MrLiWjTakeWay, not the MrLiTakeWay that the Keliji
        // layout binds under take_way.
        view = finder.findRequiredView(source, R.id.storage, "field 'mStorage'");
        target.mStorage = (MrLiStorageDetail) finder.castView(view, R.id.storage, "field 'mStorage'");
        // The two pill-type boxes are plain CheckBox views. The fragment's exclusion listeners and
        // MrLiMoney.setPillTypeBoxes need both of them, and a missing jixing_water or jixing_honey
        // id makes findRequiredView fail, quoting the field text.
        view = finder.findRequiredView(source, R.id.jixing_water, "field 'cb_shui'");
        target.cb_shui = (CheckBox) finder.castView(view, R.id.jixing_water, "field 'cb_shui'");
        view = finder.findRequiredView(source, R.id.jixing_honey, "field 'cb_mi'");
        target.cb_mi = (CheckBox) finder.castView(view, R.id.jixing_honey, "field 'cb_mi'");
        view = finder.findRequiredView(source, R.id.tieshu, "field 'mTieshu'");
        target.mTieshu = (MrLiTieshu) finder.castView(view, R.id.tieshu, "field 'mTieshu'");
        view = finder.findRequiredView(source, R.id.result, "field 'mResult'");
        target.mResult = (MrLiResult) finder.castView(view, R.id.result, "field 'mResult'");
        view = finder.findRequiredView(source, R.id.wj_take_way, "field 'mTakeWay'");
        target.mTakeWay = (MrLiWjTakeWay) finder.castView(view, R.id.wj_take_way, "field 'mTakeWay'");
        view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
        target.mMoney = (MrLiMoney) finder.castView(view, R.id.money, "field 'mMoney'");
        view = finder.findRequiredView(source, R.id.coupon, "field 'mCoupon'");
        target.mCoupon = (MrLiCoupon) finder.castView(view, R.id.coupon, "field 'mCoupon'");
    }

    @Override
    public void unbind(T target) {
        // All eight references go back to null. The fragment's resetMoney and onResume test mMoney
        // for null, so those calls still return quietly after this.
        target.mStorage = null;
        target.cb_shui = null;
        target.cb_mi = null;
        target.mTieshu = null;
        target.mResult = null;
        target.mTakeWay = null;
        target.mMoney = null;
        target.mCoupon = null;
    }
}
