/*
 * Connects InquiryPreviewActivity's bound fields to its layout views: bind looks up each required
 * view by id and casts it into the matching field, and unbind clears the same fields.
 * ButterKnife.bind in onCreate uses this binder, so the fields are set before initEvent reads
 * them.
 */
package cn.fennoto.gancao.doctor.ui.inquiry;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class InquiryPreviewActivity$$ViewBinder<T extends InquiryPreviewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails at once, naming the field, if the layout has no view with this
        // id.
        view = finder.findRequiredView(source, R.id.llContainer, "field 'llContainer'");
        target.llContainer = finder.castView(view, R.id.llContainer, "field 'llContainer'");
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
        target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
        view = finder.findRequiredView(source, R.id.tv_create, "field 'tv_create'");
        target.tv_create = finder.castView(view, R.id.tv_create, "field 'tv_create'");
        view = finder.findRequiredView(source, R.id.tv_edit, "field 'tv_edit'");
        target.tv_edit = finder.castView(view, R.id.tv_edit, "field 'tv_edit'");
        view = finder.findRequiredView(source, R.id.ll_btn, "field 'll_btn'");
        target.ll_btn = finder.castView(view, R.id.ll_btn, "field 'll_btn'");
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
        target.tv_tip = finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields set in bind, so the activity no longer refers to the views.
        target.llContainer = null;
        target.btn_submit = null;
        target.tv_create = null;
        target.tv_edit = null;
        target.ll_btn = null;
        target.tv_tip = null;
    }
}
