/*
 * Runs every subclass dialog through a fixed order. onCreate drops the title bar. onCreateView
 * sets the outside-touch rule on the dialog, which already exists at that point, then inflates and
 * binds the layout. onStart applies the window size, dim and gravity each time the dialog starts.
 * Subclasses supply the layout and the binding, and may override the height, dim, outside-cancel
 * and tag hooks. The last four methods let a dialog serve as a presenter's view.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.ui.common.BaseActivity;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

/**
 * Base of the bottom-sheet dialogs of the prescription screens: it inflates getLayoutId(), hands
 * the view to bindView, and shows the window at the bottom, full width, with getBottomHeight()
 * (-1 = as high as its content), getDimAmount() and isCancelOutside().
 */
public abstract class BottomDialogFragment2 extends DialogFragment {

    private static final String TAG = "base_bottom_dialog";

    public abstract int getLayoutId();

    public abstract void bindView(View view);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(isCancelOutside());
        View view = inflater.inflate(getLayoutId(), container, false);
        bindView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Only a positive value is taken as pixels, and 0 or any negative value falls back to
        // WRAP_CONTENT. For example, 600 gives a sheet 600 pixels high, and the default -1 gives a
        // sheet as tall as its layout.
        params.height = getBottomHeight() > 0 ? getBottomHeight() : WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = getDimAmount();
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    public int getBottomHeight() {
        return -1;
    }

    public float getDimAmount() {
        return 0.2f;
    }

    public boolean isCancelOutside() {
        return true;
    }

    /**
     * Every dialog that keeps this tag is added under the same fragment tag.
     */
    public String getFragmentTag() {
        return TAG;
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, getFragmentTag());
    }

    /**
     * Allowing state loss lets the dialog close even after the activity has saved its state, a
     * case in which a plain dismiss would throw.
     */
    public void dismissDialog() {
        dismissAllowingStateLoss();
    }

    // ---- BaseView, for the dialogs that are a presenter's DataView ----

    public void showLoading() {
    }

    public void hideLoading() {
    }

    /**
     * An error is toasted only when there is a message and the fragment is still attached to an
     * activity.
     */
    public void showError(String msg) {
        if (msg != null && getActivity() != null) ToastUtils.showShort(getActivity(), msg);
    }

    public void tokenError(Base base) {
        BaseActivity.handleTokenError(getActivity(), base);
    }
}
