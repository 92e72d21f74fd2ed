/*
 * Binds the activity's view fields to views found by id in its layout, and clears them again. bind
 * does one lookup per field on the source, using the finder to find each view and cast it to the
 * field's type. unbind sets the same seventeen fields back to null so the target no longer holds
 * those views. The fields handled here must stay in step with the @Bind fields declared in the
 * activity.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.utils.ObservableScrollView;

/**
 * Generic over T so that one binder serves the activity and any subclass of it, since it only
 * writes fields the activity declares.
 */
public class ChooseStorageActivity$$ViewBinder<T extends ChooseStorageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every field. Each pair of lines first looks up the view by id,
    // failing with the quoted field description if the layout lacks it, then casts it to the
    // field's declared type before assigning it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tvTotle, "field 'tvTotle'");
    target.tvTotle = finder.castView(view, R.id.tvTotle, "field 'tvTotle'");
    view = finder.findRequiredView(source, R.id.tvPerweight, "field 'tvPerweight'");
    target.tvPerweight = finder.castView(view, R.id.tvPerweight, "field 'tvPerweight'");
    // The layout id container feeds the field mContainer, so the description names the field
    // rather than the id.
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.ll_expand, "field 'll_expand'");
    target.ll_expand = finder.castView(view, R.id.ll_expand, "field 'll_expand'");
    view = finder.findRequiredView(source, R.id.tv_expand, "field 'tv_expand'");
    target.tv_expand = finder.castView(view, R.id.tv_expand, "field 'tv_expand'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    // No cast is done here because the field is declared as a plain View.
    target.view = view;
    view = finder.findRequiredView(source, R.id.iv_expand, "field 'iv_expand'");
    target.iv_expand = finder.castView(view, R.id.iv_expand, "field 'iv_expand'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_back'");
    target.ll_back = finder.castView(view, R.id.ll_back, "field 'll_back'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back'");
    target.tv_back = finder.castView(view, R.id.tv_back, "field 'tv_back'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
    view = finder.findRequiredView(source, R.id.ll_storage_all, "field 'll_storage_all'");
    target.ll_storage_all = finder.castView(view, R.id.ll_storage_all, "field 'll_storage_all'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.ll_medicine, "field 'll_medicine'");
    target.ll_medicine = finder.castView(view, R.id.ll_medicine, "field 'll_medicine'");
    view = finder.findRequiredView(source, R.id.tv_patient, "field 'tv_patient'");
    target.tv_patient = finder.castView(view, R.id.tv_patient, "field 'tv_patient'");
    view = finder.findRequiredView(source, R.id.tv_back_chat, "field 'tv_back_chat'");
    target.tv_back_chat = finder.castView(view, R.id.tv_back_chat, "field 'tv_back_chat'");
    view = finder.findRequiredView(source, R.id.ll_per_tie, "field 'll_per_tie'");
    target.ll_per_tie = finder.castView(view, R.id.ll_per_tie, "field 'll_per_tie'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field bound above, in the same order; after this the target must not use these
    // views until bind runs again.
    target.tv_title = null;
    target.tvTotle = null;
    target.tvPerweight = null;
    target.mContainer = null;
    target.ll_expand = null;
    target.tv_expand = null;
    target.view = null;
    target.iv_expand = null;
    target.ll_back = null;
    target.tv_back = null;
    target.ll_container = null;
    target.ll_storage_all = null;
    target.scrollView = null;
    target.ll_medicine = null;
    target.tv_patient = null;
    target.tv_back_chat = null;
    target.ll_per_tie = null;
  }
}
