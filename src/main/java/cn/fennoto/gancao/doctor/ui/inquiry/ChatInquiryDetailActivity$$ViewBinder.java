/*
 * Connects ChatInquiryDetailActivity's view fields to the views of its layout, and later clears
 * them. bind resolves each of the nine ids from the given source through the Finder and casts each
 * result to the field's declared type. unbind sets the same nine fields back to null. bind must
 * run after the layout is in place, because every lookup is required and fails when the id is
 * absent.
 */
package cn.fennoto.gancao.doctor.ui.inquiry;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.fennoto.gancao.doctor.R;

public class ChatInquiryDetailActivity$$ViewBinder<T extends ChatInquiryDetailActivity> implements ViewBinder<T> {
  /**
   * Each field takes two calls with the same id: one finds the view and one casts it. The quoted
   * field name only labels the error raised when the view is missing or has the wrong type.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.tv_no_tongue, "field 'tv_no_tongue'");
    target.tv_no_tongue = finder.castView(view, R.id.tv_no_tongue, "field 'tv_no_tongue'");
    view = finder.findRequiredView(source, R.id.tv_no_others, "field 'tv_no_others'");
    target.tv_no_others = finder.castView(view, R.id.tv_no_others, "field 'tv_no_others'");
    view = finder.findRequiredView(source, R.id.photoContainer_tongue, "field 'photoContainer_tongue'");
    target.photoContainer_tongue = finder.castView(view, R.id.photoContainer_tongue, "field 'photoContainer_tongue'");
    view = finder.findRequiredView(source, R.id.photoContainer_others, "field 'photoContainer_others'");
    target.photoContainer_others = finder.castView(view, R.id.photoContainer_others, "field 'photoContainer_others'");
    view = finder.findRequiredView(source, R.id.ll_container_inquiry, "field 'll_container_inquiry'");
    target.ll_container_inquiry = finder.castView(view, R.id.ll_container_inquiry, "field 'll_container_inquiry'");
    view = finder.findRequiredView(source, R.id.ll_common_info, "field 'll_common_info'");
    target.ll_common_info = finder.castView(view, R.id.ll_common_info, "field 'll_common_info'");
    view = finder.findRequiredView(source, R.id.ll_others, "field 'll_others'");
    target.ll_others = finder.castView(view, R.id.ll_others, "field 'll_others'");
    view = finder.findRequiredView(source, R.id.ll_qution, "field 'll_qution'");
    target.ll_qution = finder.castView(view, R.id.ll_qution, "field 'll_qution'");
  }

  /**
   * Mirrors bind field for field, so a field added to bind needs a matching null here or the
   * target keeps a reference to its old view.
   */
  @Override public void unbind(T target) {
    target.mContent = null;
    target.tv_no_tongue = null;
    target.tv_no_others = null;
    target.photoContainer_tongue = null;
    target.photoContainer_others = null;
    target.ll_container_inquiry = null;
    target.ll_common_info = null;
    target.ll_others = null;
    target.ll_qution = null;
  }
}
