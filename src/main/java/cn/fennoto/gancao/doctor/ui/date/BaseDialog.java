/*
 * Wraps a Dialog that a subclass builds. show and dismiss act only when the dialog exists and is
 * not already in that state, so repeated calls do nothing.
 */
package cn.fennoto.gancao.doctor.ui.date;

import android.app.Dialog;
import android.content.Context;

/**
 * 对话框基类
 */
public abstract class BaseDialog {
    protected Context context;
    protected Dialog dialog;

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
