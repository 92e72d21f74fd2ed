/*
 * Connects six view fields of BBSArticleFragment to views in a layout, including the empty-state
 * image and text, and clears them again. bind resolves each id from source as a required view and
 * casts it to the field's type. unbind nulls all six fields, so the fragment holds none of these
 * views after it runs.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class BBSArticleFragment$$ViewBinder<T extends BBSArticleFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A required lookup fails with the quoted field name when its id is missing. Any layout
        // used with this fragment must therefore contain all six ids.
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.id_recyclerview, "field 'recyclerView'"), R.id.id_recyclerview, "field 'recyclerView'");
        target.empty = finder.castView((View) finder.findRequiredView(source, R.id.empty, "field 'empty'"), R.id.empty, "field 'empty'");
        target.empty_img = finder.castView((View) finder.findRequiredView(source, R.id.empty_img, "field 'empty_img'"), R.id.empty_img, "field 'empty_img'");
        target.empty_txt = finder.castView((View) finder.findRequiredView(source, R.id.empty_txt, "field 'empty_txt'"), R.id.empty_txt, "field 'empty_txt'");
        target.swipeRefresh = finder.castView((View) finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefresh'"), R.id.swipeRefresh, "field 'swipeRefresh'");
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.empty = null;
        target.empty_img = null;
        target.empty_txt = null;
        target.swipeRefresh = null;
        target.toolbar = null;
    }
}
