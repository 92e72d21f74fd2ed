/*
 * Binds RecordFragment's list, pull-to-refresh layout and three empty-state views from the given
 * source by resource id, and clears them again. bind looks up each id with findRequiredView and
 * then casts it to the field's type. The quoted field name is the text ButterKnife reports when a
 * view is absent or of the wrong type. unbind nulls the same fields, so the fragment stops holding
 * these views.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class RecordFragment$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.medicine_revision.RecordFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.listview, "field 'mListView'");
        target.mListView = finder.castView(view, cn.fennoto.gancao.doctor.R.id.listview, "field 'mListView'");
        view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.swipeRefresh, "field 'mSwipeRefresh'");
        target.mSwipeRefresh = finder.castView(view, cn.fennoto.gancao.doctor.R.id.swipeRefresh, "field 'mSwipeRefresh'");
        view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.empty, "field 'empty'");
        target.empty = finder.castView(view, cn.fennoto.gancao.doctor.R.id.empty, "field 'empty'");
        view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.empty_img, "field 'empty_img'");
        target.empty_img = finder.castView(view, cn.fennoto.gancao.doctor.R.id.empty_img, "field 'empty_img'");
        view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.empty_txt, "field 'empty_txt'");
        target.empty_txt = finder.castView(view, cn.fennoto.gancao.doctor.R.id.empty_txt, "field 'empty_txt'");
    }

    /**
     * Nulls exactly the five fields that bind set. Any use of these views after this point throws
     * NullPointerException.
     */
    @Override public void unbind(T target) {
        target.mListView = null;
        target.mSwipeRefresh = null;
        target.empty = null;
        target.empty_img = null;
        target.empty_txt = null;
    }
}
