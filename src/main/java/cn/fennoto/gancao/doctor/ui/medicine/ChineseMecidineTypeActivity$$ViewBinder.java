/*
 * Binds each view field of ChineseMecidineTypeActivity to its layout view by resource id, and
 * clears the same fields again on unbind. ButterKnife passes bind a Finder and a source to search.
 * Each field is fetched with findRequiredView and then cast to the field's declared type with
 * castView. The quoted string names the target field for error messages. unbind nulls the same
 * eighteen fields, so the activity stops holding references to its views.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class ChineseMecidineTypeActivity$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.medicine.ChineseMecidineTypeActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required: findRequiredView fails, quoting the field description, when an id
     * is absent from source, so each id here must exist in the layout the target has inflated.
     * castView takes its result type from the assignment target, for example Button for mPreview
     * and EditText for mResult.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_add_medicine, "field 'll_add_medicine'");
        target.ll_add_medicine = finder.castView(view, R.id.ll_add_medicine, "field 'll_add_medicine'");
        // The description string names the Java field rather than the id. For this field and for
        // preview, submit and result the two differ, so search by field name when tracing a
        // binding error.
        view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
        target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
        view = finder.findRequiredView(source, R.id.ll_money, "field 'll_money'");
        target.ll_money = finder.castView(view, R.id.ll_money, "field 'll_money'");
        view = finder.findRequiredView(source, R.id.money_recipe, "field 'money_recipe'");
        target.money_recipe = finder.castView(view, R.id.money_recipe, "field 'money_recipe'");
        view = finder.findRequiredView(source, R.id.money_doctor, "field 'money_doctor'");
        target.money_doctor = finder.castView(view, R.id.money_doctor, "field 'money_doctor'");
        view = finder.findRequiredView(source, R.id.money_delivery, "field 'money_delivery'");
        target.money_delivery = finder.castView(view, R.id.money_delivery, "field 'money_delivery'");
        view = finder.findRequiredView(source, R.id.rl_notes_deduction, "field 'rl_notes_deduction'");
        target.rl_notes_deduction = finder.castView(view, R.id.rl_notes_deduction, "field 'rl_notes_deduction'");
        view = finder.findRequiredView(source, R.id.notes_deduction, "field 'notes_deduction'");
        target.notes_deduction = finder.castView(view, R.id.notes_deduction, "field 'notes_deduction'");
        view = finder.findRequiredView(source, R.id.money_all, "field 'money_all'");
        target.money_all = finder.castView(view, R.id.money_all, "field 'money_all'");
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
        target.tv_tip = finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
        view = finder.findRequiredView(source, R.id.tv_medicine_num, "field 'tv_medicine_num'");
        target.tv_medicine_num = finder.castView(view, R.id.tv_medicine_num, "field 'tv_medicine_num'");
        view = finder.findRequiredView(source, R.id.preview, "field 'mPreview'");
        target.mPreview = finder.castView(view, R.id.preview, "field 'mPreview'");
        view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit'");
        target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.tv_back_chat, "field 'tv_back_chat'");
        target.tv_back_chat = finder.castView(view, R.id.tv_back_chat, "field 'tv_back_chat'");
        view = finder.findRequiredView(source, R.id.ll_back, "field 'll_back'");
        target.ll_back = finder.castView(view, R.id.ll_back, "field 'll_back'");
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back'");
        target.tv_back = finder.castView(view, R.id.tv_back, "field 'tv_back'");
        view = finder.findRequiredView(source, R.id.result, "field 'mResult'");
        target.mResult = finder.castView(view, R.id.result, "field 'mResult'");
    }

    /**
     * Nulls exactly the fields that bind assigns, in the same order. Only the activity's
     * references are dropped; the views themselves are left as they are.
     */
    @Override public void unbind(T target) {
        target.ll_add_medicine = null;
        target.mContainer = null;
        target.ll_money = null;
        target.money_recipe = null;
        target.money_doctor = null;
        target.money_delivery = null;
        target.rl_notes_deduction = null;
        target.notes_deduction = null;
        target.money_all = null;
        target.tv_tip = null;
        target.tv_medicine_num = null;
        target.mPreview = null;
        target.mSubmit = null;
        target.tv_title = null;
        target.tv_back_chat = null;
        target.ll_back = null;
        target.tv_back = null;
        target.mResult = null;
    }
}
