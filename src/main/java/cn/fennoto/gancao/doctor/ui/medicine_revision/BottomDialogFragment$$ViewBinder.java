/*
 * Finds six views in the source by resource id, casts each one and stores it in the matching field
 * of a BottomDialogFragment. The unbind method sets those same six fields back to null.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class BottomDialogFragment$$ViewBinder<T extends BottomDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, using the quoted field description, when the id is not in the
        // source. A layout missing any of these six ids therefore fails to bind.
        view = finder.findRequiredView(source, R.id.tv_patient, "field 'tv_patient'");
        target.tv_patient = finder.castView(view, R.id.tv_patient, "field 'tv_patient'");
        view = finder.findRequiredView(source, R.id.rlCancle, "field 'rlCancle'");
        target.rlCancle = finder.castView(view, R.id.rlCancle, "field 'rlCancle'");
        // The resource id and the field name differ here, and also for listView and scrollView.
        // The description string names the field, not the id.
        view = finder.findRequiredView(source, R.id.myDrugList, "field 'mDrugList'");
        target.mDrugList = finder.castView(view, R.id.myDrugList, "field 'mDrugList'");
        view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.tvTittle, "field 'tvTittle'");
        target.tvTittle = finder.castView(view, R.id.tvTittle, "field 'tvTittle'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
        target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, all six fields are null, so any later use of them throws
        // NullPointerException.
        target.tv_patient = null;
        target.rlCancle = null;
        target.mDrugList = null;
        target.mListView = null;
        target.tvTittle = null;
        target.mScrollView = null;
    }
}
