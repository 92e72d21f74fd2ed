/*
 * Wires four views of a CommonHerbsActivity: bind finds each one by resource id in the source,
 * casts it to the field's type and assigns it to the target, and unbind sets the same four fields
 * back to null.
 */
package cn.fennoto.gancao.doctor.ui.prescript;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class CommonHerbsActivity$$ViewBinder<T extends CommonHerbsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Here the field name differs from the id: the et_search view is stored in mEditText, and the
    // quoted string names the field, not the id.
    view = (View) finder.findRequiredView(source, R.id.et_search, "field 'mEditText'");
    target.mEditText = (EditText) finder.castView(view, R.id.et_search, "field 'mEditText'");
    view = (View) finder.findRequiredView(source, R.id.llLeft, "field 'llLeft'");
    target.llLeft = (LinearLayout) finder.castView(view, R.id.llLeft, "field 'llLeft'");
    view = (View) finder.findRequiredView(source, R.id.tv_add, "field 'tv_add'");
    target.tv_add = (TextView) finder.castView(view, R.id.tv_add, "field 'tv_add'");
    // The empty view is kept on the target because showPrescriptions shows or hides it according
    // to whether the loaded data is null.
    view = (View) finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = (RelativeLayout) finder.castView(view, R.id.empty, "field 'empty'");
  }

  @Override
  public void unbind(T target) {
    target.mEditText = null;
    target.llLeft = null;
    target.tv_add = null;
    target.empty = null;
  }
}
