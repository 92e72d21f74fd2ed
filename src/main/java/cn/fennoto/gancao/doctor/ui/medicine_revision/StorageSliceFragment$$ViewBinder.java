/*
 * Binds six view fields of a StorageSliceFragment to views found in a given source by resource id,
 * and clears them on unbind. bind looks up each id through the ButterKnife finder as a required
 * view and casts it to the field's type. unbind sets the same six fields to null, so bind must run
 * before the fields are used.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class StorageSliceFragment$$ViewBinder<T extends StorageSliceFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is a required one, and the quoted field name is passed to the finder for its
        // error message. The mMoney field is read from id myMoney, which is a different id from
        // its field name.
        target.mMedicineInfo = (MyMedicineInfo) finder.castView((View) finder.findRequiredView(source, R.id.medicineInfo, "field 'mMedicineInfo'"), R.id.medicineInfo, "field 'mMedicineInfo'");
        target.mTakeWay = (MyTakeMedicineWay) finder.castView((View) finder.findRequiredView(source, R.id.mTakeWay, "field 'mTakeWay'"), R.id.mTakeWay, "field 'mTakeWay'");
        target.mMoney = (MyMoney) finder.castView((View) finder.findRequiredView(source, R.id.myMoney, "field 'mMoney'"), R.id.myMoney, "field 'mMoney'");
        target.mAdvice = (MyAdvice) finder.castView((View) finder.findRequiredView(source, R.id.mAdvice, "field 'mAdvice'"), R.id.mAdvice, "field 'mAdvice'");
        target.mReduction = (MyReduction) finder.castView((View) finder.findRequiredView(source, R.id.mReduction, "field 'mReduction'"), R.id.mReduction, "field 'mReduction'");
        target.llContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llContainer, "field 'llContainer'"), R.id.llContainer, "field 'llContainer'");
    }

    @Override
    public void unbind(T target) {
        target.mMedicineInfo = null;
        target.mTakeWay = null;
        target.mMoney = null;
        target.mAdvice = null;
        target.mReduction = null;
        target.llContainer = null;
    }
}
