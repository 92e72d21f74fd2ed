/*
 * Connects the views of a PatientInfoFragment's layout to the fragment's fields and click handler,
 * and clears those fields on unbind. bind looks up each view by id in the given source with
 * findRequiredView, and castView assigns it to the matching field. The btnChooseStorage view is
 * not stored: it gets a debouncing click listener that calls chooseStorage on the target.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.medicine_revision.MyPatientInfo;

public class PatientInfoFragment$$ViewBinder<T extends PatientInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.mPatient, "field 'mPatient'");
    target.mPatient = finder.castView(view, R.id.mPatient, "field 'mPatient'");
    view = finder.findRequiredView(source, R.id.llChooseStorage, "field 'llChooseStorage'");
    target.llChooseStorage = finder.castView(view, R.id.llChooseStorage, "field 'llChooseStorage'");
    view = finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.llRoot, "field 'llRoot'");
    view = finder.findRequiredView(source, R.id.btnChooseStorage, "method 'chooseStorage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseStorage();
      }
    });
  }

  /**
   * Only the four view fields are set back to null; the click listener set on the button in bind
   * is left on that view.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.mPatient = null;
    target.llChooseStorage = null;
    target.llRoot = null;
  }
}
