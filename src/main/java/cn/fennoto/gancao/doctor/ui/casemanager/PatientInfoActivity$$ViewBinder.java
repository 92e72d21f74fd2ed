/*
 * Connects the eight annotated view fields of PatientInfoActivity to views in its layout, and
 * later releases them. bind must run after the content view is set and before any of those fields
 * is used. unbind clears exactly the same set of fields.
 */
package cn.fennoto.gancao.doctor.ui.casemanager;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class PatientInfoActivity$$ViewBinder<T extends PatientInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each pair of calls first finds the view by id, failing with an error that names the
        // field if the layout lacks that id. It then casts the view to the field's declared type.
        // The quoted text only labels the field in error messages.
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
        target.listView = finder.castView(view, R.id.listview, "field 'listView'");
        view = finder.findRequiredView(source, R.id.ll_note, "field 'll_note'");
        target.ll_note = finder.castView(view, R.id.ll_note, "field 'll_note'");
        view = finder.findRequiredView(source, R.id.ll_message, "field 'll_message'");
        target.ll_message = finder.castView(view, R.id.ll_message, "field 'll_message'");
        view = finder.findRequiredView(source, R.id.ll_advise, "field 'll_advise'");
        target.ll_advise = finder.castView(view, R.id.ll_advise, "field 'll_advise'");
        view = finder.findRequiredView(source, R.id.iv_advise, "field 'iv_advise'");
        target.iv_advise = finder.castView(view, R.id.iv_advise, "field 'iv_advise'");
        view = finder.findRequiredView(source, R.id.tv_advise, "field 'tv_advise'");
        target.tv_advise = finder.castView(view, R.id.tv_advise, "field 'tv_advise'");
        view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
        target.empty = finder.castView(view, R.id.empty, "field 'empty'");
        view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefresh'");
        target.swipeRefresh = finder.castView(view, R.id.swipeRefresh, "field 'swipeRefresh'");
    }

    @Override
    public void unbind(T target) {
        // Setting every field to null drops the activity's references to its views, so they are
        // not held after unbinding. Any access to these fields afterwards sees null.
        target.listView = null;
        target.ll_note = null;
        target.ll_message = null;
        target.ll_advise = null;
        target.iv_advise = null;
        target.tv_advise = null;
        target.empty = null;
        target.swipeRefresh = null;
    }
}
