/*
 * Connects the activity's four package-visible view fields to views in its inflated layout and
 * later clears them. bind looks up each id as a required view, so a layout without that id fails
 * during binding rather than leaving a null field. It then casts the view to the field's type.
 * unbind sets the same four fields back to null.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RecordMedicineActivity$$ViewBinder<T extends RecordMedicineActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only labels the error raised when the view is absent or of the wrong
    // type.
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'mIndicator'");
    target.mIndicator = (MagicIndicator) finder.castView(view, R.id.magic_indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_back'");
    target.ll_back = (LinearLayout) finder.castView(view, R.id.ll_back, "field 'll_back'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'edit'");
    target.edit = (TextView) finder.castView(view, R.id.et_search, "field 'edit'");
  }

  @Override
  public void unbind(T target) {
    // Clearing runs in the same order as binding. After this, any use of the fields needs a fresh
    // bind.
    target.mIndicator = null;
    target.mViewPager = null;
    target.ll_back = null;
    target.edit = null;
  }
}
