/*
 * Copies the activity's layout views into its annotated fields and clears them again. bind looks
 * up each of eleven views by id in source, casts it to the field's type and stores it on target.
 * unbind sets the same eleven fields back to null. bind must run after the layout is set, because
 * every lookup is required.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class PhotoPrescriptActivity$$ViewBinder<T extends PhotoPrescriptActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each findRequiredView call fails with its description string, such as "field 'mFee'", when the
   * id is absent from source, so binding stops at the first missing id. castView then converts the
   * view to the declared field type, so a view of another kind under that id also fails here.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.photo1, "field 'mPhoto1'");
    target.mPhoto1 = finder.castView(view, R.id.photo1, "field 'mPhoto1'");
    view = finder.findRequiredView(source, R.id.photo2, "field 'mPhoto2'");
    target.mPhoto2 = finder.castView(view, R.id.photo2, "field 'mPhoto2'");
    view = finder.findRequiredView(source, R.id.free, "field 'mFree'");
    target.mFree = finder.castView(view, R.id.free, "field 'mFree'");
    view = finder.findRequiredView(source, R.id.fee, "field 'mFee'");
    target.mFee = finder.castView(view, R.id.fee, "field 'mFee'");
    view = finder.findRequiredView(source, R.id.llFree, "field 'llFree'");
    target.llFree = finder.castView(view, R.id.llFree, "field 'llFree'");
    view = finder.findRequiredView(source, R.id.llFee, "field 'llFee'");
    target.llFee = finder.castView(view, R.id.llFee, "field 'llFee'");
    view = finder.findRequiredView(source, R.id.editMoney, "field 'editMoney'");
    target.editMoney = finder.castView(view, R.id.editMoney, "field 'editMoney'");
    view = finder.findRequiredView(source, R.id.llMoney, "field 'llMoney'");
    target.llMoney = finder.castView(view, R.id.llMoney, "field 'llMoney'");
    view = finder.findRequiredView(source, R.id.btnCommit, "field 'btnCommit'");
    target.btnCommit = finder.castView(view, R.id.btnCommit, "field 'btnCommit'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  /**
   * Clears exactly the fields bind set, so the target no longer holds references to the views.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.mPhoto1 = null;
    target.mPhoto2 = null;
    target.mFree = null;
    target.mFee = null;
    target.llFree = null;
    target.llFee = null;
    target.editMoney = null;
    target.llMoney = null;
    target.btnCommit = null;
    target.webView = null;
  }
}
