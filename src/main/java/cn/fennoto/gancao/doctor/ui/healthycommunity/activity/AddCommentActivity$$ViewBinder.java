/*
 * Wires AddCommentActivity's cancel and send buttons, comment input, title and remaining-count
 * text to their views, and clears those fields on unbind. Each of the five ids is required, so a
 * layout missing any of them fails when bind runs instead of leaving a null field.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class AddCommentActivity$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.healthycommunity.activity.AddCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.tv_cancle = finder.castView((View) finder.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle'"), R.id.tv_cancle, "field 'tv_cancle'");
    target.tv_send = finder.castView((View) finder.findRequiredView(source, R.id.tv_send, "field 'tv_send'"), R.id.tv_send, "field 'tv_send'");
    target.et_comment = finder.castView((View) finder.findRequiredView(source, R.id.et_comment, "field 'et_comment'"), R.id.et_comment, "field 'et_comment'");
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.tv_left = finder.castView((View) finder.findRequiredView(source, R.id.tv_left, "field 'tv_left'"), R.id.tv_left, "field 'tv_left'");
  }

  /**
   * Setting the fields to null drops the target's references to the bound views.
   */
  @Override
  public void unbind(T target) {
    target.tv_cancle = null;
    target.tv_send = null;
    target.et_comment = null;
    target.tvTitle = null;
    target.tv_left = null;
  }
}
