package cn.fennoto.gancao.doctor.ui.activites;

import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

/**
 * Answer of a prescription request sent from SearchActivity: the server's message is shown.
 */
public class StatusCallback implements DataView<Status> {
    private final SearchActivity activity;

    public StatusCallback(SearchActivity activity) {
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
