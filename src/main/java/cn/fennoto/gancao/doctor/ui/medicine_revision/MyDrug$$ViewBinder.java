/*
 * Connects MyDrug's five annotated fields to its inflated item views, and clears them again. bind
 * finds each id in the source and casts the view to the field's type; the quoted field name is
 * used in the failure message if an id is missing. unbind sets the same five fields to null.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class MyDrug$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.medicine_revision.MyDrug> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.rl_drug = finder.castView((View) finder.findRequiredView(source, R.id.rl_drug, "field 'rl_drug'"), R.id.rl_drug, "field 'rl_drug'");
        target.tv_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
        // The view id goes to a plain View field, so no cast is made; triangleView takes the
        // triangle id under a different name.
        target.view = (View) finder.findRequiredView(source, R.id.view, "field 'view'");
        target.triangleView = finder.castView((View) finder.findRequiredView(source, R.id.triangle, "field 'triangleView'"), R.id.triangle, "field 'triangleView'");
        target.ivHot = finder.castView((View) finder.findRequiredView(source, R.id.iv_hot, "field 'ivHot'"), R.id.iv_hot, "field 'ivHot'");
    }

    @Override
    public void unbind(T target) {
        target.rl_drug = null;
        target.tv_name = null;
        target.view = null;
        target.triangleView = null;
        target.ivHot = null;
    }
}
