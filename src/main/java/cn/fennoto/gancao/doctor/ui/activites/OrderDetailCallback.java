package cn.fennoto.gancao.doctor.ui.activites;

import cn.fennoto.gancao.doctor.models.entity.TMHistory;

/**
 * Receives the photo prescription that PhotoPrescriptDetailActivity asked for: the first record
 * is kept as the screen's order (its photos open the pager) and drawn.
 */
public class OrderDetailCallback extends ScreenCallback<PhotoPrescriptDetailActivity, TMHistory> {

    public OrderDetailCallback(PhotoPrescriptDetailActivity activity) {
        super(activity);
    }

    @Override
    public void setData(TMHistory history) {
        if (history.getData() != null && history.getData().size() > 0) {
            activity.orderData = history.getData().get(0);
            activity.showOrder(activity.orderData);
        }
    }
}
