/*
 * Connects MedicineInfoPreviewFragment's eight annotated view fields to the views in its inflated
 * layout, and unbind clears them again. bind writes each field directly, so those fields in the
 * fragment must stay package-private rather than private. unbind sets the same eight fields back
 * to null.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.medicine_revision.widgets.MyUploadPhotoView;

public class MedicineInfoPreviewFragment$$ViewBinder<T extends MedicineInfoPreviewFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required. findRequiredView fails with the quoted field name when source lacks
     * the id, and castView fails when the found view is not the field's declared type. A layout
     * edit that drops or retypes any of these ids therefore breaks binding straight away.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.sex, "field 'tvSex'");
        target.tvSex = finder.castView(view, R.id.sex, "field 'tvSex'");
        view = finder.findRequiredView(source, R.id.age, "field 'tvAge'");
        target.tvAge = finder.castView(view, R.id.age, "field 'tvAge'");
        view = finder.findRequiredView(source, R.id.phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.phone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.describe, "field 'tvDescribe'");
        target.tvDescribe = finder.castView(view, R.id.describe, "field 'tvDescribe'");
        view = finder.findRequiredView(source, R.id.result, "field 'tvResult'");
        target.tvResult = finder.castView(view, R.id.result, "field 'tvResult'");
        view = finder.findRequiredView(source, R.id.llBack, "field 'llBack'");
        target.llBack = finder.castView(view, R.id.llBack, "field 'llBack'");

        view = finder.findRequiredView(source, R.id.photoView, "field 'photoView'");
        target.photoView = finder.castView(view, R.id.photoView, "field 'photoView'");
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvSex = null;
        target.tvAge = null;
        target.tvPhone = null;
        target.tvDescribe = null;
        target.tvResult = null;
        target.llBack = null;
        target.photoView = null;
    }
}
