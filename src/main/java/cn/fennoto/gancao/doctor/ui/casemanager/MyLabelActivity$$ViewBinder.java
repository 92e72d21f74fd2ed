/*
 * Fills the view fields of MyLabelActivity from the given source by looking up each id, casting it
 * to the field's type and assigning it. unbind sets the same six fields back to null.
 */
package cn.fennoto.gancao.doctor.ui.casemanager;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.widgets.MyFlowLayout;

public class MyLabelActivity$$ViewBinder<T extends MyLabelActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.mFlowLayout, "field 'mFlowLayout'");
        target.mFlowLayout = (MyFlowLayout) finder.castView(view, R.id.mFlowLayout, "field 'mFlowLayout'");
        view = (View) finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
        target.btn_submit = (Button) finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
        view = (View) finder.findRequiredView(source, R.id.ll_input_label, "field 'll_input_label'");
        target.ll_input_label = (LinearLayout) finder.castView(view, R.id.ll_input_label, "field 'll_input_label'");
        view = (View) finder.findRequiredView(source, R.id.tag_layout, "field 'mTagLayout'");
        target.mTagLayout = (Flowlayout) finder.castView(view, R.id.tag_layout, "field 'mTagLayout'");
        view = (View) finder.findRequiredView(source, R.id.tv_seclect, "field 'tv_seclect'");
        target.tv_seclect = (TextView) finder.castView(view, R.id.tv_seclect, "field 'tv_seclect'");
        view = (View) finder.findRequiredView(source, R.id.tv_left, "field 'tv_left'");
        target.tv_left = (TextView) finder.castView(view, R.id.tv_left, "field 'tv_left'");
    }

    @Override
    public void unbind(T target) {
        target.mFlowLayout = null;
        target.btn_submit = null;
        target.ll_input_label = null;
        target.mTagLayout = null;
        target.tv_seclect = null;
        target.tv_left = null;
    }
}
