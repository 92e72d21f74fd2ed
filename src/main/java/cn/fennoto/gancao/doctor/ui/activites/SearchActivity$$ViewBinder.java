/*
 * Links the search screen's view fields to the views in its layout and releases them again. bind
 * looks up each view by resource id in the given source, casts it to the field's type and assigns
 * it to the target. unbind sets the same eight fields back to null. The quoted field name passed
 * with each lookup is used in the error reported when a view is missing or has the wrong type.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.empty, "field 'mEmpty'");
        target.mEmpty = finder.castView(view, R.id.empty, "field 'mEmpty'");
        view = finder.findRequiredView(source, R.id.empty_img, "field 'mEmptyImg'");
        target.mEmptyImg = finder.castView(view, R.id.empty_img, "field 'mEmptyImg'");
        view = finder.findRequiredView(source, R.id.empty_txt, "field 'mEmptyTxt'");
        target.mEmptyTxt = finder.castView(view, R.id.empty_txt, "field 'mEmptyTxt'");
        view = finder.findRequiredView(source, R.id.search_input, "field 'mInput'");
        target.mInput = finder.castView(view, R.id.search_input, "field 'mInput'");
        view = finder.findRequiredView(source, R.id.search_list, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.search_list, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.search_clear, "field 'mClear'");
        target.mClear = finder.castView(view, R.id.search_clear, "field 'mClear'");
        view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = finder.castView(view, R.id.webView, "field 'webView'");
        view = finder.findRequiredView(source, R.id.imgClose, "field 'imgClose'");
        target.imgClose = finder.castView(view, R.id.imgClose, "field 'imgClose'");
    }

    @Override
    public void unbind(T target) {
        target.mEmpty = null;
        target.mEmptyImg = null;
        target.mEmptyTxt = null;
        target.mInput = null;
        target.mListView = null;
        target.mClear = null;
        target.webView = null;
        target.imgClose = null;
    }
}
