/*
 * Finds the editor's text field and remaining-count label by id in the given source and assigns
 * them to the activity's fields, then clears both on unbind. The lookup fails if either id is
 * missing from the inflated layout.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class HealthyUserBriefActivity$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.healthycommunity.activity.HealthyUserBriefActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.et_brief = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_brief, "field 'et_brief'"), R.id.et_brief, "field 'et_brief'");
        target.tv_left = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_left, "field 'tv_left'"), R.id.tv_left, "field 'tv_left'");
    }

    @Override
    public void unbind(T target) {

        target.et_brief = null;
        target.tv_left = null;
    }
}
