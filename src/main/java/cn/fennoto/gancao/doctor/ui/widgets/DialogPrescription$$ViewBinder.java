/*
 * Butter Knife view binder for DialogPrescription. bind looks up six clickable views in the
 * inflated layout and routes every click to the dialog's single onClick method, which tells them
 * apart by view id.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.fennoto.gancao.doctor.R;

/**
 * Picked up by ButterKnife.bind(this, contentView) in the DialogPrescription constructor.
 */
public class DialogPrescription$$ViewBinder<T extends DialogPrescription> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout, and the string names this
        // binding in that error.
        view = (View) finder.findRequiredView(source, R.id.layChinese_medicine, "method 'onClick'");
        // DebouncingOnClickListener ignores repeat clicks that arrive before the first one has
        // been handled, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layPhoto, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layManage, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layRoot, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layCream, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.laydraft, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Empty because bind stores no view fields on the target, and the listeners stay attached to
     * the views themselves.
     */
    @Override
    public void unbind(T target) {
    }
}
