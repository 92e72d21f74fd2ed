/*
 * Copies the nine views of a BBSArticleAdapter row into its ViewHolder fields and clears them
 * again. bind looks up each view by resource id in source through the ButterKnife Finder, casts it
 * to the field's declared type and assigns it. unbind sets the same nine fields back to null.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class BBSArticleAdapter$ViewHolder$$ViewBinder<T extends BBSArticleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView makes a layout that lacks one of these ids fail here instead of leaving a
     * null field, and the quoted field name goes into the error text. castView fails the same way
     * for a view of the wrong type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.imgPortrait = finder.castView((View) finder.findRequiredView(source, R.id.imgPortrait, "field 'imgPortrait'"), R.id.imgPortrait, "field 'imgPortrait'");
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.tvLevel = finder.castView((View) finder.findRequiredView(source, R.id.tvLevel, "field 'tvLevel'"), R.id.tvLevel, "field 'tvLevel'");
        target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
        target.tvContent = finder.castView((View) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
        target.llTag = finder.castView((View) finder.findRequiredView(source, R.id.llTag, "field 'llTag'"), R.id.llTag, "field 'llTag'");
        target.tvPraiseCount = finder.castView((View) finder.findRequiredView(source, R.id.tvPraiseCount, "field 'tvPraiseCount'"), R.id.tvPraiseCount, "field 'tvPraiseCount'");
        target.tvCommentCount = finder.castView((View) finder.findRequiredView(source, R.id.tvCommentCount, "field 'tvCommentCount'"), R.id.tvCommentCount, "field 'tvCommentCount'");
        target.img = finder.castView((View) finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'");
    }

    /**
     * Must cover every field that bind assigns, or the holder keeps a reference to that view after
     * unbinding.
     */
    @Override
    public void unbind(T target) {
        target.imgPortrait = null;
        target.tvName = null;
        target.tvLevel = null;
        target.tvTime = null;
        target.tvContent = null;
        target.llTag = null;
        target.tvPraiseCount = null;
        target.tvCommentCount = null;
        target.img = null;
    }
}
