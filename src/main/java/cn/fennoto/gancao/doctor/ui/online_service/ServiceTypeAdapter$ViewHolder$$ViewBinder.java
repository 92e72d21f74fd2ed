/*
 * Binds the tvContent view of a ServiceTypeAdapter row into its ViewHolder, failing if the row
 * layout lacks that id, and clears the field again on unbind.
 */
package cn.fennoto.gancao.doctor.ui.online_service;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class ServiceTypeAdapter$ViewHolder$$ViewBinder<T extends ServiceTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tvContent, "field 'tvContent'");
  }

  @Override
  public void unbind(T target) {
    target.tvContent = null;
  }
}
