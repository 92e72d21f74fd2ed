/*
 * Connects two MedicinePreviewActivity layout views to its fields. bind looks up each view by id,
 * casts it to the field's type and assigns it. unbind sets both fields back to null.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class MedicinePreviewActivity$$ViewBinder<T extends MedicinePreviewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, using the given field description, when the id is absent from
        // the source layout.
        view = (View) finder.findRequiredView(source, R.id.flContentAdvice, "field 'flContentAdvice'");
        target.flContentAdvice = (FrameLayout) finder.castView(view, R.id.flContentAdvice, "field 'flContentAdvice'");
        view = (View) finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
        target.btnSubmit = (Button) finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    }

    @Override
    public void unbind(T target) {
        target.flContentAdvice = null;
        target.btnSubmit = null;
    }
}
