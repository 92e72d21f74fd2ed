/*
 * Binds six layout views of ChatActivity by resource id, and clears them again on unbind. Each
 * field assigned in bind has a matching null assignment in unbind, so the two lists must change
 * together.
 */
package cn.fennoto.gancao.doctor.im.chat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

// ButterKnife finds this binder by the "$$ViewBinder" suffix of the activity's class name.
public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView fails with an error if the id is not in the layout. The quoted field name
     * is the label used in that error message, and castView checks the view's type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.llSendInquiry = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llSendInquiry, "field 'llSendInquiry'"), R.id.llSendInquiry, "field 'llSendInquiry'");
        target.llSendAdvise = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llSendAdvise, "field 'llSendAdvise'"), R.id.llSendAdvise, "field 'llSendAdvise'");
        target.llSendPhone = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llSendPhone, "field 'llSendPhone'"), R.id.llSendPhone, "field 'llSendPhone'");
        target.rl_bottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_bottom, "field 'rl_bottom'"), R.id.rl_bottom, "field 'rl_bottom'");
        target.meng = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.meng, "field 'meng'"), R.id.meng, "field 'meng'");
        target.root_layout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.root_layout, "field 'root_layout'"), R.id.root_layout, "field 'root_layout'");
    }

    /**
     * Nulling the fields drops the activity's references to views of a layout that is going away.
     * Any field added to bind needs a line here too.
     */
    @Override public void unbind(T target) {
        target.llSendInquiry = null;
        target.llSendAdvise = null;
        target.llSendPhone = null;
        target.rl_bottom = null;
        target.meng = null;
        target.root_layout = null;
    }
}
