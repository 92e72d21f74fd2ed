/*
 * Connects CommitFormActivity to its layout. bind looks up each of thirteen view ids in source
 * through the finder, casts each view to the field's widget type and stores it in the matching
 * field of target. Six of those views (help center, WX, phone, both select rows and the commit
 * button) also get a debounced click listener that forwards to target.onClick, which tells them
 * apart by view id. unbind clears the same thirteen fields, so bind must run before the activity
 * touches any of them.
 */
package cn.fennoto.gancao.doctor.ui.online_service;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.fennoto.gancao.doctor.R;

/**
 * T is bounded by CommitFormActivity so the package-visible fields and onClick can be reached
 * directly.
 */
public class CommitFormActivity$$ViewBinder<T extends CommitFormActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener is attached right after the cast,
    // before view is reassigned to the next id.
    View view;
    // findRequiredView fails if the id is absent from source. The text names the field and method
    // for that failure message, and the cast below checks the widget type against the field.
    view = finder.findRequiredView(source, R.id.tvVisitHelpCenter, "field 'tvVisitHelpCenter' and method 'onClick'");
    target.tvVisitHelpCenter = (TextView) finder.castView(view, R.id.tvVisitHelpCenter, "field 'tvVisitHelpCenter'");
    // DebouncingOnClickListener suppresses a click that follows too soon after another debounced
    // click, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvWX, "field 'tvWX' and method 'onClick'");
    target.tvWX = (TextView) finder.castView(view, R.id.tvWX, "field 'tvWX'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone' and method 'onClick'");
    target.tvPhone = (TextView) finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llGetAnswer, the two select labels, etDesc and the three layouts at the end are bound
    // without listeners; the activity only changes their text or visibility, or reads etDesc's
    // text.
    view = finder.findRequiredView(source, R.id.llGetAnswer, "field 'llGetAnswer'");
    target.llGetAnswer = (LinearLayout) finder.castView(view, R.id.llGetAnswer, "field 'llGetAnswer'");
    view = finder.findRequiredView(source, R.id.rlSelect1, "field 'rlSelect1' and method 'onClick'");
    target.rlSelect1 = (RelativeLayout) finder.castView(view, R.id.rlSelect1, "field 'rlSelect1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlSelect2, "field 'rlSelect2' and method 'onClick'");
    target.rlSelect2 = (RelativeLayout) finder.castView(view, R.id.rlSelect2, "field 'rlSelect2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSelect1, "field 'tvSelect1'");
    target.tvSelect1 = (TextView) finder.castView(view, R.id.tvSelect1, "field 'tvSelect1'");
    view = finder.findRequiredView(source, R.id.tvSelect2, "field 'tvSelect2'");
    target.tvSelect2 = (TextView) finder.castView(view, R.id.tvSelect2, "field 'tvSelect2'");
    view = finder.findRequiredView(source, R.id.etDesc, "field 'etDesc'");
    target.etDesc = (EditText) finder.castView(view, R.id.etDesc, "field 'etDesc'");
    view = finder.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = (Button) finder.castView(view, R.id.btnCommit, "field 'btnCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llFrom, "field 'llFrom'");
    target.llFrom = (LinearLayout) finder.castView(view, R.id.llFrom, "field 'llFrom'");
    view = finder.findRequiredView(source, R.id.llInfo, "field 'llInfo'");
    target.llInfo = (LinearLayout) finder.castView(view, R.id.llInfo, "field 'llInfo'");
    view = finder.findRequiredView(source, R.id.tvNoService, "field 'tvNoService'");
    target.tvNoService = (TextView) finder.castView(view, R.id.tvNoService, "field 'tvNoService'");
  }

  /**
   * Setting each field to null drops the activity's references to the views once the layout is no
   * longer needed.
   */
  @Override
  public void unbind(T target) {
    target.tvVisitHelpCenter = null;
    target.tvWX = null;
    target.tvPhone = null;
    target.llGetAnswer = null;
    target.rlSelect1 = null;
    target.rlSelect2 = null;
    target.tvSelect1 = null;
    target.tvSelect2 = null;
    target.etDesc = null;
    target.btnCommit = null;
    target.llFrom = null;
    target.llInfo = null;
    target.tvNoService = null;
  }
}
