package cn.fennoto.gancao.doctor.ui.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Two-button dialogs of the free consultation settings, shown by ConfirmDialog.
 */
public class DialogHelper {

    public interface ConfirmListener extends ConfirmDialog.ConfirmListener {
    }

    /** Asks whether to save (cancel / save). */
    public static Dialog showConfirmDialog(Context context, String title, String left, String right, ConfirmListener listener) {
        return ConfirmDialog.showConfirm(context, title, left, right, listener);
    }

    /** A tip about the free consultation with two buttons. */
    public static Dialog showTipsDialog(Context context, String title, String left, String right, ConfirmListener listener) {
        return ConfirmDialog.showFreeTip(context, title, left, right, listener);
    }
}
