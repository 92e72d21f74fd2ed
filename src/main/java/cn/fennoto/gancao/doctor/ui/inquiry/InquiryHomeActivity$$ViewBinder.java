/*
 * Fills the three @Bind fields of InquiryHomeActivity by finding each id in source and casting it
 * to the field's type; unbind nulls the same fields. findRequiredView fails with the quoted field
 * description when an id is missing from the layout.
 */
package cn.fennoto.gancao.doctor.ui.inquiry;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.helper.widget.MyListView;

public class InquiryHomeActivity$$ViewBinder<T extends InquiryHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvInquiry, "field 'mListView'");
    target.mListView = (MyListView) finder.castView(view, R.id.lvInquiry, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.iv_create_inquiry, "field 'iv_create_inquiry'");
    target.iv_create_inquiry = (ImageView) finder.castView(view, R.id.iv_create_inquiry, "field 'iv_create_inquiry'");
    view = finder.findRequiredView(source, R.id.tv_inquiry_count, "field 'tv_inquiry_count'");
    target.tv_inquiry_count = (TextView) finder.castView(view, R.id.tv_inquiry_count, "field 'tv_inquiry_count'");
  }

  @Override
  public void unbind(T target) {
    // Releases the view references so the activity no longer holds them once it is unbound.
    target.mListView = null;
    target.iv_create_inquiry = null;
    target.tv_inquiry_count = null;
  }
}
