/*
 * Binds six views from a layout to the target fragment's fields and clears them again. bind looks
 * each id up in the source as a required view and casts it to the field's declared type, and
 * unbind sets the same six fields back to null.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class StorageBigPillFrafment$$ViewBinder<T extends StorageBigPillFrafment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with a message naming the field when the id is missing, and
        // castView fails when the found view is not of the field's type; the string argument is
        // used in those messages.
        view = (View) finder.findRequiredView(source, R.id.medicineInfo, "field 'mMedicineInfo'");
        target.mMedicineInfo = (MyMedicineInfo) finder.castView(view, R.id.medicineInfo, "field 'mMedicineInfo'");

        view = (View) finder.findRequiredView(source, R.id.mTakeWay, "field 'mTakeWay'");
        target.mTakeWay = (MyBigPillTakeWay) finder.castView(view, R.id.mTakeWay, "field 'mTakeWay'");

        view = (View) finder.findRequiredView(source, R.id.myMoney, "field 'mMoney'");
        target.mMoney = (MyMoney) finder.castView(view, R.id.myMoney, "field 'mMoney'");

        view = (View) finder.findRequiredView(source, R.id.mAdvice, "field 'mAdvice'");
        target.mAdvice = (MyAdvice) finder.castView(view, R.id.mAdvice, "field 'mAdvice'");

        view = (View) finder.findRequiredView(source, R.id.mReduction, "field 'mReduction'");
        target.mReduction = (MyReduction) finder.castView(view, R.id.mReduction, "field 'mReduction'");

        view = (View) finder.findRequiredView(source, R.id.llContainer, "field 'llContainer'");
        target.llContainer = (LinearLayout) finder.castView(view, R.id.llContainer, "field 'llContainer'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields that bind set, so the fragment keeps no references to the views
        // of a destroyed layout.
        target.mMedicineInfo = null;
        target.mTakeWay = null;
        target.mMoney = null;
        target.mAdvice = null;
        target.mReduction = null;
        target.llContainer = null;
    }
}
