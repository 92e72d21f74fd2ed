/*
 * Wires the home fragment's layout views into its annotated fields and its tap handler. bind looks
 * up thirteen ids in the source, casts each view to the field's declared type and stores it on the
 * target. It then attaches a debouncing click listener on R.id.iv that calls the target's ivClick.
 * unbind clears the same thirteen fields so the fragment no longer holds those views, and bind
 * must run before any code reads them.
 */
package cn.fennoto.gancao.doctor.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.fennoto.gancao.doctor.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes the same two steps. findRequiredView fails with the quoted field description
   * when the id is absent from the source. castView fails when the found view is not of the
   * field's type. A layout change that drops or retypes one of these ids therefore surfaces here
   * rather than as a later null.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_kaifang_jilu, "field 'll_kaifang_jilu'");
    target.ll_kaifang_jilu = finder.castView(view, R.id.ll_kaifang_jilu, "field 'll_kaifang_jilu'");
    view = finder.findRequiredView(source, R.id.ll_speed, "field 'll_speed'");
    target.ll_speed = finder.castView(view, R.id.ll_speed, "field 'll_speed'");
    view = finder.findRequiredView(source, R.id.ll_invite, "field 'll_invite'");
    target.ll_invite = finder.castView(view, R.id.ll_invite, "field 'll_invite'");
    view = finder.findRequiredView(source, R.id.ll_gonggao, "field 'll_gonggao'");
    target.ll_gonggao = finder.castView(view, R.id.ll_gonggao, "field 'll_gonggao'");
    view = finder.findRequiredView(source, R.id.ll_erweima, "field 'll_erweima'");
    target.ll_erweima = finder.castView(view, R.id.ll_erweima, "field 'll_erweima'");
    view = finder.findRequiredView(source, R.id.ll_patient, "field 'll_patient'");
    target.ll_patient = finder.castView(view, R.id.ll_patient, "field 'll_patient'");
    view = finder.findRequiredView(source, R.id.ll_add, "field 'll_add'");
    target.ll_add = finder.castView(view, R.id.ll_add, "field 'll_add'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tv_left'");
    target.tv_left = finder.castView(view, R.id.tv_left, "field 'tv_left'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.imgRed, "field 'imgRed'");
    target.imgRed = finder.castView(view, R.id.imgRed, "field 'imgRed'");
    view = finder.findRequiredView(source, R.id.ll_shangcheng, "field 'll_shangcheng'");
    target.ll_shangcheng = finder.castView(view, R.id.ll_shangcheng, "field 'll_shangcheng'");
    view = finder.findRequiredView(source, R.id.llNormal, "field 'llNormal'");
    target.llNormal = finder.castView(view, R.id.llNormal, "field 'llNormal'");
    view = finder.findRequiredView(source, R.id.imageview, "field 'img'");
    target.img = finder.castView(view, R.id.imageview, "field 'img'");
    // No field holds this view; only the listener refers to the target, which is final so the
    // anonymous class can call ivClick on each tap the debouncing base class lets through.
    view = finder.findRequiredView(source, R.id.iv, "method 'ivClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivClick();
      }
    });
  }

  /**
   * Nulls the same thirteen fields that bind set; the listener on R.id.iv stays attached to its
   * view and still refers to the target.
   */
  @Override
  public void unbind(T target) {
    target.ll_kaifang_jilu = null;
    target.ll_speed = null;
    target.ll_invite = null;
    target.ll_gonggao = null;
    target.ll_erweima = null;
    target.ll_patient = null;
    target.ll_add = null;
    target.tv_left = null;
    target.tv_right = null;
    target.imgRed = null;
    target.ll_shangcheng = null;
    target.llNormal = null;
    target.img = null;
  }
}
