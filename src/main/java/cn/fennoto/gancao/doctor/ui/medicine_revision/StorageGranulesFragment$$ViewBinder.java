/*
 * Copies the fragment's six views out of the layout into its fields, and clears them again. bind
 * looks each id up in the source with findRequiredView. In ButterKnife that call fails with the
 * quoted field name when the id is absent. castView then casts the found view to the field's
 * declared type.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class StorageGranulesFragment$$ViewBinder<T extends StorageGranulesFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.medicineInfo, "field 'mMedicineInfo'");
        target.mMedicineInfo = finder.castView(view, R.id.medicineInfo, "field 'mMedicineInfo'");
        view = finder.findRequiredView(source, R.id.mTakeWay, "field 'mTakeWay'");
        target.mTakeWay = finder.castView(view, R.id.mTakeWay, "field 'mTakeWay'");
        view = finder.findRequiredView(source, R.id.myMoney, "field 'mMoney'");
        target.mMoney = finder.castView(view, R.id.myMoney, "field 'mMoney'");
        view = finder.findRequiredView(source, R.id.mAdvice, "field 'mAdvice'");
        target.mAdvice = finder.castView(view, R.id.mAdvice, "field 'mAdvice'");
        view = finder.findRequiredView(source, R.id.mReduction, "field 'mReduction'");
        target.mReduction = finder.castView(view, R.id.mReduction, "field 'mReduction'");
        view = finder.findRequiredView(source, R.id.llContainer, "field 'llContainer'");
        // llContainer is bound last, so a missing earlier id stops bind before any later field is
        // set.
        target.llContainer = finder.castView(view, R.id.llContainer, "field 'llContainer'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field lets the fragment let go of the views; any use of them after unbind
        // sees null.
        target.mMedicineInfo = null;
        target.mTakeWay = null;
        target.mMoney = null;
        target.mAdvice = null;
        target.mReduction = null;
        target.llContainer = null;
    }
}
