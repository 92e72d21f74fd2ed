/*
 * Binds MultiChoosePatientFragment's list, side bar, letter dialog, confirm button and refresh
 * layout to its fields, and wires the back button to onBack; unbind clears those same five fields.
 * Each id is looked up as a required view, so a layout missing one of them fails in bind with the
 * field name in the message.
 */
package cn.fennoto.gancao.doctor.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.widgets.SideBar;

public class MultiChoosePatientFragment$$ViewBinder<T extends MultiChoosePatientFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
        // castView casts to the field's type, inferred from the assignment target.
        target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.sideBar, "field 'sideBar'");
        target.sideBar = finder.castView(view, R.id.sideBar, "field 'sideBar'");
        view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
        target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
        view = finder.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm'");
        target.tvConfirm = finder.castView(view, R.id.tvConfirm, "field 'tvConfirm'");
        view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefresh'");
        target.swipeRefresh = finder.castView(view, R.id.swipeRefresh, "field 'swipeRefresh'");
        // The back button is kept in no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.ivBack, "method 'onBack'");
        // The debouncing listener ignores rapid repeat clicks, so onBack runs once per burst of
        // taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listener stays on the back button.
        target.mListView = null;
        target.sideBar = null;
        target.dialog = null;
        target.tvConfirm = null;
        target.swipeRefresh = null;
    }
}
