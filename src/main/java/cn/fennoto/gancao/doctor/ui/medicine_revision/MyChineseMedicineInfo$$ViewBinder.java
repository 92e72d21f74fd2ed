/*
 * Binds seven views found by id in the source into the matching fields of MyChineseMedicineInfo,
 * casting each to the field's type, and unbind sets those same seven fields back to null.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class MyChineseMedicineInfo$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.medicine_revision.MyChineseMedicineInfo> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error that names the field when the id is absent, so
        // every id bound here must exist in the inflated layout; castView then casts the view to
        // the field's declared type.
        target.mContainer = finder.castView((View) finder.findRequiredView(source, R.id.llContainer, "field 'mContainer'"), R.id.llContainer, "field 'mContainer'");
        target.tvTotle = finder.castView((View) finder.findRequiredView(source, R.id.tvTotle, "field 'tvTotle'"), R.id.tvTotle, "field 'tvTotle'");
        target.ll_edit = finder.castView((View) finder.findRequiredView(source, R.id.ll_edit, "field 'll_edit'"), R.id.ll_edit, "field 'll_edit'");
        target.btnAdd = finder.castView((View) finder.findRequiredView(source, R.id.btnAdd, "field 'btnAdd'"), R.id.btnAdd, "field 'btnAdd'");
        // The field tvStorageName is bound to the id tvChinsesStorageName, so renaming either one
        // means changing both.
        target.tvStorageName = finder.castView((View) finder.findRequiredView(source, R.id.tvChinsesStorageName, "field 'tvStorageName'"), R.id.tvChinsesStorageName, "field 'tvStorageName'");
        target.tvStorageId = finder.castView((View) finder.findRequiredView(source, R.id.tvStorageId, "field 'tvStorageId'"), R.id.tvStorageId, "field 'tvStorageId'");
        target.tvChineseTittle = finder.castView((View) finder.findRequiredView(source, R.id.tvChineseTittle, "field 'tvChineseTittle'"), R.id.tvChineseTittle, "field 'tvChineseTittle'");
    }

    @Override
    public void unbind(T target) {
        // The fields cleared here are exactly the ones bound above, so after unbind any of them
        // read from the target is null.
        target.mContainer = null;
        target.tvTotle = null;
        target.ll_edit = null;
        target.btnAdd = null;
        target.tvStorageName = null;
        target.tvStorageId = null;
        target.tvChineseTittle = null;
    }
}
