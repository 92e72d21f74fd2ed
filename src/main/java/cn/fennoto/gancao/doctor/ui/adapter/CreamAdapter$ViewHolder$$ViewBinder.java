/*
 * Binds the eight view fields of CreamAdapter.ViewHolder from a row view and clears them again.
 * bind looks up each id with findRequiredView, which fails when the id is absent from the row.
 * castView then turns the result into the field's declared type, with the quoted field name in any
 * error. unbind sets the same fields back to null.
 */
package cn.fennoto.gancao.doctor.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class CreamAdapter$ViewHolder$$ViewBinder<T extends CreamAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup and cast share one id and description, so an error names the field whose
        // view is missing or has the wrong type.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.tv_indications, "field 'tv_indications'");
        target.tv_indications = finder.castView(view, R.id.tv_indications, "field 'tv_indications'");
        view = finder.findRequiredView(source, R.id.tv_efficacy, "field 'tv_efficacy'");
        target.tv_efficacy = finder.castView(view, R.id.tv_efficacy, "field 'tv_efficacy'");
        view = finder.findRequiredView(source, R.id.ll_info, "field 'll_info'");
        target.ll_info = finder.castView(view, R.id.ll_info, "field 'll_info'");
        view = finder.findRequiredView(source, R.id.ll_info_detail, "field 'll_info_detail'");
        target.ll_info_detail = finder.castView(view, R.id.ll_info_detail, "field 'll_info_detail'");
        view = finder.findRequiredView(source, R.id.ll_prescription, "field 'll_prescription'");
        target.ll_prescription = finder.castView(view, R.id.ll_prescription, "field 'll_prescription'");
        view = finder.findRequiredView(source, R.id.tv_prescription, "field 'tv_prescription'");
        target.tv_prescription = finder.castView(view, R.id.tv_prescription, "field 'tv_prescription'");
        view = finder.findRequiredView(source, R.id.iv_expand, "field 'iv_expand'");
        target.iv_expand = finder.castView(view, R.id.iv_expand, "field 'iv_expand'");
    }

    @Override
    public void unbind(T target) {
        // After unbind every bound field is null, so the holder must be bound again before use.
        target.tv_title = null;
        target.tv_indications = null;
        target.tv_efficacy = null;
        target.ll_info = null;
        target.ll_info_detail = null;
        target.ll_prescription = null;
        target.tv_prescription = null;
        target.iv_expand = null;
    }
}
