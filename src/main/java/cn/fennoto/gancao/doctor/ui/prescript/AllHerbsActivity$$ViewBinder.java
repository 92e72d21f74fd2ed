/*
 * Wires the three header views of an AllHerbsActivity: bind finds each one by resource id in the
 * given source, casts it to the field's type and assigns it to the target, and unbind sets the
 * same three fields back to null.
 */
package cn.fennoto.gancao.doctor.ui.prescript;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class AllHerbsActivity$$ViewBinder<T extends AllHerbsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted string names the target field, so a view that is missing or of the wrong type is
    // reported against that field.
    view = (View) finder.findRequiredView(source, R.id.imgLeft, "field 'imgLeft'");
    target.imgLeft = (ImageView) finder.castView(view, R.id.imgLeft, "field 'imgLeft'");
    view = (View) finder.findRequiredView(source, R.id.tv_add, "field 'tv_add'");
    target.tv_add = (TextView) finder.castView(view, R.id.tv_add, "field 'tv_add'");
    view = (View) finder.findRequiredView(source, R.id.llLeft, "field 'llLeft'");
    target.llLeft = (LinearLayout) finder.castView(view, R.id.llLeft, "field 'llLeft'");
  }

  @Override
  public void unbind(T target) {
    target.imgLeft = null;
    target.tv_add = null;
    target.llLeft = null;
  }
}
