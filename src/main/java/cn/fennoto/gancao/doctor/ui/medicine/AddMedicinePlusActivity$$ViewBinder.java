/*
 * Copies the views of AddMedicinePlusActivity's layout into its @Bind fields and clears them
 * again. bind looks up each id in the given source and casts it to the field's declared type.
 * unbind sets the same fields back to null, so both lists must match the activity's annotated
 * fields.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

/**
 * Writes the activity's package-private fields directly, so it has to stay in the activity's
 * package.
 */
public class AddMedicinePlusActivity$$ViewBinder<T extends AddMedicinePlusActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The view variable is reused for each id. It is first found in source, an Activity or a
        // View depending on the Finder, then cast and assigned.
        View view;
        // findRequiredView throws an exception naming the quoted field when the id is absent from
        // the source. A layout that lacks any one of these ids therefore cannot be bound at all.
        view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.btnClean, "field 'btnClean'");
        target.btnClean = finder.castView(view, R.id.btnClean, "field 'btnClean'");
        view = finder.findRequiredView(source, R.id.tv_daoyao, "field 'tvDaoyao'");
        target.tvDaoyao = finder.castView(view, R.id.tv_daoyao, "field 'tvDaoyao'");
        view = finder.findRequiredView(source, R.id.addCommon, "field 'addCommon'");
        target.addCommon = finder.castView(view, R.id.addCommon, "field 'addCommon'");
        view = finder.findRequiredView(source, R.id.input_herbs, "field 'mInputHerbs'");
        target.mInputHerbs = finder.castView(view, R.id.input_herbs, "field 'mInputHerbs'");
        view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext'");
        target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
        // Here the id and the field name differ: ll_item fills ll_item_yao, and just below
        // medicine_num fills tv_medicine_num. Search by id when renaming either side.
        view = finder.findRequiredView(source, R.id.ll_item, "field 'll_item_yao'");
        target.ll_item_yao = finder.castView(view, R.id.ll_item, "field 'll_item_yao'");
        view = finder.findRequiredView(source, R.id.medicine_num, "field 'tv_medicine_num'");
        target.tv_medicine_num = finder.castView(view, R.id.medicine_num, "field 'tv_medicine_num'");
        view = finder.findRequiredView(source, R.id.ll_all_function, "field 'll_all_function'");
        target.ll_all_function = finder.castView(view, R.id.ll_all_function, "field 'll_all_function'");
        view = finder.findRequiredView(source, R.id.tv_explain, "field 'tv_explain'");
        target.tv_explain = finder.castView(view, R.id.tv_explain, "field 'tv_explain'");
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back'");
        target.tv_back = finder.castView(view, R.id.tv_back, "field 'tv_back'");
        view = finder.findRequiredView(source, R.id.tv_back_chat, "field 'tv_back_chat'");
        target.tv_back_chat = finder.castView(view, R.id.tv_back_chat, "field 'tv_back_chat'");
        view = finder.findRequiredView(source, R.id.ll_back, "field 'll_back'");
        target.ll_back = finder.castView(view, R.id.ll_back, "field 'll_back'");
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
        target.tv_tip = finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
        view = finder.findRequiredView(source, R.id.ll_explain, "field 'll_explain'");
        target.ll_explain = finder.castView(view, R.id.ll_explain, "field 'll_explain'");
        // castView casts to the declared field type, so the webview id must be a MyWebview in the
        // layout or binding fails here.
        view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
        target.webview = finder.castView(view, R.id.webview, "field 'webview'");
        view = finder.findRequiredView(source, R.id.layout_all, "field 'layout_all'");
        target.layout_all = finder.castView(view, R.id.layout_all, "field 'layout_all'");
        view = finder.findRequiredView(source, R.id.meng1, "field 'meng1'");
        target.meng1 = finder.castView(view, R.id.meng1, "field 'meng1'");
        view = finder.findRequiredView(source, R.id.ll_tip, "field 'll_tip'");
        target.ll_tip = finder.castView(view, R.id.ll_tip, "field 'll_tip'");
        view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete'");
        target.iv_delete = finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
        view = finder.findRequiredView(source, R.id.ll_yao, "field 'll_yao'");
        target.ll_yao = finder.castView(view, R.id.ll_yao, "field 'll_yao'");
        view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close'");
        target.iv_close = finder.castView(view, R.id.iv_close, "field 'iv_close'");
        view = finder.findRequiredView(source, R.id.iv_tip, "field 'iv_tip'");
        target.iv_tip = finder.castView(view, R.id.iv_tip, "field 'iv_tip'");
    }

    @Override
    public void unbind(T target) {
        // Drops every reference set in bind so the views can be released once the activity is
        // done. Any of these fields read after unbind is null.
        target.mListView = null;
        target.btnClean = null;
        target.tvDaoyao = null;
        target.addCommon = null;
        target.mInputHerbs = null;
        target.btnNext = null;
        target.tv_title = null;
        target.mRecyclerView = null;
        target.ll_item_yao = null;
        target.tv_medicine_num = null;
        target.ll_all_function = null;
        target.tv_explain = null;
        target.tv_back = null;
        target.tv_back_chat = null;
        target.ll_back = null;
        target.tv_tip = null;
        target.ll_explain = null;
        target.webview = null;
        target.layout_all = null;
        target.meng1 = null;
        target.ll_tip = null;
        target.iv_delete = null;
        target.ll_yao = null;
        target.iv_close = null;
        target.iv_tip = null;
    }
}
