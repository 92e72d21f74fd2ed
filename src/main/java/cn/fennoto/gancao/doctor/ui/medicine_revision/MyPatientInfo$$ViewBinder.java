/*
 * Looks up each required child view of the inflated layout by resource id, casts it and stores it
 * in the matching package-visible field of MyPatientInfo, then clears those same fields on unbind.
 * bind must run after the layout has been inflated, because findRequiredView searches the given
 * source view. The string arguments name the field in the error ButterKnife raises when a view is
 * missing or has the wrong type. The eleven fields assigned in bind are the same eleven nulled in
 * unbind, so a field added to one must be added to the other.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.medicine_revision.widgets.MyKeyboard;
import cn.fennoto.gancao.doctor.ui.widgets.MyUser;

public class MyPatientInfo$$ViewBinder<T extends MyPatientInfo> implements ButterKnife.ViewBinder<T> {
  /**
   * The local view is reused for every lookup. In each pair of lines, the first finds the view and
   * the second casts it, and castView infers the target type from the field it is assigned to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.user, "field 'mUser'");
    target.mUser = finder.castView(view, R.id.user, "field 'mUser'");
    view = finder.findRequiredView(source, R.id.mDescribe, "field 'mDescribe'");
    target.mDescribe = finder.castView(view, R.id.mDescribe, "field 'mDescribe'");
    view = finder.findRequiredView(source, R.id.mResult, "field 'mResult'");
    target.mResult = finder.castView(view, R.id.mResult, "field 'mResult'");
    view = finder.findRequiredView(source, R.id.llInfo, "field 'llInfo'");
    target.llInfo = finder.castView(view, R.id.llInfo, "field 'llInfo'");
    view = finder.findRequiredView(source, R.id.llInfoSub, "field 'llInfoSub'");
    target.llInfoSub = finder.castView(view, R.id.llInfoSub, "field 'llInfoSub'");
    view = finder.findRequiredView(source, R.id.describeClose, "field 'describeClose'");
    target.describeClose = finder.castView(view, R.id.describeClose, "field 'describeClose'");
    view = finder.findRequiredView(source, R.id.resultClose, "field 'resultClose'");
    target.resultClose = finder.castView(view, R.id.resultClose, "field 'resultClose'");
    view = finder.findRequiredView(source, R.id.tvDescribe, "field 'tvDescribe'");
    target.tvDescribe = finder.castView(view, R.id.tvDescribe, "field 'tvDescribe'");
    view = finder.findRequiredView(source, R.id.tvResult, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tvResult, "field 'tvResult'");
    view = finder.findRequiredView(source, R.id.ivCleanPhone, "field 'ivCleanPhone'");
    target.ivCleanPhone = finder.castView(view, R.id.ivCleanPhone, "field 'ivCleanPhone'");
  }

  /**
   * Nulling the fields drops the target's references to the view tree, so the target must not use
   * these fields after this call.
   */
  @Override public void unbind(T target) {
    target.mPhone = null;
    target.mUser = null;
    target.mDescribe = null;
    target.mResult = null;
    target.llInfo = null;
    target.llInfoSub = null;
    target.describeClose = null;
    target.resultClose = null;
    target.tvDescribe = null;
    target.tvResult = null;
    target.ivCleanPhone = null;
  }
}
