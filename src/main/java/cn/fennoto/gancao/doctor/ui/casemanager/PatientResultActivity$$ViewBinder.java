/*
 * ButterKnife view binder that connects PatientResultActivity's six annotated view fields to the
 * views with matching layout ids in the given source. ButterKnife calls bind once the layout
 * exists and unbind when the binding is released. Both methods touch the same six fields, so
 * adding or removing a bound view means editing both methods.
 */
package cn.fennoto.gancao.doctor.ui.casemanager;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class PatientResultActivity$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.casemanager.PatientResultActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup. Each view is found by id and then cast to the
        // type of the field it fills.
        View view;
        // findRequiredView fails with the quoted field description if the layout lacks this id, so
        // a missing view stops binding here.
        view = finder.findRequiredView(source, R.id.head, "field 'mHaed'");
        target.mHaed = finder.castView(view, R.id.head, "field 'mHaed'");
        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = finder.castView(view, R.id.name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.sex, "field 'mSex'");
        target.mSex = finder.castView(view, R.id.sex, "field 'mSex'");
        view = finder.findRequiredView(source, R.id.age, "field 'mAge'");
        target.mAge = finder.castView(view, R.id.age, "field 'mAge'");
        view = finder.findRequiredView(source, R.id.ll_tag_container, "field 'mTagContainer'");
        target.mTagContainer = finder.castView(view, R.id.ll_tag_container, "field 'mTagContainer'");
        view = finder.findRequiredView(source, R.id.ll_photo_container, "field 'mPhotoContainer'");
        target.mPhotoContainer = finder.castView(view, R.id.ll_photo_container, "field 'mPhotoContainer'");
    }

    @Override
    public void unbind(T target) {
        // All six references are cleared so the activity stops holding views after unbinding.
        target.mHaed = null;
        target.mName = null;
        target.mSex = null;
        target.mAge = null;
        target.mTagContainer = null;
        target.mPhotoContainer = null;
    }
}
