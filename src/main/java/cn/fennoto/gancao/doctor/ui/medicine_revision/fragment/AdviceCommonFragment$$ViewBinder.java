/*
 * Binds the eight view fields of AdviceCommonFragment from an inflated layout and clears them
 * again. bind looks up each id in source and casts the view to the field's declared type,
 * including the MyMedicine view for mMedicine. The layout must therefore contain every id, each
 * with a matching view class. unbind sets the same fields back to null.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.medicine_revision.MyMedicine;

public class AdviceCommonFragment$$ViewBinder<T extends AdviceCommonFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup and cast passes the field name as its description, which findRequiredView and
   * castView put into the error they raise when an id is absent or has the wrong view type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvInfo, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tvInfo, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tvAdvice, "field 'tvAdvice'");
    target.tvAdvice = finder.castView(view, R.id.tvAdvice, "field 'tvAdvice'");
    view = finder.findRequiredView(source, R.id.tvOther, "field 'tvOther'");
    target.tvOther = finder.castView(view, R.id.tvOther, "field 'tvOther'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.mMedicine, "field 'mMedicine'");
    target.mMedicine = finder.castView(view, R.id.mMedicine, "field 'mMedicine'");
    view = finder.findRequiredView(source, R.id.advice_type, "field 'advice_type'");
    target.advice_type = finder.castView(view, R.id.advice_type, "field 'advice_type'");
    view = finder.findRequiredView(source, R.id.tvOrderType, "field 'tvOrderType'");
    target.tvOrderType = finder.castView(view, R.id.tvOrderType, "field 'tvOrderType'");
  }

  /**
   * Only drops the fragment's references so the views can be released; the views themselves are
   * not changed.
   */
  @Override public void unbind(T target) {
    target.tvInfo = null;
    target.tvCount = null;
    target.tvAdvice = null;
    target.tvOther = null;
    target.tvName = null;
    target.mMedicine = null;
    target.advice_type = null;
    target.tvOrderType = null;
  }
}
