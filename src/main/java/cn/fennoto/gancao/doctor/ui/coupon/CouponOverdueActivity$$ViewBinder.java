/*
 * Binds CouponOverdueActivity's list view and its empty-state block (container, image and text)
 * from the activity's content, and clears them on unbind.
 */
package cn.fennoto.gancao.doctor.ui.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class CouponOverdueActivity$$ViewBinder<T extends CouponOverdueActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if the id is absent from
    // activity_conpon, the layout the activity sets before binding.
    view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.empty_img, "field 'empty_img'");
    target.empty_img = finder.castView(view, R.id.empty_img, "field 'empty_img'");
    view = finder.findRequiredView(source, R.id.empty_txt, "field 'empty_txt'");
    target.empty_txt = finder.castView(view, R.id.empty_txt, "field 'empty_txt'");
    // empty is cast to RelativeLayout, so the view with that id must be one.
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
  }

  /**
   * Nulling the fields releases the activity's references to its views after unbind.
   */
  @Override public void unbind(T target) {
    target.mListview = null;
    target.empty_img = null;
    target.empty_txt = null;
    target.empty = null;
  }
}
