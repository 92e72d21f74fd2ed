package cn.fennoto.gancao.doctor.ui.activites;

import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.ui.view.DataView;

/**
 * Receives the photo prescription that PhotoPrescriptDetailActivity asked for: the first record
 * is kept as the screen's order (its photos open the pager) and drawn.
 */
public class OrderDetailCallback implements DataView<TMHistory> {
    private final PhotoPrescriptDetailActivity activity;

    public OrderDetailCallback(PhotoPrescriptDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setData(TMHistory history) {
        if (history.getData() != null && history.getData().size() > 0) {
            activity.orderData = history.getData().get(0);
            activity.showOrder(activity.orderData);
        }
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
