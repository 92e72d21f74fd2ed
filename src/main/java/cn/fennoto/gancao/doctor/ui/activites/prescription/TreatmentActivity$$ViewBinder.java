/*
 * Connects the ten view fields of a TreatmentActivity to the views in its layout and clears them
 * again. bind must run before any of those fields is used, and unbind leaves every one of them
 * null.
 */
package cn.fennoto.gancao.doctor.ui.activites.prescription;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class TreatmentActivity$$ViewBinder<T extends TreatmentActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is looked up by its id in source and then cast to the type of its field.
     * findRequiredView throws instead of returning null when the id is absent, and the quoted
     * field name is the text it uses in that error. So a layout lacking any of these ten ids fails
     * at bind time, not later with a null field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_upload, "field 'mTextUpload'");
        target.mTextUpload = finder.castView(view, R.id.text_upload, "field 'mTextUpload'");
        view = finder.findRequiredView(source, R.id.describe, "field 'mDescribe'");
        target.mDescribe = finder.castView(view, R.id.describe, "field 'mDescribe'");
        view = finder.findRequiredView(source, R.id.result, "field 'mResult'");
        target.mResult = finder.castView(view, R.id.result, "field 'mResult'");
        view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit'");
        target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'");
        view = finder.findRequiredView(source, R.id.photo1, "field 'mPhoto1'");
        target.mPhoto1 = finder.castView(view, R.id.photo1, "field 'mPhoto1'");
        view = finder.findRequiredView(source, R.id.photo2, "field 'mPhoto2'");
        target.mPhoto2 = finder.castView(view, R.id.photo2, "field 'mPhoto2'");
        view = finder.findRequiredView(source, R.id.photo3, "field 'mPhoto3'");
        target.mPhoto3 = finder.castView(view, R.id.photo3, "field 'mPhoto3'");
        view = finder.findRequiredView(source, R.id.photo4, "field 'mPhoto4'");
        target.mPhoto4 = finder.castView(view, R.id.photo4, "field 'mPhoto4'");
        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = finder.castView(view, R.id.name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.layout_all, "field 'layout_all'");
        target.layout_all = finder.castView(view, R.id.layout_all, "field 'layout_all'");
    }

    /**
     * Nulls all ten fields that bind set, so the target holds no views after unbinding, and any
     * later use of them fails with a NullPointerException.
     */
    @Override
    public void unbind(T target) {
        target.mTextUpload = null;
        target.mDescribe = null;
        target.mResult = null;
        target.mSubmit = null;
        target.mPhoto1 = null;
        target.mPhoto2 = null;
        target.mPhoto3 = null;
        target.mPhoto4 = null;
        target.mName = null;
        target.layout_all = null;
    }
}
