/*
 * Copies the order, time, patient, description, result and phone TextViews and the photo widget
 * out of the layout into the fragment's fields on bind. It nulls each of them on unbind.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.medicine_revision.widgets.MyUploadPhotoView;

public class MedicineInfoFragment$$ViewBinder<T extends MedicineInfoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails at bind time if the layout lacks an id, naming the field in the
        // quoted text; castView then casts to the field's declared type.
        target.tvOrderId = finder.castView((View) finder.findRequiredView(source, R.id.orderId, "field 'tvOrderId'"), R.id.orderId, "field 'tvOrderId'");
        target.tvTimeLine = finder.castView((View) finder.findRequiredView(source, R.id.timeLine, "field 'tvTimeLine'"), R.id.timeLine, "field 'tvTimeLine'");
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'tvName'"), R.id.name, "field 'tvName'");
        target.tvSex = finder.castView((View) finder.findRequiredView(source, R.id.sex, "field 'tvSex'"), R.id.sex, "field 'tvSex'");
        target.tvAge = finder.castView((View) finder.findRequiredView(source, R.id.age, "field 'tvAge'"), R.id.age, "field 'tvAge'");
        target.tvDescribe = finder.castView((View) finder.findRequiredView(source, R.id.describe, "field 'tvDescribe'"), R.id.describe, "field 'tvDescribe'");
        target.tvResult = finder.castView((View) finder.findRequiredView(source, R.id.result, "field 'tvResult'"), R.id.result, "field 'tvResult'");
        target.mPhone = finder.castView((View) finder.findRequiredView(source, R.id.phone, "field 'mPhone'"), R.id.phone, "field 'mPhone'");
        // The field is a MyUploadPhotoView, so the view under R.id.photoView must be of that type
        // for the cast to succeed.
        target.photoView = finder.castView((View) finder.findRequiredView(source, R.id.photoView, "field 'photoView'"), R.id.photoView, "field 'photoView'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field lets the fragment outlive its layout without holding any of its
        // views.
        target.tvOrderId = null;
        target.tvTimeLine = null;
        target.tvName = null;
        target.tvSex = null;
        target.tvAge = null;
        target.tvDescribe = null;
        target.tvResult = null;
        target.mPhone = null;
        target.photoView = null;
    }
}
