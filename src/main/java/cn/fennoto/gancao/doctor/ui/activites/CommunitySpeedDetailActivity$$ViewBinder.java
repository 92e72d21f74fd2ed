/*
 * Copies views from an inflated layout into the ten view fields of a CommunitySpeedDetailActivity,
 * and clears them again. ButterKnife.bind on the activity runs bind, which looks up each id in the
 * given source and casts it to the field's declared type. unbind sets each of those fields back to
 * null so the views can be released.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class CommunitySpeedDetailActivity$$ViewBinder<T extends CommunitySpeedDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView throws, naming the field from its description string, when the id is
        // not in the layout, so every id bound here must exist in the inflated layout. castView
        // then converts the view to the field's type, for example a Button for btn_speed.
        view = (View) finder.findRequiredView(source, R.id.btn_speed, "field 'btn_speed'");
        target.btn_speed = finder.castView(view, R.id.btn_speed, "field 'btn_speed'");
        view = (View) finder.findRequiredView(source, R.id.patient_name, "field 'patient_name'");
        target.patient_name = finder.castView(view, R.id.patient_name, "field 'patient_name'");
        view = (View) finder.findRequiredView(source, R.id.sex, "field 'sex'");
        target.sex = finder.castView(view, R.id.sex, "field 'sex'");
        view = (View) finder.findRequiredView(source, R.id.age, "field 'age'");
        target.age = finder.castView(view, R.id.age, "field 'age'");
        view = (View) finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view = (View) finder.findRequiredView(source, R.id.disease_content, "field 'disease_content'");
        target.disease_content = finder.castView(view, R.id.disease_content, "field 'disease_content'");
        view = (View) finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
        view = (View) finder.findRequiredView(source, R.id.west_content, "field 'west_content'");
        target.west_content = finder.castView(view, R.id.west_content, "field 'west_content'");
        view = (View) finder.findRequiredView(source, R.id.ll_mycontainer, "field 'll_mycontainer'");
        target.ll_mycontainer = finder.castView(view, R.id.ll_mycontainer, "field 'll_mycontainer'");
        view = (View) finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
        target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
    }

    /**
     * Nulls the same ten fields that bind fills; a field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {

        target.btn_speed = null;
        target.patient_name = null;
        target.sex = null;
        target.age = null;
        target.time = null;
        target.disease_content = null;
        target.content = null;
        target.west_content = null;
        target.ll_mycontainer = null;
        target.ll_container = null;
    }
}
