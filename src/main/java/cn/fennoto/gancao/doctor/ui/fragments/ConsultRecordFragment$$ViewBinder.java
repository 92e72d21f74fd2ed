/*
 * Wires the consult-record fragment's views and back button for ButterKnife. bind looks up each
 * required view by resource id in the source, casts it into the matching target field, and gives
 * the back view a debounced listener that calls the target's onBack. unbind clears the six view
 * fields, so it must not run while the fragment still uses them.
 */
package cn.fennoto.gancao.doctor.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.fennoto.gancao.doctor.R;

public class ConsultRecordFragment$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.fragments.ConsultRecordFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted string names the field in the failure message when the id is missing from the
        // inflated layout.
        view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.sideBar, "field 'sideBar'");
        target.sideBar = finder.castView(view, R.id.sideBar, "field 'sideBar'");
        view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
        target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
        view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefresh'");
        target.swipeRefresh = finder.castView(view, R.id.swipeRefresh, "field 'swipeRefresh'");
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.llTag, "field 'llTag'");
        target.llTag = finder.castView(view, R.id.llTag, "field 'llTag'");
        // The back view is never stored in a field, only given a listener, so unbind has nothing
        // to clear for it.
        view = finder.findRequiredView(source, R.id.ivBack, "method 'onBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only field references are dropped here; the click listener set in bind stays on the back
        // view.
        target.mListView = null;
        target.sideBar = null;
        target.dialog = null;
        target.swipeRefresh = null;
        target.tvTitle = null;
        target.llTag = null;
    }
}
