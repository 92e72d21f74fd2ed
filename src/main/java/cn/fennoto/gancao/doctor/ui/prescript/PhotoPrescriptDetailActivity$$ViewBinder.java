/*
 * Copies view references from the inflated layout into the ten annotated fields of the photo
 * prescription detail screen, and clears them again. bind looks up each id with findRequiredView,
 * which fails with the quoted field description when the id is absent, then casts the view to the
 * field's type. unbind sets the same fields back to null so the screen's views are no longer held.
 */
package cn.fennoto.gancao.doctor.ui.prescript;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class PhotoPrescriptDetailActivity$$ViewBinder<T extends PhotoPrescriptDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One view variable is reused for every lookup. Each pair of calls finds by id and then casts,
   * so a view of the wrong type fails at the cast for that field rather than at the lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo1, "field 'mPhoto1'");
    target.mPhoto1 = finder.castView(view, R.id.photo1, "field 'mPhoto1'");
    view = finder.findRequiredView(source, R.id.photo2, "field 'mPhoto2'");
    target.mPhoto2 = finder.castView(view, R.id.photo2, "field 'mPhoto2'");
    view = finder.findRequiredView(source, R.id.tvFee, "field 'tvFee'");
    target.tvFee = finder.castView(view, R.id.tvFee, "field 'tvFee'");
    view = finder.findRequiredView(source, R.id.tvOrderNo, "field 'tvOrderNo'");
    target.tvOrderNo = finder.castView(view, R.id.tvOrderNo, "field 'tvOrderNo'");
    view = finder.findRequiredView(source, R.id.tvIsDecoction, "field 'tvIsDecoction'");
    target.tvIsDecoction = finder.castView(view, R.id.tvIsDecoction, "field 'tvIsDecoction'");
    view = finder.findRequiredView(source, R.id.tvAge, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tvAge, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.tvSex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tvSex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.llGranuleWay, "field 'llGranuleWay'");
    target.llGranuleWay = finder.castView(view, R.id.llGranuleWay, "field 'llGranuleWay'");
    view = finder.findRequiredView(source, R.id.tvDoctorAdvice, "field 'tvDoctorAdvice'");
    target.tvDoctorAdvice = finder.castView(view, R.id.tvDoctorAdvice, "field 'tvDoctorAdvice'");
  }

  @Override public void unbind(T target) {
    target.mPhoto1 = null;
    target.mPhoto2 = null;
    target.tvFee = null;
    target.tvOrderNo = null;
    target.tvIsDecoction = null;
    target.tvAge = null;
    target.tvSex = null;
    target.tv_type = null;
    target.llGranuleWay = null;
    target.tvDoctorAdvice = null;
  }
}
