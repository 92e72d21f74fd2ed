/*
 * Connects the annotated view fields of CommunityAdviseDetail to views in its layout and later
 * clears them. bind looks up each view id in the source through the Finder, casts the view to the
 * field's type and assigns it to the target. The quoted field name labels the error raised when a
 * required view is missing or has the wrong type. unbind sets the same nine fields back to null,
 * so the activity holds no view references once unbound.
 */
package cn.fennoto.gancao.doctor.ui.communityservice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class CommunityAdviseDetail$$ViewBinder<T extends CommunityAdviseDetail> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Reused for every lookup; each pair of calls finds one view and then stores it, cast to
        // its field type.
        View view;
        view = finder.findRequiredView(source, R.id.patient_name, "field 'patient_name'");
        target.patient_name = (TextView) finder.castView(view, R.id.patient_name, "field 'patient_name'");
        view = finder.findRequiredView(source, R.id.patient_gender, "field 'patient_gender'");
        target.patient_gender = (TextView) finder.castView(view, R.id.patient_gender, "field 'patient_gender'");
        view = finder.findRequiredView(source, R.id.patient_age, "field 'patient_age'");
        target.patient_age = (TextView) finder.castView(view, R.id.patient_age, "field 'patient_age'");
        view = finder.findRequiredView(source, R.id.describe, "field 'describe'");
        target.describe = (TextView) finder.castView(view, R.id.describe, "field 'describe'");
        view = finder.findRequiredView(source, R.id.result, "field 'result'");
        target.result = (TextView) finder.castView(view, R.id.result, "field 'result'");
        view = finder.findRequiredView(source, R.id.tvOther, "field 'tvOther'");
        target.tvOther = (TextView) finder.castView(view, R.id.tvOther, "field 'tvOther'");
        view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
        target.tv_count = (TextView) finder.castView(view, R.id.tv_count, "field 'tv_count'");
        view = finder.findRequiredView(source, R.id.advice_two, "field 'advice_two'");
        target.advice_two = (TextView) finder.castView(view, R.id.advice_two, "field 'advice_two'");
        // The container id maps to the field mContainer, not to a field named container.
        view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
        target.mContainer = (LinearLayout) finder.castView(view, R.id.container, "field 'mContainer'");
    }

    @Override
    public void unbind(T target) {
        target.patient_name = null;
        target.patient_gender = null;
        target.patient_age = null;
        target.describe = null;
        target.result = null;
        target.tvOther = null;
        target.tv_count = null;
        target.advice_two = null;
        target.mContainer = null;
    }
}
