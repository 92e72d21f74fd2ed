/*
 * Butter Knife binder for LoginInfoActivity: bind looks up four required views by id in the source
 * and casts each into its matching field, and unbind sets the same four fields back to null.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class LoginInfoActivity$$ViewBinder<T extends LoginInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent, and the quoted field name is used in that
        // error; castView converts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.editNickname, "field 'editNickname'");
        target.editNickname = finder.castView(view, R.id.editNickname, "field 'editNickname'");
        view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
        target.submit = finder.castView(view, R.id.submit, "field 'submit'");
        view = finder.findRequiredView(source, R.id.province, "field 'mProvince'");
        target.mProvince = finder.castView(view, R.id.province, "field 'mProvince'");
        view = finder.findRequiredView(source, R.id.city, "field 'mCity'");
        target.mCity = finder.castView(view, R.id.city, "field 'mCity'");
    }

    @Override
    public void unbind(T target) {
        target.editNickname = null;
        target.submit = null;
        target.mProvince = null;
        target.mCity = null;
    }
}
