/*
 * Binds the agreement check box and the agreement text view of AlterPwdActivity: bind finds each
 * required id in the source, casts it into the target field, and unbind sets both fields back to
 * null. It runs when the activity calls ButterKnife.bind.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class AlterPwdActivity$$ViewBinder<T extends AlterPwdActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this field description if the layout has no such id.
        view = finder.findRequiredView(source, R.id.agreementBox, "field 'agreementBox'");
        target.agreementBox = finder.castView(view, R.id.agreementBox, "field 'agreementBox'");
        view = finder.findRequiredView(source, R.id.tvAgreement, "field 'tvAgreement'");
        target.tvAgreement = finder.castView(view, R.id.tvAgreement, "field 'tvAgreement'");
    }

    @Override public void unbind(T target) {
        target.agreementBox = null;
        target.tvAgreement = null;
    }
}
