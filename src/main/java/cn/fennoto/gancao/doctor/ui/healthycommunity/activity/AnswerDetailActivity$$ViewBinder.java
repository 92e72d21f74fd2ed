/*
 * Fills the annotated view fields of AnswerDetailActivity from a source view and clears them
 * again. bind finds each view by its resource id through the Finder and casts it to the field's
 * type, passing the field name as the description for each lookup. unbind sets the same fields
 * back to null. The header views the activity finds by hand are never touched here.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

/**
 * The type parameter lets this binder fill the fields of AnswerDetailActivity or of any subclass
 * of it.
 */
public class AnswerDetailActivity$$ViewBinder<T extends AnswerDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup is a required one, so the layout set in onCreate must contain each of these
        // ids before the activity uses the fields.
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.id_recyclerview, "field 'recyclerView'"), R.id.id_recyclerview, "field 'recyclerView'");
        target.swipeRefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefresh'"), R.id.swipeRefresh, "field 'swipeRefresh'");
        target.invis = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.invis, "field 'invis'"), R.id.invis, "field 'invis'");
        target.tvCollect = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCollect, "field 'tvCollect'"), R.id.tvCollect, "field 'tvCollect'");
        target.tvPraise = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPraise, "field 'tvPraise'"), R.id.tvPraise, "field 'tvPraise'");
        target.tvComment = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvComment, "field 'tvComment'"), R.id.tvComment, "field 'tvComment'");
        target.imgPortrait_stick = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgPortrait_stick, "field 'imgPortrait_stick'"), R.id.imgPortrait_stick, "field 'imgPortrait_stick'");
        target.tvName_stick = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName_stick, "field 'tvName_stick'"), R.id.tvName_stick, "field 'tvName_stick'");
        target.tvLevel_stick = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvLevel_stick, "field 'tvLevel_stick'"), R.id.tvLevel_stick, "field 'tvLevel_stick'");
        target.tvDescription_stick = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDescription_stick, "field 'tvDescription_stick'"), R.id.tvDescription_stick, "field 'tvDescription_stick'");
        target.cbAttention_stick = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cbAttention_stick, "field 'cbAttention_stick'"), R.id.cbAttention_stick, "field 'cbAttention_stick'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields that bind set. After this the activity must not touch them
        // until bind runs again.
        target.recyclerView = null;
        target.swipeRefresh = null;
        target.invis = null;
        target.tvCollect = null;
        target.tvPraise = null;
        target.tvComment = null;
        target.imgPortrait_stick = null;
        target.tvName_stick = null;
        target.tvLevel_stick = null;
        target.tvDescription_stick = null;
        target.cbAttention_stick = null;
    }
}
