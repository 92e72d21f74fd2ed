/*
 * Connects an InquiryDetailActivity's ten bound view fields to its layout through ButterKnife's
 * Finder. bind looks up each id in source with findRequiredView, casts the view to the field's
 * type with castView and assigns it, and unbind sets those same fields back to null. Each lookup
 * is required, so a layout that lacks one of these ids fails inside bind instead of leaving a null
 * field, and the quoted field name is the description used in that failure.
 */
package cn.fennoto.gancao.doctor.ui.inquiry;

import android.view.View;

import cn.fennoto.gancao.doctor.R;

public class InquiryDetailActivity$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.inquiry.InquiryDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * source is where Finder searches for each id. The single view local is reused for every
     * lookup, and each lookup is cast before the next one starts.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
        // castView casts to the field's declared type, here MrLiScrollview, and fails if the view
        // found under that id is of another class.
        target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
        view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.tv_add_question, "field 'tv_add_question'");
        target.tv_add_question = finder.castView(view, R.id.tv_add_question, "field 'tv_add_question'");
        view = finder.findRequiredView(source, R.id.tv_add_question_top, "field 'tv_add_question_top'");
        target.tv_add_question_top = finder.castView(view, R.id.tv_add_question_top, "field 'tv_add_question_top'");
        view = finder.findRequiredView(source, R.id.btn_preview, "field 'btn_preview'");
        target.btn_preview = finder.castView(view, R.id.btn_preview, "field 'btn_preview'");
        view = finder.findRequiredView(source, R.id.tv_question_count, "field 'tv_question_count'");
        target.tv_question_count = finder.castView(view, R.id.tv_question_count, "field 'tv_question_count'");
        view = finder.findRequiredView(source, R.id.top_ques_layout, "field 'mTopQuesLayout'");
        target.mTopQuesLayout = finder.castView(view, R.id.top_ques_layout, "field 'mTopQuesLayout'");
        view = finder.findRequiredView(source, R.id.ques_layout, "field 'mQuesLayout'");
        target.mQuesLayout = finder.castView(view, R.id.ques_layout, "field 'mQuesLayout'");
        view = finder.findRequiredView(source, R.id.parent_layout, "field 'mParentLayout'");
        target.mParentLayout = finder.castView(view, R.id.parent_layout, "field 'mParentLayout'");
        view = finder.findRequiredView(source, R.id.tv_question_count_top, "field 'tv_question_count_top'");
        target.tv_question_count_top = finder.castView(view, R.id.tv_question_count_top, "field 'tv_question_count_top'");
    }

    /**
     * Drops only the references that bind set, so the activity holds none of these views after
     * unbinding; the views themselves are left alone.
     */
    @Override public void unbind(T target) {
        target.mScrollView = null;
        target.mListView = null;
        target.tv_add_question = null;
        target.tv_add_question_top = null;
        target.btn_preview = null;
        target.tv_question_count = null;
        target.mTopQuesLayout = null;
        target.mQuesLayout = null;
        target.mParentLayout = null;
        target.tv_question_count_top = null;
    }
}
