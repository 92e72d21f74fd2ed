/*
 * Handles the three outcomes of the presenter's herb price check and decides whether
 * OpenPrescriptionActivity moves on to the preview. Success goes on at once, a warning first asks
 * the doctor in a dialog, and a failure stops with a toast.
 */
package cn.fennoto.gancao.doctor.ui.activites.prescription;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import cn.fennoto.gancao.doctor.models.entity.HerbsAlert;
import cn.fennoto.gancao.doctor.presenter.impl.PrescriptionPresenterImpl;
import cn.fennoto.gancao.doctor.utils.ToastUtil;

/**
 * Price check of OpenPrescriptionActivity: a passed check goes to the preview, a warning is shown
 * and goes on only when confirmed, a failure shows the server's message.
 */
public class HerbsAlertCallback implements PrescriptionPresenterImpl.AlertListener {
    private final OpenPrescriptionActivity activity;

    public HerbsAlertCallback(OpenPrescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAlertSuccess(HerbsAlert herbsAlert) {
        activity.saveAlertAndPreview(herbsAlert);
    }

    @Override
    public void onAlertWarning(final HerbsAlert herbsAlert, String statusMessage) {
        // The negative button has no listener, so "取消" only closes the dialog and the preview is
        // not opened.
        new AlertDialog.Builder(activity).setTitle("提示").setMessage(statusMessage)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // herbsAlert is declared final so this listener can pass it on once the
                        // doctor confirms.
                        activity.saveAlertAndPreview(herbsAlert);
                    }
                }).show();
    }

    @Override
    public void onAlertFailure(HerbsAlert herbsAlert, String statusMessage) {
        // Nothing is saved and no preview opens here; only the server's message is shown.
        ToastUtil.showToast(activity, statusMessage);
    }
}
