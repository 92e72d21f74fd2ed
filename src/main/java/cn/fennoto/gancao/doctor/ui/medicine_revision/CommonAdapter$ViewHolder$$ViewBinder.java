/*
 * Binds the three row views of a CommonAdapter.ViewHolder (title text, medicine view and delete
 * icon) by resource id, failing with the quoted field name when one is absent. unbind sets the
 * same three fields back to null.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class CommonAdapter$ViewHolder$$ViewBinder<T extends CommonAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTittle, "field 'tvTittle'");
    target.tvTittle = finder.castView(view, R.id.tvTittle, "field 'tvTittle'");
    view = finder.findRequiredView(source, R.id.mMedicine, "field 'mMedicine'");
    target.mMedicine = finder.castView(view, R.id.mMedicine, "field 'mMedicine'");
    view = finder.findRequiredView(source, R.id.iv_del, "field 'iv_del'");
    target.iv_del = finder.castView(view, R.id.iv_del, "field 'iv_del'");
  }

  @Override public void unbind(T target) {
    target.tvTittle = null;
    target.mMedicine = null;
    target.iv_del = null;
  }
}
