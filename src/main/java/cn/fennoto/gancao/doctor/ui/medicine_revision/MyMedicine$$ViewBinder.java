/*
 * Binds MyMedicine's single view: bind looks up the required llContainer view in source, casts it
 * to LinearLayout and stores it on the target, and unbind clears that field again.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class MyMedicine$$ViewBinder<T extends MyMedicine> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llContainer, "field 'llContainer'");
    target.llContainer = (LinearLayout) finder.castView(view, R.id.llContainer, "field 'llContainer'");
  }

  @Override public void unbind(T target) {
    // Dropping the reference lets the unbound container be released along with its layout.
    target.llContainer = null;
  }
}
