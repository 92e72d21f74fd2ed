/*
 * Looks up the required recycler_view in the source and assigns it to the target's recyclerView
 * field. unbind sets that field back to null so the fragment drops its view reference.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class PhotoUploadFragment$$ViewBinder<T extends PhotoUploadFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
