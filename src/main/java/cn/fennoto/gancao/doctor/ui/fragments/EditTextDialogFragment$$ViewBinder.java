/*
 * Wires the edit dialog's cancel and submit buttons and its input field for ButterKnife. Each
 * button is stored in its field and gets a debounced listener that calls the target's cancel or
 * submit, and the input is only stored. unbind nulls the three fields.
 */
package cn.fennoto.gancao.doctor.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.fennoto.gancao.doctor.R;

public class EditTextDialogFragment$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.fragments.EditTextDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One lookup serves both the field and the click handler, so the description string names
        // both for the failure message.
        view = finder.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'cancel'");
        target.mCancel = finder.castView(view, R.id.cancel, "field 'mCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.cancel();
            }
        });
        view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'submit'");
        target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.submit();
            }
        });
        view = finder.findRequiredView(source, R.id.input, "field 'mInput'");
        target.mInput = finder.castView(view, R.id.input, "field 'mInput'");
    }

    /**
     * The button listeners set in bind are left on the views; only the field references are
     * cleared.
     */
    @Override
    public void unbind(T target) {
        target.mCancel = null;
        target.mSubmit = null;
        target.mInput = null;
    }
}
