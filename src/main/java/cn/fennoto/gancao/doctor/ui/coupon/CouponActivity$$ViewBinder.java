/*
 * ButterKnife binder for CouponActivity: bind looks up the list view and the three empty-state
 * views by id in the source and assigns them to the activity's fields, and unbind sets those same
 * fields back to null.
 */
package cn.fennoto.gancao.doctor.ui.coupon;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

// Generated code from Butter Knife. Do not modify!
public class CouponActivity$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.coupon.CouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the field if its id is missing from the layout, so
    // all four views must exist before the activity can touch them.
    view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.empty_img, "field 'empty_img'");
    target.empty_img = finder.castView(view, R.id.empty_img, "field 'empty_img'");
    view = finder.findRequiredView(source, R.id.empty_txt, "field 'empty_txt'");
    target.empty_txt = finder.castView(view, R.id.empty_txt, "field 'empty_txt'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
  }

  @Override public void unbind(T target) {
    target.mListview = null;
    target.empty_img = null;
    target.empty_txt = null;
    target.empty = null;
  }
}
