/*
 * Connects a LabelActivity2's views to its package-visible fields and releases them, following
 * ButterKnife's ViewBinder contract. bind resolves each of the six ids within the given source
 * through the Finder and casts each view to its field's type. unbind sets those same six fields
 * back to null so the activity stops holding the views.
 */
package cn.fennoto.gancao.doctor.ui.casemanager;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.widgets.MyFlowLayout;

public class LabelActivity2$$ViewBinder<T extends LabelActivity2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView is called before every castView, so a layout that lacks one of these
        // ids fails here and names the quoted field, instead of leaving that field null.
        View view;
        view = finder.findRequiredView(source, R.id.mFlowLayout, "field 'mFlowLayout'");
        target.mFlowLayout = finder.castView(view, R.id.mFlowLayout, "field 'mFlowLayout'");
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
        target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
        view = finder.findRequiredView(source, R.id.ll_input_label, "field 'll_input_label'");
        target.ll_input_label = finder.castView(view, R.id.ll_input_label, "field 'll_input_label'");
        view = finder.findRequiredView(source, R.id.tag_layout, "field 'mTagLayout'");
        target.mTagLayout = finder.castView(view, R.id.tag_layout, "field 'mTagLayout'");
        view = finder.findRequiredView(source, R.id.tv_seclect, "field 'tv_seclect'");
        target.tv_seclect = finder.castView(view, R.id.tv_seclect, "field 'tv_seclect'");
        view = finder.findRequiredView(source, R.id.tv_left, "field 'tv_left'");
        target.tv_left = finder.castView(view, R.id.tv_left, "field 'tv_left'");
    }

    /**
     * Must null every field that bind assigns; a new bound field needs a line in both methods.
     */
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
