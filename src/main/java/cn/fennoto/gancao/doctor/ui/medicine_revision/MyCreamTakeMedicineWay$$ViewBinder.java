/*
 * Wires the cream-packaging view's nine annotated fields to the views of its inflated layout, and
 * releases them again. bind looks up each id in the given source, casts the found view to the
 * field's declared type and assigns it. unbind nulls the same nine fields, so the target no longer
 * holds its views. MyCreamTakeMedicineWay calls ButterKnife.bind from its constructor, so every
 * field is set before any of its other methods touch them.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class MyCreamTakeMedicineWay$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.medicine_revision.MyCreamTakeMedicineWay> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from the source, and the quoted field name
        // is the label used in that failure's message; castView then checks the found view against
        // the field's type.
        target.llCreamWay = finder.castView((View) finder.findRequiredView(source, R.id.llCreamWay, "field 'llCreamWay'"), R.id.llCreamWay, "field 'llCreamWay'");
        target.tvCreamWay = finder.castView((View) finder.findRequiredView(source, R.id.tvCreamWay, "field 'tvCreamWay'"), R.id.tvCreamWay, "field 'tvCreamWay'");
        target.tvTag1 = finder.castView((View) finder.findRequiredView(source, R.id.tvTag1, "field 'tvTag1'"), R.id.tvTag1, "field 'tvTag1'");
        target.tvTag2 = finder.castView((View) finder.findRequiredView(source, R.id.tvTag2, "field 'tvTag2'"), R.id.tvTag2, "field 'tvTag2'");
        // vTag2 is declared as a plain View, so it is assigned without the castView step.
        target.vTag2 = (View) finder.findRequiredView(source, R.id.vTag2, "field 'vTag2'");
        target.tvTittle = finder.castView((View) finder.findRequiredView(source, R.id.tvTittle, "field 'tvTittle'"), R.id.tvTittle, "field 'tvTittle'");
        target.llContainer = finder.castView((View) finder.findRequiredView(source, R.id.llContainer, "field 'llContainer'"), R.id.llContainer, "field 'llContainer'");
        target.llAuxiliary = finder.castView((View) finder.findRequiredView(source, R.id.llAuxiliary, "field 'llAuxiliary'"), R.id.llAuxiliary, "field 'llAuxiliary'");
        target.tvCreamWayTittle = finder.castView((View) finder.findRequiredView(source, R.id.tvCreamWayTittle, "field 'tvCreamWayTittle'"), R.id.tvCreamWayTittle, "field 'tvCreamWayTittle'");
    }

    @Override
    public void unbind(T target) {
        // Clears the fields in the same order bind assigns them; after this, any use of these
        // fields by the target sees null.
        target.llCreamWay = null;
        target.tvCreamWay = null;
        target.tvTag1 = null;
        target.tvTag2 = null;
        target.vTag2 = null;
        target.tvTittle = null;
        target.llContainer = null;
        target.llAuxiliary = null;
        target.tvCreamWayTittle = null;
    }
}
