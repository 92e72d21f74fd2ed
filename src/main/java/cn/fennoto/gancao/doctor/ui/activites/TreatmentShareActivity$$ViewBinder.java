/*
 * Connects the six annotated view fields of TreatmentShareActivity to views in its layout and
 * later releases them. bind runs when the activity calls ButterKnife.bind(this). For each field,
 * findRequiredView looks up the id and castView casts the view to the field's declared type. The
 * quoted text names the field in any failure message. unbind sets the same six fields back to null
 * so the activity stops referencing its views.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class TreatmentShareActivity$$ViewBinder<T extends TreatmentShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitlle, "field 'tvTitlle'");
    target.tvTitlle = (TextView) finder.castView(view, R.id.tvTitlle, "field 'tvTitlle'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.btnEdit, "field 'btnEdit'");
    target.btnEdit = (Button) finder.castView(view, R.id.btnEdit, "field 'btnEdit'");
    view = finder.findRequiredView(source, R.id.btnShare, "field 'btnShare'");
    target.btnShare = (Button) finder.castView(view, R.id.btnShare, "field 'btnShare'");
    view = finder.findRequiredView(source, R.id.photoContainer, "field 'photoContainer'");
    target.photoContainer = (LinearLayout) finder.castView(view, R.id.photoContainer, "field 'photoContainer'");
    view = finder.findRequiredView(source, R.id.llBack, "field 'llBack'");
    target.llBack = (LinearLayout) finder.castView(view, R.id.llBack, "field 'llBack'");
  }

  @Override
  public void unbind(T target) {
    // Clears the fields in the same order bind assigned them; any field added to bind needs a
    // matching line here.
    target.tvTitlle = null;
    target.tvContent = null;
    target.btnEdit = null;
    target.btnShare = null;
    target.photoContainer = null;
    target.llBack = null;
  }
}
