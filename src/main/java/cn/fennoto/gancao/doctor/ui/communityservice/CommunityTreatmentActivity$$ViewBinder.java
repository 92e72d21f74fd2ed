/*
 * Copies each of the thirteen views that CommunityTreatmentActivity declares with @Bind from the
 * inflated layout into the matching field of the target, and nulls the same fields on unbind. bind
 * has to run after the layout is set, because every lookup is required; unbind reverses it and
 * keeps no state of its own.
 */
package cn.fennoto.gancao.doctor.ui.communityservice;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class CommunityTreatmentActivity$$ViewBinder<T extends CommunityTreatmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup, since each view is only needed until it is
    // cast and stored.
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from source,
    // so a layout without any of these ids stops binding at that lookup.
    view = finder.findRequiredView(source, R.id.describe, "field 'mDescribe'");
    // castView converts the found view to the field's declared type and reports the same
    // description if the types do not match.
    target.mDescribe = finder.castView(view, R.id.describe, "field 'mDescribe'");
    view = finder.findRequiredView(source, R.id.result, "field 'mResult'");
    target.mResult = finder.castView(view, R.id.result, "field 'mResult'");
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit'");
    target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'");
    view = finder.findRequiredView(source, R.id.photo1, "field 'mPhoto1'");
    target.mPhoto1 = finder.castView(view, R.id.photo1, "field 'mPhoto1'");
    view = finder.findRequiredView(source, R.id.photo2, "field 'mPhoto2'");
    target.mPhoto2 = finder.castView(view, R.id.photo2, "field 'mPhoto2'");
    view = finder.findRequiredView(source, R.id.photo3, "field 'mPhoto3'");
    target.mPhoto3 = finder.castView(view, R.id.photo3, "field 'mPhoto3'");
    view = finder.findRequiredView(source, R.id.photo4, "field 'mPhoto4'");
    target.mPhoto4 = finder.castView(view, R.id.photo4, "field 'mPhoto4'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.age, "field 'mAge'");
    target.mAge = finder.castView(view, R.id.age, "field 'mAge'");
    view = finder.findRequiredView(source, R.id.sex, "field 'mSex'");
    target.mSex = finder.castView(view, R.id.sex, "field 'mSex'");
    view = finder.findRequiredView(source, R.id.tvDes, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tvDes, "field 'tvDes'");
    view = finder.findRequiredView(source, R.id.tvProposal, "field 'tvProposal'");
    target.tvProposal = finder.castView(view, R.id.tvProposal, "field 'tvProposal'");
    view = finder.findRequiredView(source, R.id.layout_all, "field 'layout_all'");
    target.layout_all = finder.castView(view, R.id.layout_all, "field 'layout_all'");
  }

  /**
   * Drops every reference that bind set, so the target no longer holds views afterwards; the order
   * of these assignments does not matter.
   */
  @Override
  public void unbind(T target) {
    target.mDescribe = null;
    target.mResult = null;
    target.mSubmit = null;
    target.mPhoto1 = null;
    target.mPhoto2 = null;
    target.mPhoto3 = null;
    target.mPhoto4 = null;
    target.mName = null;
    target.mAge = null;
    target.mSex = null;
    target.tvDes = null;
    target.tvProposal = null;
    target.layout_all = null;
  }
}
