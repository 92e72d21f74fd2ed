package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener that DoctorsDetailActivity$$ViewBinder puts on its edit view: calls editBg().
 */
public class EditBgClickListener extends DebouncingOnClickListener {
    private final DoctorsDetailActivity target;

    public EditBgClickListener(DoctorsDetailActivity$$ViewBinder<?> binder, DoctorsDetailActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.editBg();
    }
}
