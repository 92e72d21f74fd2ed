/*
 * Looks up each of InviteActivity's six bound views by id and casts it into the matching field. It
 * also wires the invite button so that clicks call the activity's invite method. unbind nulls the
 * same six fields. findRequiredView fails with the quoted description when an id is missing from
 * the layout.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.fennoto.gancao.doctor.R;

public class InviteActivity$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.activites.InviteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edtName, "field 'edtName'");
    target.edtName = finder.castView(view, R.id.edtName, "field 'edtName'");
    view = finder.findRequiredView(source, R.id.edtPhone, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.edtPhone, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.btnInvite, "field 'btnInvite' and method 'invite'");
    target.btnInvite = finder.castView(view, R.id.btnInvite, "field 'btnInvite'");
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // being handled, so a rapid double tap calls invite only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.invite();
      }
    });
    view = finder.findRequiredView(source, R.id.province, "field 'mProvince'");
    target.mProvince = finder.castView(view, R.id.province, "field 'mProvince'");
    view = finder.findRequiredView(source, R.id.city, "field 'mCity'");
    target.mCity = finder.castView(view, R.id.city, "field 'mCity'");
    view = finder.findRequiredView(source, R.id.iv_invite, "field 'iv_invite'");
    target.iv_invite = finder.castView(view, R.id.iv_invite, "field 'iv_invite'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields set in bind, so the activity holds no view references after
    // unbind.
    target.edtName = null;
    target.edtPhone = null;
    target.btnInvite = null;
    target.mProvince = null;
    target.mCity = null;
    target.iv_invite = null;
  }
}
