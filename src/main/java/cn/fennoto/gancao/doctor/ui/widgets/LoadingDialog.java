/*
 * A loading dialog that cannot be cancelled, shown with the dialog_progress layout in the
 * dialog_progress_loading style. show and dismiss ignore calls that would repeat the current
 * state.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;

import cn.fennoto.gancao.doctor.R;

/**
 * 描述: 加载框
 */
public class LoadingDialog extends ProgressDialog {
    private Activity activity;

    public LoadingDialog(Activity activity) {
        super(activity, R.style.dialog_progress_loading);
        this.activity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(activity).inflate(R.layout.dialog_progress, null, false));
        // The user cannot close it with the back key, so only dismiss removes it.
        setCancelable(false);
    }

    public void show() {
        // Skips showing when the dialog is already shown, and when the activity is finishing, so
        // no dialog is added to a closing window.
        if (isShowing() || activity.isFinishing()) return;
        super.show();
    }

    public void dismiss() {
        if (!isShowing() || activity == null) return;
        super.dismiss();
    }
}
