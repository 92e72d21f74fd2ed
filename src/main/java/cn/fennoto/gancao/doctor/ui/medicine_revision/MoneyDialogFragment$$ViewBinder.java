/*
 * Fills the seven view fields of a MoneyDialogFragment from a layout and clears them again. bind
 * looks up each id in source through ButterKnife's Finder, casts the view to the field's type and
 * stores it on target, and unbind sets the same fields back to null.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class MoneyDialogFragment$$ViewBinder<T extends MoneyDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnPreview, "field 'btnPreview'");
    target.btnPreview = finder.castView(view, R.id.btnPreview, "field 'btnPreview'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.tvTittle, "field 'tvTittle'");
    target.tvTittle = finder.castView(view, R.id.tvTittle, "field 'tvTittle'");
    view = finder.findRequiredView(source, R.id.rlCancle, "field 'rlCancle'");
    target.rlCancle = finder.castView(view, R.id.rlCancle, "field 'rlCancle'");
    // The id time_re feeds the field mLiTimeRe and feed_back feeds mFeedBack. The quoted text
    // names the field in ButterKnife's error message when a required view is absent or of the
    // wrong type.
    view = finder.findRequiredView(source, R.id.time_re, "field 'mLiTimeRe'");
    target.mLiTimeRe = finder.castView(view, R.id.time_re, "field 'mLiTimeRe'");
    view = finder.findRequiredView(source, R.id.feed_back, "field 'mFeedBack'");
    target.mFeedBack = finder.castView(view, R.id.feed_back, "field 'mFeedBack'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
  }

  @Override public void unbind(T target) {
    target.btnPreview = null;
    target.btnSubmit = null;
    target.tvTittle = null;
    target.rlCancle = null;
    target.mLiTimeRe = null;
    target.mFeedBack = null;
    target.tvMoney = null;
  }
}
