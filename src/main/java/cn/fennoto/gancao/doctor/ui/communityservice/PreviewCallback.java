package cn.fennoto.gancao.doctor.ui.communityservice;

import cn.fennoto.gancao.doctor.models.entity.HerbsAlert;
import cn.fennoto.gancao.doctor.presenter.impl.PrescriptionPresenterImpl;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

/**
 * Price check of CommunityDecoctMethodActivity: the prices are kept and the preview opens; a
 * warning or a failure shows the server's message.
 */
public class PreviewCallback implements PrescriptionPresenterImpl.AlertListener {
    private final CommunityDecoctMethodActivity activity;

    public PreviewCallback(CommunityDecoctMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAlertSuccess(HerbsAlert herbsAlert) {
        activity.openPreview(herbsAlert);
    }

    @Override
    public void onAlertWarning(HerbsAlert herbsAlert, String statusMessage) {
        ToastUtils.show(activity, statusMessage);
    }

    @Override
    public void onAlertFailure(HerbsAlert herbsAlert, String statusMessage) {
        ToastUtils.show(activity, statusMessage);
    }
}
