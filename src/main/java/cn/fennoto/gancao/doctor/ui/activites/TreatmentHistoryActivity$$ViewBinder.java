/*
 * Binds the views of the treatment history screen to the matching fields of a
 * TreatmentHistoryActivity, and clears them again on unbind.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class TreatmentHistoryActivity$$ViewBinder<T extends TreatmentHistoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = finder.castView(view, R.id.webView, "field 'webView'");
        view = finder.findRequiredView(source, R.id.imgClose, "field 'imgClose'");
        target.imgClose = finder.castView(view, R.id.imgClose, "field 'imgClose'");
        view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.tv_data_null, "field 'tv_data_null'");
        target.tv_data_null = finder.castView(view, R.id.tv_data_null, "field 'tv_data_null'");
        view = finder.findRequiredView(source, R.id.llNull, "field 'llNull'");
        target.llNull = finder.castView(view, R.id.llNull, "field 'llNull'");
        view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'mSwipeRefresh'");
        target.mSwipeRefresh = finder.castView(view, R.id.swipeRefresh, "field 'mSwipeRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.webView = null;
        target.imgClose = null;
        target.mListView = null;
        target.tv_data_null = null;
        target.llNull = null;
        target.mSwipeRefresh = null;
    }
}
