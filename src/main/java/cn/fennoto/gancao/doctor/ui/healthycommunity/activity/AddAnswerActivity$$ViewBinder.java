/*
 * Wires AddAnswerActivity's cancel button, send button and answer input to their views in the
 * layout, and clears those fields again on unbind. Each lookup is required, so a layout missing
 * any of the three ids fails when bind runs.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class AddAnswerActivity$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.healthycommunity.activity.AddAnswerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.tv_cancle = finder.castView((View) finder.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle'"), R.id.tv_cancle, "field 'tv_cancle'");
    target.tv_send = finder.castView((View) finder.findRequiredView(source, R.id.tv_send, "field 'tv_send'"), R.id.tv_send, "field 'tv_send'");
    target.et_answer = finder.castView((View) finder.findRequiredView(source, R.id.et_answer, "field 'et_answer'"), R.id.et_answer, "field 'et_answer'");
  }

  /**
   * Setting the fields to null drops the target's references to the bound views.
   */
  @Override
  public void unbind(T target) {
    target.tv_cancle = null;
    target.tv_send = null;
    target.et_answer = null;
  }
}
