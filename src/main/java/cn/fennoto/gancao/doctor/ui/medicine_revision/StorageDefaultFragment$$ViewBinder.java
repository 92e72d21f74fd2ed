/*
 * Binds the fragment's views and its click handler onto StorageDefaultFragment. bind looks up the
 * required scroll view and spacer by id and stores them in the target's fields, then puts a
 * debounced listener on the choose-storage button that calls chooseStorage.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.view.View;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.fennoto.gancao.doctor.R;

public class StorageDefaultFragment$$ViewBinder<T extends StorageDefaultFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.scrollView = finder.castView((View) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
        target.vSpace = finder.findRequiredView(source, R.id.vSpace, "field 'vSpace'");
        View view;
        view = finder.findRequiredView(source, R.id.btnChooseStorage, "method 'chooseStorage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseStorage();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the two fields are cleared here; the click listener set in bind stays on the button
        // view.
        target.scrollView = null;
        target.vSpace = null;
    }
}
