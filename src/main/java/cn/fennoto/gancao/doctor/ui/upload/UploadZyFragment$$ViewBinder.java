/*
 * ButterKnife binder that looks up the four upload views by id in the given source and assigns
 * them to the fragment's upZy1 to upZy4 fields. findRequiredView fails when a view id is missing
 * from the layout, and castView converts the found view to the field's type.
 */
package cn.fennoto.gancao.doctor.ui.upload;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiUpLoadSingle;

public class UploadZyFragment$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.upload.UploadZyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.upZy1, "field 'upZy1'");
    target.upZy1 = finder.castView(view, R.id.upZy1, "field 'upZy1'");
    view = finder.findRequiredView(source, R.id.upZy2, "field 'upZy2'");
    target.upZy2 = finder.castView(view, R.id.upZy2, "field 'upZy2'");
    view = finder.findRequiredView(source, R.id.upZy3, "field 'upZy3'");
    target.upZy3 = finder.castView(view, R.id.upZy3, "field 'upZy3'");
    view = finder.findRequiredView(source, R.id.upZy4, "field 'upZy4'");
    target.upZy4 = finder.castView(view, R.id.upZy4, "field 'upZy4'");
  }

  @Override
  public void unbind(T target) {
    // Clears all four fields, so the fragment keeps no view references once it is unbound.
    target.upZy1 = null;
    target.upZy2 = null;
    target.upZy3 = null;
    target.upZy4 = null;
  }
}
