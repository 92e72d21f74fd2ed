/*
 * Fills the dialog's six view fields from its inflated layout and clears them again. bind looks up
 * each id in source through the finder and casts the view to the field's type, and unbind nulls
 * the same six fields so the fragment holds no views after teardown.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.widgets.MyFlowLayout;

public class AuxiliaryDialogFragment$$ViewBinder<T extends AuxiliaryDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error ButterKnife raises when the id is absent from
    // the layout or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.flowSugar, "field 'flowSugar'");
    target.flowSugar = (MyFlowLayout) finder.castView(view, R.id.flowSugar, "field 'flowSugar'");
    view = finder.findRequiredView(source, R.id.flowWin, "field 'flowWin'");
    target.flowWin = (MyFlowLayout) finder.castView(view, R.id.flowWin, "field 'flowWin'");
    view = finder.findRequiredView(source, R.id.flowOther, "field 'flowOther'");
    target.flowOther = (MyFlowLayout) finder.castView(view, R.id.flowOther, "field 'flowOther'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = (Button) finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.tvTittle, "field 'tvTittle'");
    target.tvTittle = (TextView) finder.castView(view, R.id.tvTittle, "field 'tvTittle'");
    view = finder.findRequiredView(source, R.id.rlCancle, "field 'rlCancle'");
    target.rlCancle = (RelativeLayout) finder.castView(view, R.id.rlCancle, "field 'rlCancle'");
  }

  /**
   * Clears the same fields, in the same order, that bind assigned.
   */
  @Override public void unbind(T target) {
    target.flowSugar = null;
    target.flowWin = null;
    target.flowOther = null;
    target.btnSubmit = null;
    target.tvTittle = null;
    target.rlCancle = null;
  }
}
