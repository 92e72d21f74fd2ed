/*
 * Connects the eight view fields that ReviseActivity reads, from its type and name labels to the
 * submit button and anonymity checkbox, to views found by id in the bound source, and clears them
 * in unbind.
 */
package cn.fennoto.gancao.doctor.ui.helper.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class ReviseActivity$$ViewBinder<T extends ReviseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with its description string when the id is absent, so every
   * listed id has to exist in the content view before binding. castView then converts each view to
   * the field's declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.book_name, "field 'tv_bookName'");
    target.tv_bookName = finder.castView(view, R.id.book_name, "field 'tv_bookName'");
    view = finder.findRequiredView(source, R.id.et_quote_book, "field 'et_quote_book'");
    target.et_quote_book = finder.castView(view, R.id.et_quote_book, "field 'et_quote_book'");
    view = finder.findRequiredView(source, R.id.et_advise, "field 'et_advise'");
    target.et_advise = finder.castView(view, R.id.et_advise, "field 'et_advise'");
    view = finder.findRequiredView(source, R.id.cb_isAnonymous, "field 'cb_isAnonymous'");
    target.cb_isAnonymous = finder.castView(view, R.id.cb_isAnonymous, "field 'cb_isAnonymous'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view = finder.findRequiredView(source, R.id.tv_niming, "field 'tv_niming'");
    target.tv_niming = finder.castView(view, R.id.tv_niming, "field 'tv_niming'");
  }

  /**
   * Sets every bound field to null so the target no longer refers to the old views.
   */
  @Override public void unbind(T target) {
    target.tv_type = null;
    target.tv_name = null;
    target.tv_bookName = null;
    target.et_quote_book = null;
    target.et_advise = null;
    target.cb_isAnonymous = null;
    target.submit = null;
    target.tv_niming = null;
  }
}
