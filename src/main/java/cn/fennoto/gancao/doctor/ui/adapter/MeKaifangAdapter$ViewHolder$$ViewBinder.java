/*
 * Binds the six view fields of MeKaifangAdapter.ViewHolder from a row view and clears them on
 * unbind. Each field is found with findRequiredView, and the text views are cast to their declared
 * type with the field name in any error.
 */
package cn.fennoto.gancao.doctor.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class MeKaifangAdapter$ViewHolder$$ViewBinder<T extends MeKaifangAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvSex, "field 'tvSex'");
        target.tvSex = finder.castView(view, R.id.tvSex, "field 'tvSex'");
        view = finder.findRequiredView(source, R.id.tvAge, "field 'tvAge'");
        target.tvAge = finder.castView(view, R.id.tvAge, "field 'tvAge'");
        view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
        target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
        // The view field is declared as plain View, so it is assigned without a cast.
        view = finder.findRequiredView(source, R.id.view, "field 'view'");
        target.view = view;
    }

    @Override
    public void unbind(T target) {
        // Every field that bind set is nulled, so the holder must be bound again before use.
        target.tvName = null;
        target.tvSex = null;
        target.tvAge = null;
        target.tvTime = null;
        target.tv_type = null;
        target.view = null;
    }
}
