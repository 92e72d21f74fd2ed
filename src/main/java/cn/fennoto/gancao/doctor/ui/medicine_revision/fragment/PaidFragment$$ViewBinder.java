/*
 * Binds PaidFragment's btnVisit field to the required R.id.btnVisit view, failing with the field
 * name if it is missing or not a Button, and clears it again in unbind.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class PaidFragment$$ViewBinder<T extends PaidFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btnVisit, "field 'btnVisit'");
        target.btnVisit = finder.castView(view, R.id.btnVisit, "field 'btnVisit'");
    }

    @Override
    public void unbind(T target) {
        target.btnVisit = null;
    }
}
