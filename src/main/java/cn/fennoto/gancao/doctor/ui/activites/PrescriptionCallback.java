package cn.fennoto.gancao.doctor.ui.activites;

import cn.fennoto.gancao.doctor.models.entity.HerbsAlert;
import cn.fennoto.gancao.doctor.presenter.impl.PrescriptionPresenterImpl;
import cn.fennoto.gancao.doctor.utils.ToastUtil;

/**
 * Price check of DecoctMethodActivity: the prices are kept and the preview opens; a warning or a
 * failure shows the server's message.
 */
public class PrescriptionCallback implements PrescriptionPresenterImpl.AlertListener {
    private final DecoctMethodActivity activity;

    public PrescriptionCallback(DecoctMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAlertSuccess(HerbsAlert herbsAlert) {
        activity.saveAlert(herbsAlert);
    }

    @Override
    public void onAlertWarning(HerbsAlert herbsAlert, String statusMessage) {
        ToastUtil.show(activity, statusMessage);
    }

    @Override
    public void onAlertFailure(HerbsAlert herbsAlert, String statusMessage) {
        ToastUtil.show(activity, statusMessage);
    }
}
