/*
 * Binds the TextView with id text into AuditActivity.mText on bind and clears that field on
 * unbind, so the activity stops referring to the view.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class AuditActivity$$ViewBinder<T extends AuditActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text, "field 'mText'");
        target.mText = finder.castView(view, R.id.text, "field 'mText'");
    }

    @Override public void unbind(T target) {
        target.mText = null;
    }
}
