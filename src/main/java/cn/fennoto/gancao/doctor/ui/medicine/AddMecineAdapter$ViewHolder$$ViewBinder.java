/*
 * Binds and releases the nine view fields of AddMecineAdapter.ViewHolder for ButterKnife.
 * ButterKnife.bind(holder, view) in the holder's constructor is what reaches this binder. bind
 * looks up each field's view by resource id inside the row view and assigns it, cast to the
 * field's type. unbind sets the same nine fields back to null.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class AddMecineAdapter$ViewHolder$$ViewBinder<T extends AddMecineAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_herbs_name, "field 'tv_herbs_name'");
        // castView casts to the target field's declared type and reports the same description when
        // the view's class does not match.
        target.tv_herbs_name = finder.castView(view, R.id.tv_herbs_name, "field 'tv_herbs_name'");
        view = (View) finder.findRequiredView(source, R.id.iv_not_exist, "field 'iv_not_exist'");
        target.iv_not_exist = finder.castView(view, R.id.iv_not_exist, "field 'iv_not_exist'");
        view = (View) finder.findRequiredView(source, R.id.tv_breif, "field 'tv_breif'");
        target.tv_breif = finder.castView(view, R.id.tv_breif, "field 'tv_breif'");
        view = (View) finder.findRequiredView(source, R.id.et_herbs_g, "field 'et_herbs_g'");
        target.et_herbs_g = finder.castView(view, R.id.et_herbs_g, "field 'et_herbs_g'");
        view = (View) finder.findRequiredView(source, R.id.tv_unite, "field 'tv_unite'");
        target.tv_unite = finder.castView(view, R.id.tv_unite, "field 'tv_unite'");
        view = (View) finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete'");
        target.tv_delete = finder.castView(view, R.id.tv_delete, "field 'tv_delete'");
        view = (View) finder.findRequiredView(source, R.id.ll_item, "field 'll_item'");
        target.ll_item = finder.castView(view, R.id.ll_item, "field 'll_item'");
        view = (View) finder.findRequiredView(source, R.id.rl_breif, "field 'rl_breif'");
        target.rl_breif = finder.castView(view, R.id.rl_breif, "field 'rl_breif'");
        view = (View) finder.findRequiredView(source, R.id.ll_item_copy, "field 'll_item_copy'");
        target.ll_item_copy = finder.castView(view, R.id.ll_item_copy, "field 'll_item_copy'");
    }

    @Override
    public void unbind(T target) {
        target.tv_herbs_name = null;
        target.iv_not_exist = null;
        target.tv_breif = null;
        target.et_herbs_g = null;
        target.tv_unite = null;
        target.tv_delete = null;
        target.ll_item = null;
        target.rl_breif = null;
        target.ll_item_copy = null;
    }
}
