/*
 * Binds NoticeActivity's four view fields to the views with matching ids in the given source, and
 * clears them again on unbind. Each lookup is required, so a layout that lacks one of these ids
 * fails inside bind and never leaves a field null.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class NoticeActivity$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.activites.NoticeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.btnSubmit = finder.castView((View) finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'"), R.id.btnSubmit, "field 'btnSubmit'");
        target.tv_left = finder.castView((View) finder.findRequiredView(source, R.id.tv_left, "field 'tv_left'"), R.id.tv_left, "field 'tv_left'");
        target.edtNotice = finder.castView((View) finder.findRequiredView(source, R.id.edtNotice, "field 'edtNotice'"), R.id.edtNotice, "field 'edtNotice'");
        target.tvCount = finder.castView((View) finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'"), R.id.tvCount, "field 'tvCount'");
    }

    /**
     * Sets every bound field back to null so the activity stops holding the views.
     */
    @Override public void unbind(T target) {
        target.btnSubmit = null;
        target.tv_left = null;
        target.edtNotice = null;
        target.tvCount = null;
    }
}
