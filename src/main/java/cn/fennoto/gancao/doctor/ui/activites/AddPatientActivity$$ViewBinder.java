/*
 * Binds the add-patient screen's views onto an AddPatientActivity and releases them again. bind
 * looks up each of eighteen layout ids in the given source, casts each view to its field's type
 * and stores it on the target; unbind sets the same fields back to null. bind must run after the
 * layout has been set, because every lookup is required and a missing id fails with the quoted
 * field name in its message.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class AddPatientActivity$$ViewBinder<T extends AddPatientActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The same view variable is reused for every lookup, and each findRequiredView/castView pair
     * reads one id and writes one field. Adding a field therefore means adding a pair here and a
     * matching null assignment in unbind.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = finder.castView(view, R.id.name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
        target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
        view = finder.findRequiredView(source, R.id.history, "field 'mHistory'");
        target.mHistory = finder.castView(view, R.id.history, "field 'mHistory'");
        view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit'");
        target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'");
        view = finder.findRequiredView(source, R.id.photo, "field 'mPhoto'");
        target.mPhoto = finder.castView(view, R.id.photo, "field 'mPhoto'");
        view = finder.findRequiredView(source, R.id.free, "field 'mFree'");
        target.mFree = finder.castView(view, R.id.free, "field 'mFree'");
        view = finder.findRequiredView(source, R.id.fee, "field 'mFee'");
        target.mFee = finder.castView(view, R.id.fee, "field 'mFee'");
        view = finder.findRequiredView(source, R.id.llFree, "field 'llFree'");
        target.llFree = finder.castView(view, R.id.llFree, "field 'llFree'");
        view = finder.findRequiredView(source, R.id.llFee, "field 'llFee'");
        target.llFee = finder.castView(view, R.id.llFee, "field 'llFee'");
        view = finder.findRequiredView(source, R.id.editMoney, "field 'editMoney'");
        target.editMoney = finder.castView(view, R.id.editMoney, "field 'editMoney'");
        view = finder.findRequiredView(source, R.id.llMoney, "field 'llMoney'");
        target.llMoney = finder.castView(view, R.id.llMoney, "field 'llMoney'");
        view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
        // line1 is declared as a plain View, so it is stored without a cast; the activity uses it
        // as the anchor for its contact drop-down.
        target.line1 = view;
        view = finder.findRequiredView(source, R.id.iv_down_arrow, "field 'iv_down_arrow'");
        target.iv_down_arrow = finder.castView(view, R.id.iv_down_arrow, "field 'iv_down_arrow'");
        view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = finder.castView(view, R.id.webView, "field 'webView'");
        view = finder.findRequiredView(source, R.id.et_age, "field 'et_age'");
        target.et_age = finder.castView(view, R.id.et_age, "field 'et_age'");
        view = finder.findRequiredView(source, R.id.man, "field 'man'");
        target.man = finder.castView(view, R.id.man, "field 'man'");
        // The layout id is spelled women while the field is woman; the description string names
        // the field, not the id.
        view = finder.findRequiredView(source, R.id.women, "field 'woman'");
        target.woman = finder.castView(view, R.id.women, "field 'woman'");
    }

    /**
     * Nulls every field set in bind so the activity no longer holds its views once
     * ButterKnife.unbind runs in the activity's onDestroy.
     */
    @Override public void unbind(T target) {
        target.toolbar = null;
        target.mName = null;
        target.mPhone = null;
        target.mHistory = null;
        target.mSubmit = null;
        target.mPhoto = null;
        target.mFree = null;
        target.mFee = null;
        target.llFree = null;
        target.llFee = null;
        target.editMoney = null;
        target.llMoney = null;
        target.line1 = null;
        target.iv_down_arrow = null;
        target.webView = null;
        target.et_age = null;
        target.man = null;
        target.woman = null;
    }
}
