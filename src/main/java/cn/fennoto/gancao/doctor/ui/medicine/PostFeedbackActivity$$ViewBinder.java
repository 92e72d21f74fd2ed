/*
 * Binds the feedback screen's option container into llContainer and routes clicks on
 * R.id.btnFeedback to PostFeedbackActivity.post through a debouncing listener, so quick repeated
 * taps do not trigger post again before clicks are re-enabled. unbind clears only llContainer; the
 * click listener stays on the button.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.fennoto.gancao.doctor.R;

public class PostFeedbackActivity$$ViewBinder<T extends PostFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.llContainer = finder.castView((LinearLayout) finder.findRequiredView(source, R.id.llContainer, "field 'llContainer'"), R.id.llContainer, "field 'llContainer'");
    View view;
    view = finder.findRequiredView(source, R.id.btnFeedback, "method 'post'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.post();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.llContainer = null;
  }
}
