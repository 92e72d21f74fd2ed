/*
 * Connects MyCommentActivity to its layout. bind looks up the comment editor and the counter label
 * by id and stores them in the target's fields, then sends submit-button clicks to
 * target.submit(). unbind clears those two fields again.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.fennoto.gancao.doctor.R;

public class MyCommentActivity$$ViewBinder<T extends MyCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout lacks this id, so a renamed view shows up
    // here rather than as a later null field.
    view = finder.findRequiredView(source, R.id.edtComment, "field 'edtComment'");
    target.edtComment = finder.castView(view, R.id.edtComment, "field 'edtComment'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "method 'submit'");
    // The debouncing listener filters out taps that arrive before the previous click has been
    // processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.submit();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener set on the submit button stays on that view.
   */
  @Override public void unbind(T target) {
    target.edtComment = null;
    target.tvCount = null;
  }
}
