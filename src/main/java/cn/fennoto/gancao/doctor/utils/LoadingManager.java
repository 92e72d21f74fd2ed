/*
 * An enum singleton holding one shared progress dialog. createProgressDialog builds a dialog the
 * user cannot cancel and must come before showProgress or hideProgress, which do nothing until
 * then. Each create call replaces the stored dialog, so later show and hide calls act on the
 * newest one only.
 */
package cn.fennoto.gancao.doctor.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;

public enum LoadingManager {
    INSTANCE;

    private ProgressDialog progressDialog;
    private AlertDialog.Builder dialogBuilder;

    public void createProgressDialog(Context context, String message) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(message);
    }

    public void showProgress() {
        if (progressDialog == null) {
            return;
        }
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog == null) {
            return;
        }
        progressDialog.dismiss();
    }

    /**
     * Each call returns a new builder, which also replaces the stored one.
     */
    public AlertDialog.Builder createAlertBuilder(Context context) {
        dialogBuilder = new AlertDialog.Builder(context);
        return dialogBuilder;
    }

}
