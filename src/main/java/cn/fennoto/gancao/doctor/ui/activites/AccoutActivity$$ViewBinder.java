/*
 * Binds three views of the AccoutActivity layout to the activity's package-visible fields, and
 * clears them again. bind finds each id with findRequiredView, which fails with the quoted field
 * description when the view is absent, then casts it to the field's type. unbind nulls the same
 * three fields so the target stops holding the views.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.widgets.MyToggleView;

public class AccoutActivity$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.activites.AccoutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myToggle, "field 'myToggle'");
    target.myToggle = (MyToggleView) finder.castView(view, R.id.myToggle, "field 'myToggle'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = (TextView) finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvTip2, "field 'tvTip2'");
    target.tvTip2 = (TextView) finder.castView(view, R.id.tvTip2, "field 'tvTip2'");
  }

  @Override public void unbind(T target) {
    target.myToggle = null;
    target.tvPhone = null;
    target.tvTip2 = null;
  }
}
