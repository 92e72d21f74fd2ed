/*
 * Copies the four photo ImageViews out of the layout into the fragment's fields on bind. It nulls
 * them again on unbind, so the fragment holds no views after its layout is released.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class MedicineCommonFragment$$ViewBinder<T extends MedicineCommonFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup uses findRequiredView, so a layout missing any of the four ids fails at bind
        // time, with the quoted field name in the error.
        target.mPhoto1 = finder.castView((View) finder.findRequiredView(source, R.id.photo1, "field 'mPhoto1'"), R.id.photo1, "field 'mPhoto1'");
        target.mPhoto2 = finder.castView((View) finder.findRequiredView(source, R.id.photo2, "field 'mPhoto2'"), R.id.photo2, "field 'mPhoto2'");
        target.mPhoto3 = finder.castView((View) finder.findRequiredView(source, R.id.photo3, "field 'mPhoto3'"), R.id.photo3, "field 'mPhoto3'");
        target.mPhoto4 = finder.castView((View) finder.findRequiredView(source, R.id.photo4, "field 'mPhoto4'"), R.id.photo4, "field 'mPhoto4'");
    }

    @Override
    public void unbind(T target) {
        target.mPhoto1 = null;
        target.mPhoto2 = null;
        target.mPhoto3 = null;
        target.mPhoto4 = null;
    }
}
