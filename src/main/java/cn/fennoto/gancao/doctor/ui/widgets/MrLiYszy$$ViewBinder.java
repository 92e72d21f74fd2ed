/*
 * Copies the photo container and its four image views out of the inflated layout into a MrLiYszy
 * on bind. Each lookup fails with the field's name if its id is missing.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class MrLiYszy$$ViewBinder<T extends MrLiYszy> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.photoContainer, "field 'photoContainer'");
        target.photoContainer = finder.castView(view, R.id.photoContainer, "field 'photoContainer'");
        // photo1 to photo4 are bound one after another in the same way, and castView converts each
        // one to ImageView.
        view = finder.findRequiredView(source, R.id.photo1, "field 'photo1'");
        target.photo1 = finder.castView(view, R.id.photo1, "field 'photo1'");
        view = finder.findRequiredView(source, R.id.photo2, "field 'photo2'");
        target.photo2 = finder.castView(view, R.id.photo2, "field 'photo2'");
        view = finder.findRequiredView(source, R.id.photo3, "field 'photo3'");
        target.photo3 = finder.castView(view, R.id.photo3, "field 'photo3'");
        view = finder.findRequiredView(source, R.id.photo4, "field 'photo4'");
        target.photo4 = finder.castView(view, R.id.photo4, "field 'photo4'");
    }

    @Override
    public void unbind(T target) {
        // unbind sets all five fields to null so the widget stops referring to the views.
        target.photoContainer = null;
        target.photo1 = null;
        target.photo2 = null;
        target.photo3 = null;
        target.photo4 = null;
    }
}
