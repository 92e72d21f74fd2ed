package cn.fennoto.gancao.doctor.ui.activites;

import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.ui.view.DataView;

/**
 * Order detail of TreatmentDetailActivity: the first record becomes the screen's order, which
 * every button then reads, and is drawn.
 */
public class DetailCallback2 implements DataView<TMHistory> {
    private final TreatmentDetailActivity activity;

    public DetailCallback2(TreatmentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setData(TMHistory history) {
        if (history.getData() != null && history.getData().size() > 0) {
            activity.data = history.getData().get(0);
            activity.showDetail(activity.data);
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
