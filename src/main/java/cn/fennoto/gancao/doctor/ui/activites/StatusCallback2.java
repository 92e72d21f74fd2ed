package cn.fennoto.gancao.doctor.ui.activites;

import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

/**
 * Answer of a prescription request sent from TreatmentHistoryActivity: the server's message is shown.
 */
public class StatusCallback2 implements DataView<Status> {
    private final TreatmentHistoryActivity activity;

    public StatusCallback2(TreatmentHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setData(Status status) {
        ToastUtils.show(activity, status.getMsg());
    }

    @Override
    public void showLoading() {
        activity.showLoading();
    }

    @Override
    public void hideLoading() {
        activity.hideLoading();
    }

    @Override
    public void showError(String msg) {
        activity.showError(msg);
    }

    @Override
    public void tokenError(Base base) {
        activity.tokenError(base);
    }
}
