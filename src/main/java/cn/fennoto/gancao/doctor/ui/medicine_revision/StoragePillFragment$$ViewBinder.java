/*
 * Assigns the six view fields of StoragePillFragment by resource id when ButterKnife binds the
 * root view, and sets the same fields back to null on unbind. Each lookup is required, so a layout
 * missing one of these ids fails at bind time, with the field description in the message.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class StoragePillFragment$$ViewBinder<T extends StoragePillFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each field is looked up and cast to its declared type. The description string names the
        // field in ButterKnife's error when the id is missing.
        target.mMedicineInfo = finder.castView((View) finder.findRequiredView(source, R.id.medicineInfo, "field 'mMedicineInfo'"), R.id.medicineInfo, "field 'mMedicineInfo'");
        target.mTakeWay = finder.castView((View) finder.findRequiredView(source, R.id.mTakeWay, "field 'mTakeWay'"), R.id.mTakeWay, "field 'mTakeWay'");
        target.mMoney = finder.castView((View) finder.findRequiredView(source, R.id.myMoney, "field 'mMoney'"), R.id.myMoney, "field 'mMoney'");
        target.mAdvice = finder.castView((View) finder.findRequiredView(source, R.id.mAdvice, "field 'mAdvice'"), R.id.mAdvice, "field 'mAdvice'");
        target.mReduction = finder.castView((View) finder.findRequiredView(source, R.id.mReduction, "field 'mReduction'"), R.id.mReduction, "field 'mReduction'");
        target.llContainer = finder.castView((View) finder.findRequiredView(source, R.id.llContainer, "field 'llContainer'"), R.id.llContainer, "field 'llContainer'");
    }

    @Override
    public void unbind(T target) {
        // After unbinding, the fragment must not use these six fields until they are bound again.
        target.mMedicineInfo = null;
        target.mTakeWay = null;
        target.mMoney = null;
        target.mAdvice = null;
        target.mReduction = null;
        target.llContainer = null;
    }
}
