/*
 * Base class for dialog fragments that build an AlertDialog whose whole window content is a
 * supplied view, stretched to full width and optionally pinned by gravity. Subclasses call
 * showAtBottom or createDialog from onCreateDialog and return the dialog. Callers
 * display the fragment through show or showDialog, and dismiss notifies an optional
 * DismissListener.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.StyleRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class BaseDialogFragment extends DialogFragment {
    protected DismissListener dismissListener;
    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Must run before the dialog is created, such as in onCreate, for the theme to apply.
     */
    protected void applyFullScreenStyle(){
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    protected AlertDialog showAtBottom(View view){
        return showDialogView(view, Color.TRANSPARENT, Gravity.BOTTOM, false);
    }

    protected AlertDialog createDialog(View view){
        return showDialogView(view, Color.TRANSPARENT, Gravity.NO_GRAVITY, false);
    }

    protected AlertDialog createDialog(View view, boolean is2Btn){
        return showDialogView(view, Color.TRANSPARENT, Gravity.BOTTOM, is2Btn);
    }

    /**
     * The dialog is shown before its content is set, so the window exists and setContentView
     * replaces the builder's default layout; the width is forced to match the parent, and
     * NO_GRAVITY keeps the window's own gravity.
     */
    private AlertDialog showDialogView(View view, @ColorInt int color, int gravity, boolean is2Btn){
        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);
        window.setBackgroundDrawable(new ColorDrawable(color));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        if(gravity != Gravity.NO_GRAVITY)
            params.gravity = gravity;
        // is2Btn removes the dimming behind the dialog.
        if(is2Btn){
            params.dimAmount = 0f;
        }
        window.setAttributes(params);
        return dialog;
    }

    /**
     * Same steps as showDialogView, but with a theme taken from style and no background change.
     */
    protected AlertDialog createDialog(View view, @StyleRes int style, int gravity){
        AlertDialog dialog = new AlertDialog.Builder(getContext(), style).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        if(gravity != Gravity.NO_GRAVITY)
            params.gravity = gravity;
        window.setAttributes(params);
        return dialog;
    }

	public void show(FragmentManager fragmentManager) {
		// Running pending transactions first lets isAdded see a show that was just queued, so two
		// quick calls do not add the fragment twice under the class-name tag.
		fragmentManager.executePendingTransactions();
		if(!isAdded() && !isRemoving())
			show(fragmentManager, this.getClass().getSimpleName());
	}

	/**
	 * With showAllowingStateLoss the add is committed even after state is saved; the tag lookup
	 * skips the add when a fragment with this class name is already present.
	 */
	public void showDialog(FragmentManager fragmentManager, boolean showAllowingStateLoss){
		if(showAllowingStateLoss) {
			String className = this.getClass().getSimpleName();
			FragmentTransaction ft = fragmentManager.beginTransaction();
			if (fragmentManager.findFragmentByTag(className) == null)
				ft.add(this, className);
			ft.commitAllowingStateLoss();
		}else{
			show(fragmentManager);
		}
	}

	@Override
	public void dismiss() {
		// super.dismiss runs only while the dialog is attached and visible, but the listener below
		// fires on every call, repeats included.
		if (isAdded() && getDialog() != null && getDialog().isShowing())
			super.dismiss();
        if(dismissListener != null)
            dismissListener.onDismiss();
	}

    public interface DismissListener{
        void onDismiss();
    }
}
