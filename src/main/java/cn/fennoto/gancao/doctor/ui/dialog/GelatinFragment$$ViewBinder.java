/*
 * Binds GelatinFragment's six view fields to the views with the same ids under source, casting
 * each view to its field's type, and nulls all six again in unbind. Each lookup is required, so a
 * layout missing any of these ids fails at bind time rather than leaving a null field.
 */
package cn.fennoto.gancao.doctor.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class GelatinFragment$$ViewBinder<T extends GelatinFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvExcess, "field 'tvExcess'");
        target.tvExcess = finder.castView(view, R.id.tvExcess, "field 'tvExcess'");
        view = finder.findRequiredView(source, R.id.btnEdit, "field 'btnEdit'");
        target.btnEdit = finder.castView(view, R.id.btnEdit, "field 'btnEdit'");
        view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
        target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
        view = finder.findRequiredView(source, R.id.tvTittle, "field 'tvTittle'");
        target.tvTittle = finder.castView(view, R.id.tvTittle, "field 'tvTittle'");
        // rlCancle and llExcess are both RelativeLayout fields, so the views under these ids must
        // be RelativeLayouts for the cast to succeed.
        view = finder.findRequiredView(source, R.id.rlCancle, "field 'rlCancle'");
        target.rlCancle = finder.castView(view, R.id.rlCancle, "field 'rlCancle'");
        view = finder.findRequiredView(source, R.id.llExcess, "field 'llExcess'");
        target.llExcess = finder.castView(view, R.id.llExcess, "field 'llExcess'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the detached views be collected while the fragment object
        // itself lives on.
        target.tvExcess = null;
        target.btnEdit = null;
        target.btnSubmit = null;
        target.tvTittle = null;
        target.rlCancle = null;
        target.llExcess = null;
    }
}
