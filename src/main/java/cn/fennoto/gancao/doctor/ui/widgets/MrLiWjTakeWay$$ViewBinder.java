/*
 * Copies the widget's ten bound views out of an inflated layout into the fields of a
 * MrLiWjTakeWay, and clears them again. bind looks up each id with findRequiredView, so a layout
 * that lacks one of these ids fails at bind time with a message naming the field. castView
 * converts each found view to the field's declared type. unbind sets every field back to null so
 * the widget no longer holds the views.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class MrLiWjTakeWay$$ViewBinder<T extends MrLiWjTakeWay> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_per_day, "field 'rl_per_day'");
        target.rl_per_day = finder.castView(view, R.id.rl_per_day, "field 'rl_per_day'");
        view = finder.findRequiredView(source, R.id.rl_per_ci, "field 'rl_per_ci'");
        target.rl_per_ci = finder.castView(view, R.id.rl_per_ci, "field 'rl_per_ci'");
        view = finder.findRequiredView(source, R.id.rl_take_days, "field 'rl_take_days'");
        target.rl_take_days = finder.castView(view, R.id.rl_take_days, "field 'rl_take_days'");
        view = finder.findRequiredView(source, R.id.tv_day_count, "field 'tv_day_count'");
        target.tv_day_count = finder.castView(view, R.id.tv_day_count, "field 'tv_day_count'");
        view = finder.findRequiredView(source, R.id.tv_ci_count, "field 'tv_ci_count'");
        target.tv_ci_count = finder.castView(view, R.id.tv_ci_count, "field 'tv_ci_count'");
        view = finder.findRequiredView(source, R.id.tv_days, "field 'tv_days'");
        target.tv_days = finder.castView(view, R.id.tv_days, "field 'tv_days'");
        view = finder.findRequiredView(source, R.id.ll_tip, "field 'll_tip'");
        target.ll_tip = finder.castView(view, R.id.ll_tip, "field 'll_tip'");
        view = finder.findRequiredView(source, R.id.tv_tip1, "field 'tv_tip1'");
        target.tv_tip1 = finder.castView(view, R.id.tv_tip1, "field 'tv_tip1'");
        view = finder.findRequiredView(source, R.id.tv_tip2, "field 'tv_tip2'");
        target.tv_tip2 = finder.castView(view, R.id.tv_tip2, "field 'tv_tip2'");
        // The take_time id is stored in the field mTakeTime, so the id and field names differ
        // here; the message string names the field.
        view = finder.findRequiredView(source, R.id.take_time, "field 'mTakeTime'");
        target.mTakeTime = finder.castView(view, R.id.take_time, "field 'mTakeTime'");
    }

    @Override
    public void unbind(T target) {
        // Any method of the target that reads these fields after unbind gets null.
        target.rl_per_day = null;
        target.rl_per_ci = null;
        target.rl_take_days = null;
        target.tv_day_count = null;
        target.tv_ci_count = null;
        target.tv_days = null;
        target.ll_tip = null;
        target.tv_tip1 = null;
        target.tv_tip2 = null;
        target.mTakeTime = null;
    }
}
