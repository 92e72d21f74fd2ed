/*
 * Connects the activity's @Bind fields to their views: bind finds each required view by id in the
 * source, casts it to the field's type and assigns it, and unbind sets the same eight fields back
 * to null. ButterKnife.bind in onCreate runs this before any other setup, so every later method
 * relies on these fields not being null.
 */
package cn.fennoto.gancao.doctor.ui.inquiry;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.widgets.MyFlowLayout;

public class QuestionDetailActivity$$ViewBinder<T extends QuestionDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      // findRequiredView fails when the id is missing from the inflated layout, and the string
      // names the field in that error.
      target.et_input_name = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_input_name, "field 'et_input_name'"), R.id.et_input_name, "field 'et_input_name'");
      target.cb_single = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_single, "field 'cb_single'"), R.id.cb_single, "field 'cb_single'");
      target.cb_more = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_more, "field 'cb_more'"), R.id.cb_more, "field 'cb_more'");
      target.mFlowLayout = (MyFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.flowLayout, "field 'mFlowLayout'"), R.id.flowLayout, "field 'mFlowLayout'");
      target.tv_options = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_options, "field 'tv_options'"), R.id.tv_options, "field 'tv_options'");
      target.btn_submit = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'"), R.id.btn_submit, "field 'btn_submit'");
      target.llContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llContainer, "field 'llContainer'"), R.id.llContainer, "field 'llContainer'");
      target.layout_all = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_all, "field 'layout_all'"), R.id.layout_all, "field 'layout_all'");
    }

    @Override
    public void unbind(T target) {
      // After unbind these fields are null, so no listener may touch them after this point.
      target.et_input_name = null;
      target.cb_single = null;
      target.cb_more = null;
      target.mFlowLayout = null;
      target.tv_options = null;
      target.btn_submit = null;
      target.llContainer = null;
      target.layout_all = null;
    }
}
