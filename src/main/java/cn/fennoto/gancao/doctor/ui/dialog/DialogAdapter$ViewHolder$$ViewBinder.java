/*
 * Connects DialogAdapter.ViewHolder's text1 field to the R.id.text1 view under a row: bind looks
 * the view up and casts it, and unbind clears the reference again.
 */
package cn.fennoto.gancao.doctor.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class DialogAdapter$ViewHolder$$ViewBinder<T extends DialogAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text1, "field 'text1'");
        target.text1 = finder.castView(view, R.id.text1, "field 'text1'");
    }

    @Override
    public void unbind(T target) {
        target.text1 = null;
    }
}
