/*
 * Binds the FrameLayout with id frame to RecordChatActivity.mFrame and nulls it in unbind; a
 * layout without that id makes findRequiredView fail.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class RecordChatActivity$$ViewBinder<T extends RecordChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frame, "field 'mFrame'");
    target.mFrame = finder.castView(view, R.id.frame, "field 'mFrame'");
  }

  @Override
  public void unbind(T target) {
    target.mFrame = null;
  }
}
